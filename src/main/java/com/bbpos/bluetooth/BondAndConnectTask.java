package com.bbpos.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Build;

import java.lang.reflect.Method;

final class BondAndConnectTask implements Runnable {
	private BluetoothController core;
	private final BluetoothDevice device;
	
	BondAndConnectTask(BluetoothController core, BluetoothDevice device) {
		this.core = core;
		this.device = device;
	}
	
	@Override
	public final void run() {
		// On the listed manufacturer and models, the device is bonded before the socket connect.
		if (Build.MANUFACTURER.equalsIgnoreCase("samsung") || Build.MODEL.equalsIgnoreCase("Lenovo A830") || Build.MODEL.equalsIgnoreCase("7260A") || Build.MODEL.equalsIgnoreCase("HTC T528t") || Build.MODEL.equalsIgnoreCase("RAINBOW_T") || Build.MODEL.equalsIgnoreCase("Coolpad 8017") || Build.MODEL.equalsIgnoreCase("HUAWEI G750-T01")) {
			try {
				int bondState = device.getBondState();
				if (bondState == BluetoothDevice.BOND_NONE || bondState == BluetoothDevice.BOND_BONDING) {
					// createBond is called via reflection while bondLock is held, then this thread
					// blocks on it until BluetoothEventReceiver sees bonding end, so that end can't
					// come before the wait. Failures are swallowed and the connect proceeds anyway.
					Method m = device.getClass().getMethod("createBond", (Class[]) null);
        			synchronized (BluetoothController.bondLock) {
        				try {
        					m.invoke(device, (Object[]) null);
        					BluetoothController.bondLock.wait();
        				} catch (InterruptedException e) {}
        			}
				}
			} catch (Exception e) {}
		}

		// Any running accept or connect thread is cancelled first, so only one ConnectThread
		// exists.
		core.pendingDevice = device;
		if (core.acceptThread != null) {
			core.acceptThread.cancel();
			core.acceptThread = null;
		}
		if (core.connectThread != null) {
			core.connectThread.cancel();
			core.connectThread = null;
		}
		// Mode 4 is set before the new ConnectThread starts.
		core.setConnectStarted(true);
		core.onModeChanged(4);
		core.connectThread = new ConnectThread(core, device);
		core.connectThread.start();
	}
}
