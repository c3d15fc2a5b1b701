/*
 * Debounced click handler on the bind-card success screen that passes every click to the
 * activity's returnToBankCards and holds no state besides that activity.
 */
package com.norvetro.wfb.app.bind;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindBankCardSuccessClickListener extends DebouncingOnClickListener {
    final BindBankCardSuccessActivity activity;

    BindBankCardSuccessClickListener(BindBankCardSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view){
        activity.returnToBankCards();
    }
}
