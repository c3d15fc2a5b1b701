/*
 * Creates a fresh BleClientImpl on every call and keeps the latest in a static field.
 */
package com.zaldalia.lib.bluetooth4;

import android.content.Context;

public class BleClientFactory {
	
	private static BleClient client = null;	
	
	public synchronized static BleClient createClient(Context context) {
		client = new BleClientImpl(context);
		return client;
	}
}
