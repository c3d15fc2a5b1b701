/*
 * Debounced click listener that hands each accepted click to TakeCash1Activity.fastTake, passing
 * the clicked view along.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FastTakeClickListener extends DebouncingOnClickListener {
  final TakeCash1Activity$$ViewBinder binder;private final TakeCash1Activity activity;

  FastTakeClickListener(TakeCash1Activity$$ViewBinder binder, TakeCash1Activity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.fastTake(view);
  }
}
