/*
 * Base receiver for device error broadcasts. It reads the error code, which defaults to 100 when
 * absent, along with the error message and the device address. It then calls onDeviceError with
 * code, message and address, an order that differs from the order the extras are read.
 */
package com.zaldalia.lib.bluetooth4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * provide the ability to listen device error
 *
 */
public abstract class DeviceErrorRecevier extends BroadcastReceiver {
	
	public abstract void onDeviceError(int code, String errorMessage,String address);

	@Override
	public void onReceive(Context context, Intent intent) {
		int code = intent.getIntExtra(DeviceService.EXTRA_ERROR_CODE,100);
		String address = intent.getStringExtra(DeviceService.EXTRA_ADDRESS);
		String error = intent.getStringExtra(DeviceService.EXTRA_ERROR_MESSAGE);
		onDeviceError(code, error, address);
	}

}
