/*
 * Opens DayBookItemDetail for a tapped failed-transaction row, passing only the log number under
 * the key logoNo.
 */
package com.norvetro.wfb.app.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class FailDaybookClickListener implements View.OnClickListener {
	final FailDaybookFragment fragment;

	FailDaybookClickListener(FailDaybookFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		// The tag is the LOGNO string that FailDaybookAdapter set on the row layout.
		String logoNo=v.getTag().toString();
		Intent intent=new Intent(fragment.getActivity(), DayBookItemDetail.class);
		Bundle bundle=new Bundle();
		bundle.putString("logoNo", logoNo);
		intent.putExtras(bundle);
		fragment.getActivity().startActivity(intent);
		
	}

}
