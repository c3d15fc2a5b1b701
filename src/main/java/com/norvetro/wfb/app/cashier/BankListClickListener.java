/*
 * Debounced click handler that TransferActivity$$ViewBinder attaches to the bank-name button; each
 * accepted click calls TransferActivity.getBankList with the clicked view.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BankListClickListener extends DebouncingOnClickListener {
  final TransferActivity$$ViewBinder binder;
  private final TransferActivity activity;

  BankListClickListener(TransferActivity$$ViewBinder binder, TransferActivity activity) {
this.binder = binder;
    this.activity = activity;
  }

  @Override
public void doClick(View p0) {
    activity.getBankList(p0);
  }
}
