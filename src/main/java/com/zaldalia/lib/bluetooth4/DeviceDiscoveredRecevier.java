/*
 * Base receiver for discovery broadcasts. It extracts the parcelled BluetoothDevice and its signal
 * strength, which defaults to 0 when the extra is missing, and passes both to onDeviceDiscovered.
 */
package com.zaldalia.lib.bluetooth4;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class DeviceDiscoveredRecevier extends BroadcastReceiver {
	
	public abstract void onDeviceDiscovered(BluetoothDevice device, int rssi);
	@Override
	public void onReceive(Context context, Intent intent) {
		BluetoothDevice device = intent.getParcelableExtra(DeviceService.EXTRA_DEVICE);
		int rssi = intent.getIntExtra(DeviceService.EXTRA_RSSI, 0);
		onDeviceDiscovered(device, rssi);
	}
}
