package com.zenmeza.xswipe.utils;

import android.util.Log;

/** The SDK's logcat switch; off until POSManage.setDebugMode(true). */
public class Logcat {
	private static boolean open = false;

	public static void isOpenLog(boolean isOpen) {
		open = isOpen;
	}

	public static void i(String tag, String msg) {
		if (open)
			Log.i(tag, msg);
	}
}
