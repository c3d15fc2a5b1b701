/*
 * Forwards a click to ShowForgetResultActivity.returnToLogin and passes along the clicked view.
 * The debouncing base class drops rapid repeat clicks before doClick runs.
 */
package com.norvetro.wfb.app.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowForgetResultReturnListener extends DebouncingOnClickListener {
  private final ShowForgetResultActivity activity;

  ShowForgetResultReturnListener(
    ShowForgetResultActivity$$ViewBinder binder, ShowForgetResultActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(
    View view
  ) {
    activity.returnToLogin(view);
  }
  ShowForgetResultActivity$$ViewBinder binder;
}
