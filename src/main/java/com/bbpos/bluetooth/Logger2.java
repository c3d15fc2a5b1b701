package com.bbpos.bluetooth;

import android.util.Log;

/**
 * The SDK's debug log, written to logcat under the tag "WisePadController".
 */
final class Logger2 {
	/** A fragment of CardInfo's card-data key; see KeyFragment. */
	static final byte[] keyPart = new byte[4];
	private static final String TAG = "WisePadController";

	static void init() {
		Log.d(TAG, "init");
	}

	static void log(String message) {
		Log.d(TAG, message);
	}
}
