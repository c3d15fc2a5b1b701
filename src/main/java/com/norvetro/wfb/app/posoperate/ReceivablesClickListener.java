/*
 * Click handler bound for ReceivablesActivity: repeated clicks in quick succession are dropped by
 * DebouncingOnClickListener, and each accepted click is forwarded with its view to confirmClick.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReceivablesClickListener extends DebouncingOnClickListener {
    final ReceivablesActivity$$ViewBinder binder;
    private final com.norvetro.wfb.app.posoperate.ReceivablesActivity activity;

    ReceivablesClickListener(ReceivablesActivity$$ViewBinder binder, com.norvetro.wfb.app.posoperate.ReceivablesActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.confirmClick(view);
    }
}
