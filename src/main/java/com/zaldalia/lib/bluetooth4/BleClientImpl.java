/*
 * Implements BleClient by forwarding each call to a BlueService under different method names:
 * disconnect stops a scan, sendCommands starts one, and writeDevice calls the service's
 * disconnect.
 */
package com.zaldalia.lib.bluetooth4;

import android.content.Context;

import java.util.List;

public class BleClientImpl implements BleClient {

	/**
	 * Static, so constructing a new instance replaces the service used by every existing instance.
	 */
	private static BlueService service;
	
	public BleClientImpl(Context context) {
		service = new BlueService(context);
	}
	
	@Override
	public void disconnect() {
		service.stopScan();
	}

	@Override
	public void setMessageListener(MessageListener callback) {
		service.setCallback(callback);
	}

	@Override
	public void connect(String address) {
		service.connectDevice(address);
	}

	@Override
	public void sendCommands(List<String> commands, long time) {
		service.startScan(commands, time);
	}

	@Override
	public byte[] transfer(byte[] cmd, int timeOut) {
		return service.sendData(cmd, timeOut);
	}
	
	@Override
	public void writeDevice(String address) {
		service.disconnect(address);
	}
}
