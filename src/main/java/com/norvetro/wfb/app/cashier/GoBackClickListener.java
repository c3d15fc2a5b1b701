/*
 * Debounced click listener that hands each accepted click to TakeCash2Activity.goBack, passing the
 * clicked view along.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoBackClickListener extends DebouncingOnClickListener {
  final TakeCash2Activity$$ViewBinder binder;private final TakeCash2Activity activity;

  GoBackClickListener(TakeCash2Activity$$ViewBinder binder, TakeCash2Activity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.goBack(view);
  }
}
