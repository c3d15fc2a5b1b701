/*
 * Starts PosOrderActivity from a tapped awaiting-payment row, using the tag map built by
 * WaitPayDaybookAdapter.
 */
package com.norvetro.wfb.app.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvetro.wfb.app.posoperate.PosOrderActivity;

import java.util.Date;
import java.util.Map;

class WaitPayDaybookClickListener implements View.OnClickListener{
	final WaitPayDaybookFragment fragment;
	
	WaitPayDaybookClickListener(WaitPayDaybookFragment f){
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		Map<String,Object> map = (Map<String, Object>) v.getTag();
		Date date = (Date) map.get("date");
		Intent intent = new Intent(fragment.activity,PosOrderActivity.class);
		Bundle bundle = new Bundle();
		// The amount is also stored on the fragment's activity before launch, alongside the copy
		// sent as amountStr.
		fragment.activity.amount = (String)map.get("amount");
		bundle.putString("tradeNo", (String)map.get("logoNo"));
		bundle.putString("createTime", (String)map.get("time"));
		bundle.putString("amountStr", (String)map.get("amount"));
		bundle.putString("expiredTime", (String)map.get("expiredTime"));
		bundle.putSerializable("date", date);
		intent.putExtras(bundle);
		// Launched for a result with request code 100 from the fragment's activity, so that
		// activity's onActivityResult receives the outcome. The date extra may be null when the
		// record had no expiry.
		fragment.activity.startActivityForResult(intent, 100);	
	}

}
