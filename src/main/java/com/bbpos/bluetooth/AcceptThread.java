package com.bbpos.bluetooth;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

final class AcceptThread extends Thread {
	boolean running;
	private BluetoothController core;
	private BluetoothServerSocket serverSocket;

	AcceptThread(BluetoothController core) {
		this.core = core;
	}

	/**
	 * Closing the server socket ends a waiting accept() with an IOException, which running keeps
	 * silent.
	 */
	void cancel() {
		running = true;
		try {
			if (serverSocket != null) {
				serverSocket.close();
			}
		} catch (IOException e) {
		}
	}

	@Override
	public final void run() {
		BluetoothServerSocket tmp = null;
		BluetoothSocket socket = null;
		try {
			// listens on the serial port profile, which the reader connects to
			tmp = core.adapter.listenUsingRfcommWithServiceRecord("SPP", BluetoothController.SPP_UUID);
			serverSocket = tmp;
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
