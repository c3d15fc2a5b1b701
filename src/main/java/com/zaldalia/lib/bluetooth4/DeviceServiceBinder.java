package com.zaldalia.lib.bluetooth4;

/**
 * IDeviceCommand stub that keeps a reference to the owning DeviceService.
 */
public class DeviceServiceBinder extends IDeviceCommand.Stub {
	final DeviceService service;
	
	public DeviceServiceBinder(DeviceService deviceservice) {
		service = deviceservice;
	}
}
