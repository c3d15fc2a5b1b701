/*
 * Forwards a click on the bound view to ForgetPwdActivity.changePwd, ignoring the view. The
 * debouncing base class decides whether the click is delivered, and the binder is stored alongside
 * the activity.
 */
package com.norvetro.wfb.app.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPwdChangePwdListener extends DebouncingOnClickListener {
  private final ForgetPwdActivity activity;

  ForgetPwdChangePwdListener(
    ForgetPwdActivity$$ViewBinder binder, ForgetPwdActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(
    View view
  ) {
    activity.changePwd();
  }
  ForgetPwdActivity$$ViewBinder binder;
}
