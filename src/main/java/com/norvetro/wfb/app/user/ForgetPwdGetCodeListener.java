/*
 * Forwards a click on the bound view to ForgetPwdActivity.getCodeBtn, ignoring the view. The
 * debouncing base class drops rapid repeat clicks before doClick runs.
 */
package com.norvetro.wfb.app.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPwdGetCodeListener extends DebouncingOnClickListener {
  private final ForgetPwdActivity activity;

  ForgetPwdGetCodeListener(
    ForgetPwdActivity$$ViewBinder binder, ForgetPwdActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(
    View view
  ) {
    activity.getCodeBtn();
  }
  ForgetPwdActivity$$ViewBinder binder;
}
