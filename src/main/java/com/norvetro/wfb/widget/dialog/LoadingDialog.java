package com.norvetro.wfb.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a request or page loads. animRes names the spinning drawable.
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context, String message, int animRes) {
		super(context);
		setMessage(message);
		setIndeterminate(true);
		setIndeterminateDrawable(context.getResources().getDrawable(animRes));
		setCanceledOnTouchOutside(false);
	}
}
