/*
 * Starts the intent CallUtil stored last, from the activity it stored last.
 */
package com.norvetro.wfb.util.dialog;

import android.content.DialogInterface;

class DialConfirmListener implements DialogInterface.OnClickListener{

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CallUtil.activity.startActivity(CallUtil.intent);
	}

}
