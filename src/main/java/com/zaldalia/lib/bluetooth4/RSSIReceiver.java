package com.zaldalia.lib.bluetooth4;

import android.content.BroadcastReceiver;

/**
 * No members; subclasses must implement onReceive themselves.
 */
public abstract class RSSIReceiver extends BroadcastReceiver {

}
