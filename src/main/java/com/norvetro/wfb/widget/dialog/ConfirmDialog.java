package com.norvetro.wfb.widget.dialog;

import android.app.Activity;

import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.widget.dialog.sweetDialog.DialogClickListener;
import com.norvetro.wfb.widget.dialog.sweetDialog.SweetDialog;

/**
 * Shows prompts as the shared SessionState.sweetDialog, which BaseActivity closes when its screen
 * pauses.
 */
public class ConfirmDialog {

	/**
	 * The prompt shown when a screen needs a bound terminal: confirming starts the binding flow.
	 */
	public static void show(Activity activity) {
		show(activity, "您还没有绑定终端，是否现在绑定？", new BindTerminalConfirmListener(activity));
	}

	/**
	 * A question with confirm and cancel; only confirm reaches the listener.
	 */
	public static void show(Activity activity, String message, DialogClickListener listener) {
		open(activity, message, true, listener);
	}

	/**
	 * A message with a single confirm button.
	 */
	public static void showMessage(Activity activity, String message, DialogClickListener listener) {
		open(activity, message, false, listener);
	}

	private static void open(Activity activity, String message, boolean withCancel,
			DialogClickListener listener) {
		SweetDialog dialog = new SweetDialog(activity).setTitleText("提示").setContentText(message)
				.showCancelButton(withCancel).setConfirmClickListener(listener);
		SessionState.sweetDialog = dialog;
		dialog.show();
	}
}
