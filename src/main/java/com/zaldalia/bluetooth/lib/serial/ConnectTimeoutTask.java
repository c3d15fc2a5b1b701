/*
 * Watchdog run on its own thread during BluetoothSerial.connect; it polls every 100 ms and stops
 * as soon as the owner reports connected. If timeoutMs passes since connectStart without a
 * connection, it closes the streams and socket itself. It must do this directly, because the
 * owner's close() returns early while connected is false, and closing the socket aborts the
 * blocking connect.
 */
package com.zaldalia.bluetooth.lib.serial;

import android.os.SystemClock;

import com.zaldalia.p27.un.lib.util.CodecUtil;

import java.io.IOException;

class ConnectTimeoutTask implements Runnable {
	final BluetoothSerial owner;
	private final long timeoutMs;

	ConnectTimeoutTask(BluetoothSerial bluetoothSerial, long timeoutMs) {
		owner = bluetoothSerial;
		this.timeoutMs = timeoutMs;
	}

	@Override
	public void run() {
		while (!owner.connected) {
			SystemClock.sleep(100);
			owner.connectCheck = System.currentTimeMillis();
			if (owner.connectCheck - owner.connectStart > this.timeoutMs) {
				break;
			}
		}
		CodecUtil.log("BlueCom", "mbConectOk::" + owner.connected);
		if (!owner.connected) {
			try {
				// closing is set first, so a running receive thread does not report this shutdown
				// to the listener.
				owner.closing = true;
				if (null != owner.inputStream) {
					owner.inputStream.close();
				}
				if (null != owner.outputStream) {
					owner.outputStream.close();
				}
				if (null != owner.socket) {
					owner.socket.close();
				}
				owner.connected = false;
			} catch (IOException e) {
				owner.inputStream = null;
				owner.outputStream = null;
				owner.socket = null;
				owner.connected = false;
			} finally {
				owner.closeTime = System.currentTimeMillis();
			}
		}
	}
}
