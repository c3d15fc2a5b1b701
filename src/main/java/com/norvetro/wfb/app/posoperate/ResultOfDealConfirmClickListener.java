/*
 * Confirm click handler for ResultOfDealActivity: DebouncingOnClickListener filters rapid repeat
 * clicks, and every click it lets through calls confirm with the clicked view.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResultOfDealConfirmClickListener extends DebouncingOnClickListener {
    final ResultOfDealActivity$$ViewBinder binder;
    private final com.norvetro.wfb.app.posoperate.ResultOfDealActivity activity;

    ResultOfDealConfirmClickListener(ResultOfDealActivity$$ViewBinder binder, com.norvetro.wfb.app.posoperate.ResultOfDealActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.confirm(view);
    }
}
