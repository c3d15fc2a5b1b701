/*
 * Forwards a click on a bound view, with that view, to AuthLevel3Activity.swipeCard.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthLevel3SwipeCardClickListener extends DebouncingOnClickListener {
  final AuthLevel3Activity$$ViewBinder binder;
  private final AuthLevel3Activity activity;

  AuthLevel3SwipeCardClickListener(
    AuthLevel3Activity$$ViewBinder binder,
    AuthLevel3Activity activity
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
