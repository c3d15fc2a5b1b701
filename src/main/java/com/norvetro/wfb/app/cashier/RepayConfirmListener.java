/*
 * Runs when its SweetDialog button is clicked. It copies card number, payee phone and name,
 * amount, service fee, bank name and bank id from RepayCreditCardActivity into shared static
 * SessionState fields. It then opens DectectDeviceActivity for a result.
 */
package com.norvetro.wfb.app.cashier;

import android.content.Intent;

import com.norvetro.wfb.app.posoperate.DectectDeviceActivity;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.widget.dialog.sweetDialog.DialogClickListener;
import com.norvetro.wfb.widget.dialog.sweetDialog.SweetDialog;

class RepayConfirmListener implements DialogClickListener {

    final RepayCreditCardActivity activity;RepayConfirmListener(RepayCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetDialog sweetDialog) {

        SessionState.currentActivityName = "RepayCreditCardActivity";
        SessionState.payeeCardNo = activity.cardNum;
        SessionState.payeeMobileNo = activity.payeePhone;
        SessionState.payeeName = activity.payeeName;
        SessionState.amount = activity.fee;
        // Concatenating with an empty string turns the numeric service fee into text for
        // SessionState.fee.
        SessionState.fee = activity.serviceFee + "";
        SessionState.bankName = activity.bankName;
        SessionState.bankId = activity.bankId;//银行类型
        Intent intent = new Intent(activity.activity, DectectDeviceActivity.class);

        intent.putExtra("amount", activity.fee);
        intent.putExtra("from", "RepayCreditCardActivity");
        // The activity's result handling must match request code 100 to pick up what
        // DectectDeviceActivity returns.
        activity.startActivityForResult(intent, 100);

    }
}
