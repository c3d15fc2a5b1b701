/*
 * Connects SignatureConfirmActivity's layout to its signature image field and attaches click
 * listeners to the back and confirm-again buttons. unbind clears only signature_img. A missing id
 * makes findRequiredView throw with the description in its message.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class SignatureConfirmActivity$$ViewBinder<T extends SignatureConfirmActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.signature_img, "field 'signature_img'");
    target.signature_img = finder.castView(view, R.id.signature_img, "field 'signature_img'");
    view = finder.findRequiredView(source, R.id.signature_back, "method 'signatureCancel'");
    view.setOnClickListener(new SignatureConfirmCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.signature_confirm_again, "method 'signatureConfirm'");
    view.setOnClickListener(new SignatureConfirmAgainClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.signature_img = null;
  }
}
