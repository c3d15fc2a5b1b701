/*
 * When its SweetDialog button is clicked, calls TakeCash1Activity.openTakeCash2 with the argument
 * 1.
 */
package com.norvetro.wfb.app.cashier;

import com.norvetro.wfb.widget.dialog.sweetDialog.DialogClickListener;
import com.norvetro.wfb.widget.dialog.sweetDialog.SweetDialog;

class TakeCashDialogListener implements DialogClickListener {
    final TakeCash1Activity activity;TakeCashDialogListener(TakeCash1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetDialog sweetDialog) {

        activity.openTakeCash2(1);

    }

}
