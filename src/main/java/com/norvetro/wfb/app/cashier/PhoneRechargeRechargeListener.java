/*
 * Debounced click handler bound through PhoneRechargeActivity$$ViewBinder; each accepted click
 * calls PhoneRechargeActivity.recharge with the clicked view, and the binder is kept as a field.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhoneRechargeRechargeListener extends DebouncingOnClickListener {
  final PhoneRechargeActivity$$ViewBinder binder;
  private final PhoneRechargeActivity activity;

  PhoneRechargeRechargeListener(PhoneRechargeActivity$$ViewBinder binder, PhoneRechargeActivity activity) {
this.binder = binder;
    this.activity = activity;
  }

  @Override
public void doClick(View p0) {
    activity.recharge(p0);
  }
}
