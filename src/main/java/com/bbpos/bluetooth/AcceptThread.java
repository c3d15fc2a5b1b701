package com.bbpos.bluetooth;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

final class AcceptThread extends Thread {
	boolean running;
	private BluetoothController core;

	void cancel() {
		running = true;
	}

	@Override
	public final void run() {
		BluetoothServerSocket tmp = null;
		BluetoothSocket socket = null;
		try {
			socket = tmp.accept();

            if (socket != null) {
            	// An accepted socket is handed to connectSocket.
            	core.connectSocket(socket);
            }
        } catch (IOException e) {
        	// When running is set by cancel(), the IOException is silent. Otherwise state is
        	// reset, FAIL_TO_START_BTV2 is reported, and connectThread is cleared under
        	// threadLock.
        	if (!running) {
        		WisePadController.setState(ConnectionType.NONE);
            	core.disconnect();
            	core.pendingDevice = null;
        		core.controller.notifyError(ErrorCode.FAIL_TO_START_BTV2, "");
        		synchronized (BluetoothController.threadLock) {
        			core.connectThread = null;
        		}
            }
        }
    }
	
}
