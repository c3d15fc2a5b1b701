package com.norvetro.wfb.widget.dialog;

import android.app.Activity;
import android.content.Intent;

import com.norvetro.wfb.app.posoperate.DeviceTypeListActivity;
import com.norvetro.wfb.widget.dialog.sweetDialog.DialogClickListener;
import com.norvetro.wfb.widget.dialog.sweetDialog.SweetDialog;

/**
 * Starts terminal binding at the device type list. SessionState.bindFrom, set by the caller, tells
 * the last binding screen where to return.
 */
class BindTerminalConfirmListener implements DialogClickListener {
	private final Activity activity;

	BindTerminalConfirmListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(SweetDialog dialog) {
		activity.startActivity(new Intent(activity, DeviceTypeListActivity.class));
	}
}
