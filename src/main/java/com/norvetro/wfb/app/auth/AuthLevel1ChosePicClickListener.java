/*
 * Forwards a click on a bound view, with that view, to AuthLevel1Activity.chosePic.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthLevel1ChosePicClickListener extends DebouncingOnClickListener {
  final AuthLevel1Activity$$ViewBinder binder;
  private final AuthLevel1Activity activity;

  AuthLevel1ChosePicClickListener(
    AuthLevel1Activity$$ViewBinder binder,
    AuthLevel1Activity activity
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
