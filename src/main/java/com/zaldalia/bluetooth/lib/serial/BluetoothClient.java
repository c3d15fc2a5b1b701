/*
 * Thin wrapper that owns one BluetoothSerial link and exchanges request and response byte arrays
 * over it. connect closes any open link and replaces it with a fresh BluetoothSerial for the given
 * address. sendAndReceive then writes a frame and blocks in read until a reply arrives or the
 * timeout runs out. The connected flag is refreshed from the serial link on each query.
 */
package com.zaldalia.bluetooth.lib.serial;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zaldalia.lib.bluetooth4.DeviceInfo;
import com.zaldalia.p27.un.lib.util.CodecUtil;

@SuppressLint("NewApi")
public class BluetoothClient extends Thread {
	private boolean connected = false;
	private BluetoothSerial serial = new BluetoothSerial();
	private byte[] buffer = new byte[5000];

	public void connect(String address, Context context, long timeout) {
		connected = serial.isConnected();
		if (connected) {
			serial.close();
		}
		serial = new BluetoothSerial(address, context);
		connected = serial.connect(timeout);
	}

	public boolean isConnected() {
		connected = serial.isConnected();
		return connected;
	}

	/**
	 * Returns null when not connected, when sendData is null, when write reports zero or a
	 * negative code, or when read gives null; a timed-out read still returns its two-byte marker.
	 */
	public byte[] sendAndReceive(byte[] sendData, int outTime) {
		byte[] result = null;
		connected = serial.isConnected();
		if (connected && null != sendData) {
			CodecUtil.log("ConnectDevice", "orderStr::" + CodecUtil.toHexString(sendData));
			int c = serial.write(sendData, outTime);
			CodecUtil.log("ConnectDevice", "c::" + c);
			buffer = serial.read();

			if (c > 0 && null != buffer) {
				CodecUtil.log("ConnectDevice", "jieshou::" + CodecUtil.toHexString(buffer));
				result = buffer;
			}
		}
		return result;
	}

	public boolean disconnect() {
		serial.close();
		this.connected = false;
		return this.connected;
	}

	public DeviceInfo getDeviceInfo() {
		if (this.serial.isConnected())
			return new DeviceInfo(this.serial.getDeviceName(),
					this.serial.getDeviceAddress(), this.serial.getDeviceId());
		return null;
	}

}
