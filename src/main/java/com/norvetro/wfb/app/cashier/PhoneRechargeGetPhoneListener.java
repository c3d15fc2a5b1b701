/*
 * Debounced click handler bound through PhoneRechargeActivity$$ViewBinder; each accepted click
 * calls PhoneRechargeActivity.getPhoneNumber with the clicked view, and the binder is kept as a
 * field.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhoneRechargeGetPhoneListener extends DebouncingOnClickListener {
  final PhoneRechargeActivity$$ViewBinder binder;
  private final PhoneRechargeActivity activity;

  PhoneRechargeGetPhoneListener(PhoneRechargeActivity$$ViewBinder binder, PhoneRechargeActivity activity) {
this.binder = binder;
    this.activity = activity;
  }

  @Override
public void doClick(View p0) {
    activity.getPhoneNumber(p0);
  }
}
