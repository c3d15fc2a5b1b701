/*
 * Turns a click on a bound view into a call to AfterAuthActivity.authStop with that view.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AfterAuthStopClickListener extends DebouncingOnClickListener {
  final AfterAuthActivity$$ViewBinder binder;
  private final AfterAuthActivity activity;

  AfterAuthStopClickListener(
    AfterAuthActivity$$ViewBinder binder,
    AfterAuthActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Reached only for taps that the debouncing base does not drop as quick repeats.
   */
  @Override
  public void doClick(View view) {
    activity.authStop(view);
  }
}
