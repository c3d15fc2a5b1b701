package com.norvetro.wfb.app.bind;

import android.view.View;

import com.norvetro.wfb.listener.DebouncedClickListener;

/**
 * Debounced click that calls returnToBankCards on the success screen.
 */
class BindBankCardSuccessClickListener extends DebouncedClickListener {
    final BindBankCardSuccessActivity activity;

    BindBankCardSuccessClickListener(BindBankCardSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view){
        activity.returnToBankCards();
    }
}
