package com.bbpos.controller2;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;

/**
 * Connects the socket off the main thread. The socket is adopted only if the link is still in
 * state 4 when the connect returns.
 */
final class BluetoothConnectThread extends Thread {
    private BluetoothLink owner;
    private BluetoothSocket socket;

    final public void run() {
        // An ongoing discovery slows a connect attempt, so it is cancelled first.
        if(owner.adapter.isDiscovering()) {
            owner.adapter.cancelDiscovery();
        }
        try {
            this.socket.connect();
        } catch (Exception e) {
            DeviceController.setMode(ConnectionType.NONE);
            this.owner.disconnect();
            BluetoothLink.access$900(this.owner, null);
            this.owner.controller.notifyError(ErrorCode.FAIL_TO_START_BTV2);
            synchronized (BluetoothLink.syncLock) {
                BluetoothLink.access$1000(this.owner, null);
                return;
            }
        }
        synchronized (BluetoothLink.syncLock) {
            BluetoothLink.access$1000(this.owner, null);
        }

        if (this.owner.state == 4) {
            this.owner.setSocket(this.socket);
        } else {
            // The link has left state 4, so this socket is closed rather than adopted.
            try {
                this.socket.close();
            } catch (IOException e) {
            }
        }
    }
}
