package com.norvetro.wfb.app.cashier;

import android.view.View;
import android.widget.AdapterView;

import com.norvetro.wfb.util.common.Logger2;

class PhoneNumberItemClickListener implements com.b.b.b.a_2 {
final PhoneRechargeActivity activity;
 private final String[] items;
 private final com.b.b.d.a_2 dialog;
PhoneNumberItemClickListener(PhoneRechargeActivity activity,String[] strs,com.b.b.d.a_2 dialog){
	this.activity = activity;
	items = strs;
	this.dialog = dialog;
}
@Override
	public void a(AdapterView<?> parent, View v, int position, long id){		
		activity.phone_name.setText(activity.contactName);
		String itemValue = "";		
		try {
			itemValue  = items[position];
		} catch (Exception e) {
			Logger2.error("PhoneRechargeActivity", e.getMessage() + "---Exception");
		}			
		activity.phoneNumberExt.setText(itemValue+"");
		
		dialog.dismiss();
	}  
}
