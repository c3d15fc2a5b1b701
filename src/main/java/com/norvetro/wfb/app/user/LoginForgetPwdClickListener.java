/*
 * Forwards a click to LoginActivity.forgetPwd and passes along the clicked view. The debouncing
 * base class drops rapid repeat clicks before doClick runs.
 */
package com.norvetro.wfb.app.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginForgetPwdClickListener extends DebouncingOnClickListener {
  private final LoginActivity activity;

  LoginForgetPwdClickListener(
    LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(
    View view
  ) {
    activity.forgetPwd(view);
  }
  LoginActivity$$ViewBinder binder;
}
