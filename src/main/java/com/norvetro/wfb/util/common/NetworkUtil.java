package com.norvetro.wfb.util.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import com.norvetro.wfb.MyApplication;

/**
 * Network state and platform version checks.
 */
public class NetworkUtil {

	/**
	 * True when the device has an active network connection.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The same check on the application context, for callers without one.
	 */
	public static boolean isNetworkAvailable() {
		return isNetworkAvailable(MyApplication.getContext());
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Tells the user on the reader screen that the card reader is not in the jack.
	 */
	public static void onDeviceUnplugged(Activity activity) {
		Toast.makeText(activity, "请插入刷卡器", Toast.LENGTH_SHORT).show();
	}
}
