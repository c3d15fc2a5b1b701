package com.norvetro.wfb.widget.dialog.sweetDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvetro.wfb.R;

/**
 * A prompt with a title, a message, a confirm button and an optional cancel button. A pressed
 * button closes the dialog and then tells its listener, if one is set.
 */
public class SweetDialog extends Dialog implements View.OnClickListener {

	private String titleText = "";
	private String contentText = "";
	private String confirmText = "确定";
	private String cancelText = "取消";
	private boolean showCancel = false;
	private DialogClickListener confirmListener = null;
	private DialogClickListener cancelListener = null;

	public SweetDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sweet_dialog);
		((TextView) findViewById(R.id.dialog_title)).setText(titleText);
		((TextView) findViewById(R.id.dialog_content)).setText(contentText);
		Button confirm = (Button) findViewById(R.id.dialog_confirm);
		confirm.setText(confirmText);
		confirm.setOnClickListener(this);
		Button cancel = (Button) findViewById(R.id.dialog_cancel);
		cancel.setText(cancelText);
		cancel.setOnClickListener(this);
		cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
	}

	public SweetDialog setTitleText(String text) {
		titleText = text;
		return this;
	}

	public SweetDialog setContentText(String text) {
		contentText = text;
		return this;
	}

	public SweetDialog showCancelButton(boolean show) {
		showCancel = show;
		return this;
	}

	public SweetDialog setConfirmClickListener(DialogClickListener listener) {
		confirmListener = listener;
		return this;
	}

	public SweetDialog setCancelClickListener(DialogClickListener listener) {
		cancelListener = listener;
		return this;
	}

	@Override
	public void onClick(View v) {
		DialogClickListener listener = v.getId() == R.id.dialog_confirm ? confirmListener : cancelListener;
		dismiss();
		if (listener != null) {
			listener.onClick(this);
		}
	}
}
