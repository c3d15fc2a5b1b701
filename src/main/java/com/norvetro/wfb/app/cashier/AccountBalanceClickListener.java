/*
 * Forwards each debounced click on its bound view to AccountBlanceActivity.query with the clicked
 * view, keeping the binder that created it as a field.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountBalanceClickListener extends DebouncingOnClickListener {
  final AccountBlanceActivity$$ViewBinder binder;
  private final AccountBlanceActivity activity;

  AccountBalanceClickListener(AccountBlanceActivity$$ViewBinder binder, AccountBlanceActivity activity) {
this.binder = binder;
    this.activity = activity;
  }

  @Override
public void doClick(View p0) {
    activity.query(p0);
  }
}
