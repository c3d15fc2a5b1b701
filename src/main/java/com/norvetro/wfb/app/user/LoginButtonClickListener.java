/*
 * Forwards a click to LoginActivity.loginOnClick after casting the clicked view to Button through
 * the ButterKnife finder.
 */
package com.norvetro.wfb.app.user;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class LoginButtonClickListener extends DebouncingOnClickListener {
  private final LoginActivity activity;
  private final ButterKnife.Finder finder;

  LoginButtonClickListener(
    LoginActivity$$ViewBinder binder, LoginActivity activity, ButterKnife.Finder finder) {
    this.binder = binder;
    this.activity = activity;
    this.finder = finder;
  }

  @Override
  public void doClick(
    View view
  ) {
    // The method names and parameter indexes let a failed cast report which binding it came from.
    activity.loginOnClick(
      finder.<Button>castParam(view, "doClick", 0, "loginOnClick", 0)
    );
  }
  LoginActivity$$ViewBinder binder;
}
