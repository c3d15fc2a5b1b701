/*
 * Debounced click handler on the bind-card screen that forwards each click, with the clicked view,
 * to BindBankCardActivity.getBankName.
 */
package com.norvetro.wfb.app.bind;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetBankNameClickListener extends DebouncingOnClickListener {
    final BindBankCardActivity$$ViewBinder binder;
    private final BindBankCardActivity activity;

    GetBankNameClickListener(BindBankCardActivity$$ViewBinder binder, BindBankCardActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.getBankName(view);
    }
}
