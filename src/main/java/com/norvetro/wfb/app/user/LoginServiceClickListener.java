/*
 * Forwards a click to LoginActivity.login_callService and passes along the clicked view. The
 * debouncing base class drops rapid repeat clicks before doClick runs.
 */
package com.norvetro.wfb.app.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginServiceClickListener extends DebouncingOnClickListener {
  private final LoginActivity activity;

  LoginServiceClickListener(
    LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(
    View view
  ) {
    activity.login_callService(view);
  }
  LoginActivity$$ViewBinder binder;
}
