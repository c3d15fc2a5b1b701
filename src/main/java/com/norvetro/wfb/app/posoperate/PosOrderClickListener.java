/*
 * Click handler bound to a view of PosOrderActivity: DebouncingOnClickListener drops repeated
 * clicks arriving in quick succession, and each accepted click goes to confirmPay with the clicked
 * view.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PosOrderClickListener extends DebouncingOnClickListener {
    final PosOrderActivity$$ViewBinder binder;
    private final com.norvetro.wfb.app.posoperate.PosOrderActivity activity;

    PosOrderClickListener(PosOrderActivity$$ViewBinder binder, com.norvetro.wfb.app.posoperate.PosOrderActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.confirmPay(view);
    }
}
