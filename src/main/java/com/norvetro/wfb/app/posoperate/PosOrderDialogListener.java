/*
 * Passes the option picked in a dialog to startPayment of PosOrderActivity.
 */
package com.norvetro.wfb.app.posoperate;

import com.norvetro.wfb.widget.dialog.OnOptionSelectedListener;

class PosOrderDialogListener implements OnOptionSelectedListener {
    final com.norvetro.wfb.app.posoperate.PosOrderActivity activity;
    private final String[] options;

    PosOrderDialogListener(com.norvetro.wfb.app.posoperate.PosOrderActivity activity, String[] options) {
        super();
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onOptionSelected(int which) {
        // which counts from 1, so which 1 picks options[0]; it must lie between 1 and
        // options.length.
        this.activity.startPayment(this.options[which - 1]);
    }
}
