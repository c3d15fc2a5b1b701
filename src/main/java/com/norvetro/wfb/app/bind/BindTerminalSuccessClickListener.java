/*
 * Debounced click handler on the terminal-bound success screen; each click calls the activity's
 * navigateAfterBind and does nothing else.
 */
package com.norvetro.wfb.app.bind;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindTerminalSuccessClickListener extends DebouncingOnClickListener {
    final BindTerminalSuccessActivity activity;

    BindTerminalSuccessClickListener(BindTerminalSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view){
        activity.navigateAfterBind();
    }
}
