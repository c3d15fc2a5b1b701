/*
 * Connects SignatureActivity's layout to its cash text and signature view fields, and attaches
 * click listeners to the confirm and cancel buttons. unbind clears only the two fields, since the
 * buttons are not stored on the target. findRequiredView throws when an id is missing from the
 * layout.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class SignatureActivity$$ViewBinder<T extends SignatureActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.signature_cash, "field 'signature_cash_text'");
    target.signature_cash_text = finder.castView(view, R.id.signature_cash, "field 'signature_cash_text'");
    view = finder.findRequiredView(source, R.id.signature_view, "field 'signature_view'");
    target.signature_view = finder.castView(view, R.id.signature_view, "field 'signature_view'");
    // The two buttons are looked up only to attach listeners, so their descriptions name methods
    // rather than fields.
    view = finder.findRequiredView(source, R.id.signature_confirm, "method 'signatureConfirm'");
    view.setOnClickListener(new SignatureConfirmClickListener(this, target));
    view = finder.findRequiredView(source, R.id.signature_cancel, "method 'signatureCancel'");
    view.setOnClickListener(new SignatureCancelClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.signature_cash_text = null;
    target.signature_view = null;
  }
}
