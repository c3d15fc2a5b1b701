package com.bbpos.dispatch;

import android.util.Log;

/**
 * The SDK's debug log.
 */
final class Logger2 {
    private static final String TAG = "EmvSwipeController";

    static void init() {
    }

    static void log(String message) {
        Log.d(TAG, message);
    }
}
