/*
 * Base receiver that reads the address and the connection-state extra, which defaults to 0, and
 * passes both to the subclass; the int argument carries that connection state.
 */
package com.zaldalia.lib.bluetooth4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class ConnectionStateReceiver extends BroadcastReceiver {

	public abstract void onConnectionStateChanged(String address, int rssi);
	@Override
	public void onReceive(Context context, Intent intent) {
		String address = intent.getStringExtra(DeviceService.EXTRA_ADDRESS);
		int rssi = intent.getIntExtra(DeviceService.EXTRA_CONNECTION_STATE, 0);
		onConnectionStateChanged(address, rssi);
	}

}
