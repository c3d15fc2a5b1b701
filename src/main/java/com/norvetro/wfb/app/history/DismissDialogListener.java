/*
 * Click listener that dismisses the dialog it was built with whenever the view it is attached to
 * is clicked. The activity reference is only stored.
 */
package com.norvetro.wfb.app.history;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final DaybookActivity activity;

    private final Dialog dialog;

    DismissDialogListener(DaybookActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
