/*
 * Shows short messages through one shared Toast built on the application context, so a new message
 * replaces the text of the current one instead of queuing another.
 */
package com.norvetro.wfb.util.common;

import android.widget.Toast;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.globals.SessionState;

public class ToastUtil {
	private static Toast toast = null;

	public static void cancel() {
		if (toast != null) {
			toast.cancel();
		}
	}

	public static void show(String msg) {
		if (SessionState.progressDialog != null
				&& SessionState.progressDialog.isShowing()) {
			SessionState.progressDialog.dismiss();
		}

		if (toast == null) {
			toast = Toast.makeText(MyApplication.getContext(),
					msg,
					Toast.LENGTH_SHORT);
		} 
			toast.setText(msg);
			toast.show();
	}
}
