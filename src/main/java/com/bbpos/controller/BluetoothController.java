package com.bbpos.controller;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * Brings up a Bluetooth reader for DeviceController: a classic one over an RFCOMM socket (the
 * caller's, or one opened here to the serial port profile), an LE one over the caller's GATT
 * connection, whose callback (getGattCallback) a WisePad reader's SDK takes over too.
 */
final class BluetoothController {
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private final DeviceController controller;
	private BluetoothSocket socket;
	private BluetoothGatt gatt;
	private GattCallbackHandler callback;

	BluetoothController(Context context, DeviceController controller) {
		this.controller = controller;
	}

	/**
	 * Connects on a worker thread; a socket that cannot be opened is FAIL_TO_START_BTV2.
	 */
	final void connect(final BluetoothDevice device, final BluetoothSocket given) {
		CommController.connecting = true;
		new Thread(new Runnable() {
			public void run() {
				BluetoothSocket opened = given;
				try {
					if (opened == null) {
						opened = device.createRfcommSocketToServiceRecord(SPP_UUID);
						opened.connect();
					}
				} catch (IOException e) {
					if (opened != null) {
						try {
							opened.close();
						} catch (IOException closeError) {
						}
					}
					CommController.connecting = false;
					controller.reportError(ErrorCode.FAIL_TO_START_BTV2, "");
					return;
				}
				socket = opened;
				controller.startSocketMode(opened, false);
				controller.postConnectedDevice(device != null ? device : opened.getRemoteDevice());
			}
		}).start();
	}

	final void connect(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, GattCallbackHandler handler, Object lock) {
		this.gatt = gatt;
		this.callback = handler;
		controller.startGattLe(gatt, characteristic, handler, false, lock);
		controller.postConnectedDevice(gatt.getDevice());
	}

	final GattCallbackHandler getGattCallback() {
		return callback;
	}

	final void resetClassic() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
			socket = null;
		}
	}

	final void resetLe() {
		if (gatt != null) {
			gatt.disconnect();
			gatt = null;
		}
		callback = null;
	}
}
