/*
 * Asks the user to confirm before dialing a hotline or opening a web page. Each entry point stores
 * its intent, prompt text and activity in static fields, then calls showConfirmDialog. The
 * dialog's confirm button, DialConfirmListener, reads those fields to start the intent.
 */
package com.norvetro.wfb.util.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CallUtil {

	static Intent intent;
	static Activity activity;
	private static String message = "";
	
	//显示客服热线
	public static void showCallDialog(Activity activity,String server){
		intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + server));
		message = "\n客服热线\n拨打 " + server
			+ "\n";
		CallUtil.activity = activity;
		showConfirmDialog(intent);
	}
	
	private static void showConfirmDialog(Intent intent){
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 10, 0, 0);
		TextView view = new TextView(activity);
		view.setText(message);
		view.setGravity(Gravity.CENTER);
		view.getPaint().setFakeBoldText(true);
		view.setTextSize(16);

		view.setLayoutParams(params);
		final Activity owner = activity;
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				// The reference is cleared only if no later call has stored a different activity
				// in the meantime.
				if (CallUtil.activity == owner) {
					CallUtil.activity = null;
				}
			}
		});
		AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(view)
		.setPositiveButton("确定", new DialConfirmListener())
		.setNegativeButton("取消", null).create();
		alertDialog.show();
	}
	
	//打开网页
	public static void openWebPage(Activity activity,String threeWeb){
		intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://" + threeWeb));
		message = "\n访问 " + threeWeb;
		CallUtil.activity = activity;
		showConfirmDialog(intent);
	}
	
}
