/*
 * Connects ResultOfDealActivity's layout to its fields and click handlers. bind looks up each view
 * by id in source, casts it into the matching target field, and attaches click listeners to the
 * bill button and the confirm button. unbind clears the same five fields. bind must run before the
 * activity uses any bound field. findRequiredView throws if an id is missing, and its message
 * names the field or method given in the description.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class ResultOfDealActivity$$ViewBinder<T extends ResultOfDealActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bm_msg_text, "field 'result_tv'");
    target.result_tv = finder.castView(view, R.id.bm_msg_text, "field 'result_tv'");
    // This view is both stored in result_bill_btn and given a click listener, so its description
    // names the field and the method 'daybook'.
    view = finder.findRequiredView(source, R.id.bm_result_bill_btn, "field 'result_bill_btn' and method 'daybook'");
    target.result_bill_btn = finder.castView(view, R.id.bm_result_bill_btn, "field 'result_bill_btn'");
    view.setOnClickListener(new ResultOfDealDaybookClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bm_msg_icon, "field 'result_iv'");
    target.result_iv = finder.castView(view, R.id.bm_msg_icon, "field 'result_iv'");
    view = finder.findRequiredView(source, R.id.bm_fail_msg_text, "field 'result_fail_msg_tv'");
    target.result_fail_msg_tv = finder.castView(view, R.id.bm_fail_msg_text, "field 'result_fail_msg_tv'");
    view = finder.findRequiredView(source, R.id.bm_msg_amount, "field 'result_amount_tv'");
    target.result_amount_tv = finder.castView(view, R.id.bm_msg_amount, "field 'result_amount_tv'");
    view = finder.findRequiredView(source, R.id.bm_result_btn, "method 'confirm'");
    view.setOnClickListener(new ResultOfDealConfirmClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.result_tv = null;
    target.result_bill_btn = null;
    target.result_iv = null;
    target.result_fail_msg_tv = null;
    target.result_amount_tv = null;
  }
}
