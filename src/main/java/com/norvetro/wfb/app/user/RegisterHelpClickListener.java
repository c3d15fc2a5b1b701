/*
 * Forwards a click to RegisterActivity.help and passes along the clicked view. The debouncing base
 * class drops rapid repeat clicks before doClick runs.
 */
package com.norvetro.wfb.app.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterHelpClickListener extends DebouncingOnClickListener {
  private final RegisterActivity activity;

  RegisterHelpClickListener(
    RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(
    View view
  ) {
    activity.help(view);
  }
  RegisterActivity$$ViewBinder binder;
}
