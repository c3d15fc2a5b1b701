package com.tracking.lifecycle;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's page tracker (not served as a jar): analytics is an outside
 * service, so the screen's resume and pause are not reported anywhere.
 */
public class LifecycleTracker {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
