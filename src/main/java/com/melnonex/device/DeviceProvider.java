/*
 * Static access point returning the DeviceConnection supplied by ConnectionManager.getInstance.
 */
package com.melnonex.device;

import com.melnonex.device.connection.ConnectionManager;

public class DeviceProvider
{
	public static final DeviceConnection getInstance()
	{
		return ConnectionManager.getInstance();
	}
}
