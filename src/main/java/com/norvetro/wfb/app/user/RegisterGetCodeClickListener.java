/*
 * Forwards a click on the bound view to RegisterActivity.getCodeOnClick, ignoring the view. The
 * debouncing base class drops rapid repeat clicks before doClick runs.
 */
package com.norvetro.wfb.app.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterGetCodeClickListener extends DebouncingOnClickListener {
  private final RegisterActivity activity;

  RegisterGetCodeClickListener(
    RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(
    View view
  ) {
    activity.getCodeOnClick();
  }
  RegisterActivity$$ViewBinder binder;
}
