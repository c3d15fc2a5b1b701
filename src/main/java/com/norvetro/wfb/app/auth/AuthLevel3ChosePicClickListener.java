/*
 * Forwards a click on a bound view, with that view, to AuthLevel3Activity.chosePic.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthLevel3ChosePicClickListener extends DebouncingOnClickListener {
  final AuthLevel3Activity$$ViewBinder binder;
  private final AuthLevel3Activity activity;

  AuthLevel3ChosePicClickListener(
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
    activity.chosePic(view);
  }
}
