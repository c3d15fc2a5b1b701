/*
 * Handles a pick from a list dialog of phone numbers: it copies the activity's contact name into
 * the name field, puts the chosen entry into the number field and closes the dialog.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.norvetro.wfb.util.common.Logger2;

class PhoneNumberItemClickListener implements OnOperItemClickL {
final PhoneRechargeActivity activity;
 private final String[] items;
 private final NormalListDialog dialog;
PhoneNumberItemClickListener(PhoneRechargeActivity activity,String[] strs,NormalListDialog dialog){
	this.activity = activity;
	items = strs;
	this.dialog = dialog;
}
@Override
	public void onOperItemClick(AdapterView<?> parent, View v, int position, long id){		
		activity.phone_name.setText(activity.contactName);
		String itemValue = "";		
		// If the position is out of range, the error is logged and the number field is set to an
		// empty string; the click does not fail.
		try {
			itemValue  = items[position];
		} catch (Exception e) {
			Logger2.error("PhoneRechargeActivity", e.getMessage() + "---Exception");
		}			
		activity.phoneNumberExt.setText(itemValue+"");
		
		dialog.dismiss();
	}  
}
