/*
 * Per-device record that BleScanner creates for each scanned or already connected device; apart
 * from the scanner link, only the address is readable, and BleScanner uses it to tell devices
 * apart.
 */
package com.zaldalia.lib.bluetooth4;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

import java.util.ArrayDeque;
import java.util.TimerTask;

public class BleDevice {

    // Common Fields

	final BleScanner scanner;

	private BluetoothDevice device;

    private BluetoothGatt gatt;
    private int state;
    private boolean connected;
    private int retryCount;
    private ArrayDeque<Object> commandQueue;
    private TimerTask timeoutTask;
    private long lastTime;
    private boolean busy;


	/**
	 * The constructor starts every record as disconnected, with a retry count of 5, an empty
	 * command queue, no GATT handle and not busy.
	 */
	@SuppressLint("NewApi")
	public BleDevice(BleScanner scanner, BluetoothDevice device) {
		this.scanner = scanner;
        this.device = device;
        gatt = null;
        state = BluetoothProfile.STATE_DISCONNECTED;
        connected = false;
        retryCount = 5;
        commandQueue = new ArrayDeque<Object>();
        timeoutTask = null;
        lastTime = 0;
        busy = false;
	}


	public String getAddress() {
		return device.getAddress();
	}
}
