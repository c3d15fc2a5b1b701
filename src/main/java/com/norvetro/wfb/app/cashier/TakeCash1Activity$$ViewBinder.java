/*
 * Wires the withdrawal amount screen's five views onto the matching fields of the activity by
 * layout id, and attaches click listeners to the fast and normal buttons. Each view is looked up
 * as required, then cast to its field's type. Unbind later clears the same five fields.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class TakeCash1Activity$$ViewBinder<T extends TakeCash1Activity> implements ViewBinder<T> {
  /**
   * The text passed with each lookup and cast labels the field in the error ButterKnife raises
   * when the id is missing from the layout or the view has the wrong type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bm_takecash1_balance, "field 'balance_text'");
    target.balance_text = finder.castView(view, R.id.bm_takecash1_balance, "field 'balance_text'");
    view = finder.findRequiredView(source, R.id.bm_takecash1_amount, "field 'amount_edit'");
    target.amount_edit = finder.castView(view, R.id.bm_takecash1_amount, "field 'amount_edit'");
    view = finder.findRequiredView(source, R.id.bm_takecash1_limit, "field 'limit_text'");
    target.limit_text = finder.castView(view, R.id.bm_takecash1_limit, "field 'limit_text'");
    view = finder.findRequiredView(source, R.id.bm_takecash1_fast, "field 'fastTakeCash_btn' and method 'fastTake'");
    target.fastTakeCash_btn = finder.castView(view, R.id.bm_takecash1_fast, "field 'fastTakeCash_btn'");
    // The listener goes on the plain view found just above, and is built with both this binder and
    // the target activity.
    view.setOnClickListener(
      new FastTakeClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.bm_takecash1_normal, "field 'normalTakeCash_btn' and method 'normalTake'");
    target.normalTakeCash_btn = finder.castView(view, R.id.bm_takecash1_normal, "field 'normalTakeCash_btn'");
    view.setOnClickListener(
      new NormalTakeClickListener(this, target)
    );
  }

  /**
   * Only the five view fields are reset; the activity's other state is left as it is.
   */
  @Override public void unbind(T target) {
    target.balance_text = null;
    target.amount_edit = null;
    target.limit_text = null;
    target.fastTakeCash_btn = null;
    target.normalTakeCash_btn = null;
  }
}
