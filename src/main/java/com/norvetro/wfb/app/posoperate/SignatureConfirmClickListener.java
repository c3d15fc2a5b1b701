/*
 * Confirm click handler for SignatureActivity: rapid repeat clicks are dropped by
 * DebouncingOnClickListener, and each accepted click calls signatureConfirm with the clicked view.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignatureConfirmClickListener extends DebouncingOnClickListener {
    final SignatureActivity$$ViewBinder binder;
    private final com.norvetro.wfb.app.posoperate.SignatureActivity activity;

    SignatureConfirmClickListener(SignatureActivity$$ViewBinder binder, com.norvetro.wfb.app.posoperate.SignatureActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.signatureConfirm(view);
    }
}
