package com.norvetro.wfb.app.cashier;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BankListClickListener2 extends DebouncingOnClickListener {
  final RepayCreditCardActivity$$ViewBinder binder;private final RepayCreditCardActivity activity;

  BankListClickListener2(RepayCreditCardActivity$$ViewBinder binder, RepayCreditCardActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.getBankList(view);
  }
}
