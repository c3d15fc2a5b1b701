/*
 * Passes a click on a bound view, with that view, to AuthMainActivity.PromoteClick.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthMainPromoteClickListener extends DebouncingOnClickListener {
  final AuthMainActivity$$ViewBinder binder;
  private final AuthMainActivity activity;

  AuthMainPromoteClickListener(
    AuthMainActivity$$ViewBinder binder,
    AuthMainActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Reached only for taps that the debouncing base does not drop as quick repeats.
   */
  @Override
  public void doClick(View view) {
    activity.PromoteClick(view);
  }
}
