/*
 * Forwards a click on a bound view, with that view, to AuthLevel2Activity.swipeCard.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthLevel2SwipeCardClickListener extends DebouncingOnClickListener {
  final AuthLevel2Activity$$ViewBinder binder;
  private final AuthLevel2Activity activity;

  AuthLevel2SwipeCardClickListener(
    AuthLevel2Activity$$ViewBinder binder,
    AuthLevel2Activity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * The debouncing base calls this only for taps it does not drop as too-quick repeats.
   */
  @Override
  public void doClick(View view) {
    activity.swipeCard(view);
  }
}
