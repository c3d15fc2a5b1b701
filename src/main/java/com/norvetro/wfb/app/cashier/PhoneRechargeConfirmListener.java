/*
 * Runs when the recharge confirm dialog is accepted. It records the activity's phone number and
 * recharge amount in SessionState under the name "PhoneRechargeActivity". It then starts
 * DectectDeviceActivity for a result with request code 100, passing the amount and its origin as
 * extras.
 */
package com.norvetro.wfb.app.cashier;

import android.content.Intent;

import com.norvetro.wfb.app.posoperate.DectectDeviceActivity;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.widget.dialog.sweetDialog.DialogClickListener;
import com.norvetro.wfb.widget.dialog.sweetDialog.SweetDialog;

class PhoneRechargeConfirmListener implements DialogClickListener {
final PhoneRechargeActivity activity;
PhoneRechargeConfirmListener(PhoneRechargeActivity ac){
	this.activity = ac;
}
@Override
public void onClick(SweetDialog paramSweetDialog) {
	SessionState.currentActivityName = "PhoneRechargeActivity";
	SessionState.rechargeNumber = activity.phoneNumber; 
	SessionState.amount = activity.rechargeAmount; 
	Intent intent = new Intent(activity.activity, DectectDeviceActivity.class);
	intent.putExtra("amount", activity.rechargeAmount);
	intent.putExtra("from", "PhoneRechargeActivity");
	activity.startActivityForResult(intent, 100);
}
}
