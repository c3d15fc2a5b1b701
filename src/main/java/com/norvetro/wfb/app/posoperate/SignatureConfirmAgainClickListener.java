/*
 * Forwards a click on a bound view to the activity's signatureConfirm handler; ButterKnife's
 * debouncing base class drops repeat clicks arriving in quick succession.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignatureConfirmAgainClickListener extends DebouncingOnClickListener {
    final SignatureConfirmActivity$$ViewBinder binder;

    private final SignatureConfirmActivity activity;

    SignatureConfirmAgainClickListener(SignatureConfirmActivity$$ViewBinder binder, SignatureConfirmActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Called only for clicks that pass the debounce, passing the clicked view through unchanged.
     */
    @Override public void doClick(View view) {
        activity.signatureConfirm(view);
    }
}
