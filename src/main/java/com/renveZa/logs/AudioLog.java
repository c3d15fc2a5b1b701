package com.renveZa.logs;

import android.util.Log;

import com.renveZa.config.Config;

/** Debug log of the audio layer: d1 prints when Config.DEBUG_1 is set, d2 when Config.DEBUG_2 is. */
public class AudioLog {
	private static final String TAG = "renveZa";

	public static void d1(String msg) {
		d1(msg, TAG);
	}

	public static void d1(String msg, String tag) {
		if (Config.DEBUG_1)
			Log.d(tag, msg);
	}

	public static void d2(String msg) {
		d2(msg, TAG);
	}

	public static void d2(String msg, String tag) {
		if (Config.DEBUG_2)
			Log.d(tag, msg);
	}
}
