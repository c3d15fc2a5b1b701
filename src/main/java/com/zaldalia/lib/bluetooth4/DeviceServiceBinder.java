/*
 * All eight IDeviceCommand methods pass their arguments through unchanged, so DeviceService alone
 * decides behaviour, including any validation. When these calls come from another process, they
 * arrive on binder threads, so the DeviceService methods reached here can run concurrently with
 * each other.
 */
package com.zaldalia.lib.bluetooth4;

/**
 * IDeviceCommand stub that keeps a reference to the owning DeviceService and hands each command
 * to it.
 */
public class DeviceServiceBinder extends IDeviceCommand.Stub {
	final DeviceService service;
	
	public DeviceServiceBinder(DeviceService deviceservice) {
		service = deviceservice;
	}

	@Override
	public int getConnectionState(String address) {
		return service.getConnectionState(address);
	}

	@Override
	public void connectDevice(String address, long timeout) {
		service.connectDevice(address, timeout);
	}

	@Override
	public void disconnectDevice(String address) {
		service.disconnectDevice(address);
	}

	@Override
	public void scanDevices(String[] uuids, int timeout) {
		service.scanDevices(uuids, timeout);
	}

	@Override
	public void stopDeviceScan() {
		service.stopDeviceScan();
	}

	@Override
	public void discoverServices(String address) {
		service.discoverServices(address);
	}

	/**
	 * The byte array is handed on exactly as received; the service and characteristic are
	 * identified by UUID strings, not UUID objects.
	 */
	@Override
	public void writeCharacteristicByteArray(String address, String serviceUuid, String characteristic, byte[] value) {
		service.writeCharacteristicByteArray(address, serviceUuid, characteristic, value);
	}

	@Override
	public void setCharacteristicNotification(String address, String serviceUuid, String characteristic, boolean enable) {
		service.setCharacteristicNotification(address, serviceUuid, characteristic, enable);
	}
}
