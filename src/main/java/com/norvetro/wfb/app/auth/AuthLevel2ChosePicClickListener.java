/*
 * Forwards a click on a bound view, with that view, to AuthLevel2Activity.chosePic.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthLevel2ChosePicClickListener extends DebouncingOnClickListener {
  final AuthLevel2Activity$$ViewBinder binder;
  private final AuthLevel2Activity activity;

  AuthLevel2ChosePicClickListener(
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
    activity.chosePic(view);
  }
}
