/*
 * Debounced click listener that hands each accepted click to
 * RepayCreditCardActivity.repayCreditCardCommit, passing the clicked view along.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RepayCommitClickListener extends DebouncingOnClickListener {
  final RepayCreditCardActivity$$ViewBinder binder;private final RepayCreditCardActivity activity;

  RepayCommitClickListener(RepayCreditCardActivity$$ViewBinder binder, RepayCreditCardActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.repayCreditCardCommit(view);
  }
}
