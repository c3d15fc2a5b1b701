/*
 * ButterKnife binder for PosOrderActivity. bind copies four required TextViews from the layout
 * into the target's fields and attaches a PosOrderClickListener to the confirm-pay view. unbind
 * clears those four fields again.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class PosOrderActivity$$ViewBinder<T extends PosOrderActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when a view id is absent, so every
    // bound id must exist in the layout.
    view = finder.findRequiredView(source, R.id.pos_order_amount, "field 'order_amount_tv'");
    target.order_amount_tv = finder.castView(view, R.id.pos_order_amount, "field 'order_amount_tv'");
    view = finder.findRequiredView(source, R.id.pos_order_validity_time, "field 'order_validity_time_tv'");
    target.order_validity_time_tv = finder.castView(view, R.id.pos_order_validity_time, "field 'order_validity_time_tv'");
    view = finder.findRequiredView(source, R.id.pos_order_no, "field 'order_no_tv'");
    target.order_no_tv = finder.castView(view, R.id.pos_order_no, "field 'order_no_tv'");
    view = finder.findRequiredView(source, R.id.pos_order_create_time, "field 'order_create_time_tv'");
    target.order_create_time_tv = finder.castView(view, R.id.pos_order_create_time, "field 'order_create_time_tv'");
    // The confirm-pay view is not kept in a field. Only its click listener holds the target, so
    // unbind leaves that listener attached.
    view = finder.findRequiredView(source, R.id.pos_confirm_pay, "method 'confirmPay'");
    view.setOnClickListener(new PosOrderClickListener(this, target));
  }
  @Override public void unbind(T target) {
    target.order_amount_tv = null;
    target.order_validity_time_tv = null;
    target.order_no_tv = null;
    target.order_create_time_tv = null;
  }
}
