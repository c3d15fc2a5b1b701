/*
 * Forwards debounced clicks on a bound view to the repay activity's getBankList, passing along the
 * clicked view.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RepayBankListClickListener extends DebouncingOnClickListener {
  final RepayCreditCardActivity$$ViewBinder binder;private final RepayCreditCardActivity activity;

  RepayBankListClickListener(RepayCreditCardActivity$$ViewBinder binder, RepayCreditCardActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Called by DebouncingOnClickListener, which drops clicks that arrive in quick succession after
   * the first.
   */
  @Override public void doClick(View view) {
    activity.getBankList(view);
  }
}
