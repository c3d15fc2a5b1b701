package com.norvetro.wfb.app.bind;

import android.view.View;

import com.norvetro.wfb.listener.DebouncedClickListener;

/**
 * Debounced click that calls navigateAfterBind on the success screen.
 */
class BindTerminalSuccessClickListener extends DebouncedClickListener {
    final BindTerminalSuccessActivity activity;

    BindTerminalSuccessClickListener(BindTerminalSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view){
        activity.navigateAfterBind();
    }
}
