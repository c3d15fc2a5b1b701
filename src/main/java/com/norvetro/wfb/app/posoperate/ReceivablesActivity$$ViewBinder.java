/*
 * ButterKnife binder for ReceivablesActivity. bind stores the amount EditText and the balance
 * TextView in the target and puts a ReceivablesClickListener on the confirm view. unbind nulls
 * only the two fields.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class ReceivablesActivity$$ViewBinder<T extends ReceivablesActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pos_cash_num, "field 'cash_num_edt'");
    target.cash_num_edt = finder.castView(view, R.id.pos_cash_num, "field 'cash_num_edt'");
    view = finder.findRequiredView(source, R.id.receivables_balance, "field 'receivables_balance_tv'");
    target.receivables_balance_tv = finder.castView(view, R.id.receivables_balance, "field 'receivables_balance_tv'");
    // The confirm view is required but not stored, so its listener stays attached after unbind.
    view = finder.findRequiredView(source, R.id.pos_receiables_confirm, "method 'confirmClick'");
    view.setOnClickListener(new ReceivablesClickListener(this, target));
  }
  @Override public void unbind(T target) {
    target.cash_num_edt = null;
    target.receivables_balance_tv = null;
  }
}
