/*
 * Cancel click handler for SignatureConfirmActivity, not SignatureActivity: rapid repeat clicks
 * are dropped by DebouncingOnClickListener, and each accepted click calls that activity's
 * signatureCancel with the view.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignatureConfirmCancelClickListener extends DebouncingOnClickListener {
    final SignatureConfirmActivity$$ViewBinder binder;
    private final com.norvetro.wfb.app.posoperate.SignatureConfirmActivity activity;

    SignatureConfirmCancelClickListener(SignatureConfirmActivity$$ViewBinder binder, com.norvetro.wfb.app.posoperate.SignatureConfirmActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.signatureCancel(view);
    }
}
