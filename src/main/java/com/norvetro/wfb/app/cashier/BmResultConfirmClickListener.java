/*
 * Debounced click handler that passes a click on its bound view to BmResultActivity.confirm,
 * keeping the binder that created it as a field.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BmResultConfirmClickListener extends DebouncingOnClickListener {
  final BmResultActivity$$ViewBinder binder;
  private final BmResultActivity activity;

  BmResultConfirmClickListener(BmResultActivity$$ViewBinder binder, BmResultActivity activity) {
this.binder = binder;
    this.activity = activity;
  }

  @Override
public void doClick(View p0) {
    activity.confirm(p0);
  }
}
