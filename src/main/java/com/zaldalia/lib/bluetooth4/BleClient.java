/*
 * Public contract for the Bluetooth layer; BleClientImpl maps each call onto a BlueService method,
 * sometimes under a different name.
 */
package com.zaldalia.lib.bluetooth4;

import java.util.List;

public interface BleClient {
	public void disconnect();
	public void setMessageListener(MessageListener callback);
	public void connect(String address);
	public void sendCommands(List<String> commands, long time);
	public byte[] transfer(byte[] b, int timeout);
	public void writeDevice(String address);
}
