/*
 * Starts card processing over whichever link is active. run picks a branch from DeviceController's
 * connection mode, builds a fresh CardProcessor wired to a ConfirmListener for the controller
 * instance, hands it the open link, and sets the shared transactionMode flag. All state it touches
 * is static on DeviceController and BluetoothLink, so those must be set up before it runs; a mode
 * that matches no branch does nothing.
 */
package com.bbpos.controller2;

import android.annotation.SuppressLint;

import com.bbpos.processing.CardProcessor;
import com.bbpos.processing.SessionCipher;

final class ConnectTask implements Runnable {
    private DeviceController reader;

    ConnectTask(DeviceController deviceController) {
        this.reader = deviceController;
    }

    @SuppressLint("NewApi")
    @Override
    public final void run() {
        if (DeviceController.getConnectionMode() == ConnectionType.BLUETOOTH_2) {
            DeviceController.cardProcessor = new CardProcessor(DeviceController.context, new ConfirmListener(DeviceController.instance));
            // The link manager's threads are stopped first, and only then is the processor started
            // on the device and socket held by BluetoothLink.
            DeviceController.linkManager.stopThreads();
            DeviceController.cardProcessor.startBluetooth2Socket(BluetoothLink.connectedDevice,
                    BluetoothLink.socket);
            DeviceController.transactionMode = true;
        } else if (DeviceController.getConnectionMode() == ConnectionType.BLUETOOTH_4) {
            DeviceController.cardProcessor = new CardProcessor(DeviceController.context, new ConfirmListener(DeviceController.instance));
            SessionCipher cipher = DeviceController.linkManager.createCipher();
            // With no cipher, the processor is still replaced, but no command is sent and
            // transactionMode is left unchanged.
            if (cipher != null) {
                DeviceController.cardProcessor.sendGattCommand(DeviceController.linkManager.gatt,
                        DeviceController.linkManager.characteristic, cipher, BluetoothLink.writeLock);
                DeviceController.transactionMode = true;
            }
        } else if (DeviceController.getConnectionMode() == ConnectionType.SERIAL) {
            DeviceController.transactionMode = true;
            DeviceController.cardProcessor = new CardProcessor(DeviceController.context, new ConfirmListener(DeviceController.instance));
            DeviceController.cardProcessor.startSerialMode();
        }
    }
}
