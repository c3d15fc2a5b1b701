/*
 * Contract for a device link: connect with an Android context, factory, provider and result
 * notifier, then query device info, release or disconnect.
 */
package com.melnonex.device;

import android.content.Context;

import com.pos.api.Device;
import com.pos.api.DeviceFactory;
import com.d.c.result.OperationResult;
import com.d.c.device.ConnectionProvider;
import com.d.c.result.Notifier;

public interface DeviceConnection
{
	void connect(Context context, DeviceFactory factory, ConnectionProvider provider, Notifier<OperationResult> callback);

	Device getDeviceInfo();

	void release();

	void disconnect();
}
