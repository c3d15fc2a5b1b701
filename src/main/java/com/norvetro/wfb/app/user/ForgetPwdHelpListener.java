/*
 * Forwards a click to ForgetPwdActivity.help and passes along the clicked view. The debouncing
 * base class drops rapid repeat clicks before doClick runs.
 */
package com.norvetro.wfb.app.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPwdHelpListener extends DebouncingOnClickListener {
  private final ForgetPwdActivity activity;

  ForgetPwdHelpListener(
    ForgetPwdActivity$$ViewBinder binder, ForgetPwdActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(
    View view
  ) {
    activity.help(view);
  }
  ForgetPwdActivity$$ViewBinder binder;
}
