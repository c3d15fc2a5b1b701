package com.bbpos.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

/**
 * Connects the socket off the main thread. The socket is adopted only if the link is still in
 * mode 4 when the connect returns.
 */
final class ConnectThread extends Thread {
    private BluetoothController owner;
    private BluetoothSocket socket;

    /**
     * Opens the RFCOMM socket to the device's serial port service. A failure leaves socket null,
     * and run() then reports it like a failed connect.
     */
    ConnectThread(BluetoothController owner, BluetoothDevice device) {
        this.owner = owner;
        try {
            this.socket = device.createRfcommSocketToServiceRecord(BluetoothController.SPP_UUID);
        } catch (IOException e) {
        }
    }

    /**
     * Closing the socket makes a connect() in progress fail.
     */
    final void cancel() {
        try {
            this.socket.close();
        } catch (Exception e) {
        }
    }

    final public void run() {
        // An ongoing discovery slows a connect attempt, so it is cancelled first.
        if(owner.adapter.isDiscovering()) {
            owner.adapter.cancelDiscovery();
        }
        try {
            this.socket.connect();
        } catch (Exception e) {
            WisePadController.setState(ConnectionType.NONE);
            this.owner.disconnect();
            this.owner.pendingDevice = null;
            this.owner.controller.notifyError(ErrorCode.FAIL_TO_START_BTV2, "");
            synchronized (BluetoothController.threadLock) {
                this.owner.connectThread = null;
                return;
            }
        }
        synchronized (BluetoothController.threadLock) {
            this.owner.connectThread = null;
        }

        if (this.owner.mode == 4) {
            this.owner.connectSocket(this.socket);
        } else {
            // The link has left mode 4, so this socket is closed rather than adopted.
            try {
                this.socket.close();
            } catch (IOException e) {
            }
        }
    }
}
