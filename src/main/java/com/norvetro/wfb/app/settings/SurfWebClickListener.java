/*
 * Click listener that hands each click let through by the DebouncingOnClickListener base to the
 * AboutActivity's surfWeb, passing the clicked view along.
 */
package com.norvetro.wfb.app.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SurfWebClickListener extends DebouncingOnClickListener
{
  final AboutActivity$$ViewBinder binder;
  private final AboutActivity target;

  SurfWebClickListener(AboutActivity$$ViewBinder binder, AboutActivity target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    this.target.surfWeb(view);
  }
}
