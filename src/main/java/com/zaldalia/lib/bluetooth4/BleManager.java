/*
 * Public entry point that obtains a BleClient from BleClientFactory and forwards each call to it
 * with the arguments unchanged.
 */
package com.zaldalia.lib.bluetooth4;

import android.content.Context;

import java.util.List;

public class BleManager {

	private BleClient client;
	
	/**
	 * Leaves client null, so any later method call throws NullPointerException; use the Context
	 * constructor before calling methods.
	 */
	public BleManager() {}
	
	public BleManager(Context context) {
		client = BleClientFactory.createClient(context);
	}
	
	public void disconnect() {
		client.disconnect();
	}
	
	public void sendCommands(List<String> commands, long time) {
		client.sendCommands(commands, time);
	}
	
	public void connect(String address) {
		client.connect(address);
	};
	
	public void setMessageListener(MessageListener callback) {
		client.setMessageListener(callback);
	}
	
	public byte[] transfer(byte[] cmd, int timeOut) {
		return client.transfer(cmd, timeOut);
	}
	
	public void writeDevice(String address) {
		client.writeDevice(address);
	}
}
