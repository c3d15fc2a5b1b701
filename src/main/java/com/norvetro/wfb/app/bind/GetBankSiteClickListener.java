/*
 * Debounced click handler on the bind-card screen that forwards each click, with the clicked view,
 * to BindBankCardActivity.getBankSite.
 */
package com.norvetro.wfb.app.bind;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetBankSiteClickListener extends DebouncingOnClickListener {
    final BindBankCardActivity$$ViewBinder binder;
    private final BindBankCardActivity activity;

    GetBankSiteClickListener(BindBankCardActivity$$ViewBinder binder, BindBankCardActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.getBankSite(view);
    }
}
