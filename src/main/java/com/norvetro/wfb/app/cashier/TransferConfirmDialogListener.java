/*
 * Runs when the transfer confirmation is accepted. It copies the payee card, phone, name, bank,
 * fee and total from TransferActivity into SessionState. It then starts DectectDeviceActivity with
 * request code 100, and TransferActivity.onActivityResult turns that result into the result
 * screen.
 */
package com.norvetro.wfb.app.cashier;

import android.content.Intent;

import com.norvetro.wfb.app.posoperate.DectectDeviceActivity;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.widget.dialog.sweetDialog.DialogClickListener;
import com.norvetro.wfb.widget.dialog.sweetDialog.SweetDialog;

//转账确认
class TransferConfirmDialogListener implements DialogClickListener {
final TransferActivity activity;
TransferConfirmDialogListener(final TransferActivity activity){
this.activity = activity;
}
@Override
public void onClick(SweetDialog paramSweetDialog) {
	SessionState.currentActivityName = "TransferActivity"; // 转账
	// 收款卡/账户信息
	SessionState.payeeCardNo = activity.receiverNum;
	SessionState.payeeMobileNo = activity.receiverPhone;
	SessionState.payeeName = activity.receiverName;
	SessionState.bankName = activity.bankName;
	SessionState.bankId = activity.bankId;
	SessionState.fee = activity.fee+"";
	// SessionState.amount and the intent extra both receive the total including the fee, not the
	// amount that was typed.
	SessionState.amount = activity.totalAmount;
	
	Intent intent = new Intent(activity.activity, DectectDeviceActivity.class);
	intent.putExtra("amount", activity.totalAmount);
	intent.putExtra("from", "TransferActivity");
	activity.startActivityForResult(intent, 100);
	
}
}
