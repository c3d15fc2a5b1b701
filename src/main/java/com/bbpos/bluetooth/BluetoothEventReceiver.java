/*
 * Turns system Bluetooth broadcasts into controller actions. Discovered classic devices are
 * filtered and either connected to at once or added to the shared device lists, depending on
 * core.mode. End of discovery, adapter shutdown and link loss change or stop the controller's
 * state, and the end of bonding wakes the thread waiting on bondLock.
 */
package com.bbpos.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Locale;

final class BluetoothEventReceiver extends BroadcastReceiver {
	private BluetoothController core;
	
	BluetoothEventReceiver(BluetoothController core) {
		this.core = core;
	}

	@SuppressLint("NewApi")	
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(BluetoothDevice.ACTION_FOUND)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device.getName() == null || device.getAddress() == null) {
            	return;
            }
            new StringBuilder(String.valueOf(device.getName())).append(" ").append(device.getAddress()).toString();
            WisePadController.onAudioReset();
    		if (!device.getName().endsWith("LE")) {
    			String address = device.getAddress();
    			// Parses the last two hex digits of the address: for "...:A4", 0xA4 is 164 and 164
    			// & 3 is 0, so it passes the check below; "...:A5" gives 1 and is ignored.
    			int lastByte = Short.parseShort(address.substring(address.length()-2, address.length()), 16);
    			if ((lastByte&0x03)==0) {
    				if (core.names != null) {
						// BluetoothDevice.getType() only exists from API 18, so older devices skip
						// the type test and every type except pure LE is accepted.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL || device.getType() == BluetoothDevice.DEVICE_TYPE_UNKNOWN) {
		        		// In mode 1 the first device whose name contains any filter string,
		        		// ignoring case, is taken at once; mode 2 collects every match.
		        		if (core.mode == 1) {
		        			for (int j=0; j<core.names.length; j++) {
								if (device != null && device.getName() != null && device.getName().toLowerCase(Locale.ENGLISH).contains(core.names[j].toLowerCase(Locale.ENGLISH))) {
									// Checking and switching to mode 3 under scanLock lets only
									// one broadcast claim a device, so a second match arriving
									// meanwhile breaks out without connecting twice.
									synchronized (BluetoothController.scanLock) {
										if (core.mode == 3) {
											break;
										}
										core.onModeChanged(3);
				        			}
									if (core.adapter.isDiscovering()) {
										core.adapter.cancelDiscovery();
									}
									WisePadController.onDeviceStateChanged();
									core.onDeviceFound(device);
									break;
								}
		        			}
		        		} else if (core.mode == 2) {
	        				// Devices already in classicDevices are matched by address and
	        				// skipped, so repeated ACTION_FOUND broadcasts add each device only
	        				// once.
	        				boolean isRecorded = false;
		        			for (int j=0; j<core.classicDevices.size(); j++) {
		        				if (core.classicDevices.get(j).getAddress().equals(device.getAddress())) {
		        					isRecorded = true;
		        					break;
		        				}
		        			}
		        			if (!isRecorded) {
		        				// A classic device replaces any list entry with the same name plus
		        				// "-LE", ignoring case, so "Reader" removes "Reader-LE"; the j--
		        				// keeps the index right after a removal.
		        				String nameBLE = new StringBuilder(String.valueOf(device.getName())).append("-LE").toString();
		        				for (int j=0; j<core.deviceList.size(); j++) {
									if (core.deviceList.get(j).getName().equalsIgnoreCase(nameBLE)) {
										core.deviceList.remove(j);
										j--;
									}
								}
		        				for (int j=0; j<core.names.length; j++) {
									if (device.getName().toLowerCase(Locale.ENGLISH).contains(core.names[j].toLowerCase(Locale.ENGLISH))) {
										if (core.mode == 2 || core.mode == 1) {
											core.classicDevices.add(device);
											core.deviceList.add(device);
											core.controller.notifyDevicesFound(core.deviceList);
										}
										break;
									}
								}
		        			}
		        		}
						}
    				}
    			}
    		}
		} else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
			// In mode 1 an ended discovery means nothing was found, so the receiver unregisters
			// itself; a failed unregister is ignored so onAudioFinished still runs.
			if (core.mode == 1) {
				WisePadController.setState(ConnectionType.NONE);
        		try {
        			context.unregisterReceiver(core.receiver);
        			core.setReceiver(null);
    			} catch (Exception e) {}
        		WisePadController.onAudioFinished();
			} else if (core.mode == 2) {
				// In mode 2 discovery is restarted each time it ends, so classic scanning keeps
				// going until the mode changes.
				core.adapter.startDiscovery();
			}
		} else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
			if (core.adapter.getState()==BluetoothAdapter.STATE_OFF || core.adapter.getState()==BluetoothAdapter.STATE_TURNING_OFF || core.adapter.getState()==BluetoothAdapter.STATE_DISCONNECTED || core.adapter.getState()==BluetoothAdapter.STATE_DISCONNECTING) {
				core.disconnect();
            	core.stopAll();
			}
		} else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// Only a disconnect of the device held in connectedDevice counts, and it is ignored in
			// modes 0 and 7.
			if (BluetoothController.connectedDevice != null && BluetoothController.connectedDevice.getAddress().equals(device.getAddress())) {
				if (core.mode != 7 && core.mode != 0) {
					core.disconnect();
					core.stopAll();
				}
			}
		} else if (action.equals("android.bluetooth.device.action.ACL_DISCONNECT_REQUESTED")) {
			if (core.mode != 7 && core.mode != 0) {
				core.disconnect();
				core.stopAll();
			}
        } else if (action.equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) {
        	int previousBondState = intent.getIntExtra("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", -1);
        	int bondState = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", -1);
			// Only a move out of BOND_BONDING, to bonded or none, counts; notify wakes the thread
			// that called createBond and is waiting on bondLock.
			if (previousBondState == BluetoothDevice.BOND_BONDING && (bondState == BluetoothDevice.BOND_BONDED || bondState == BluetoothDevice.BOND_NONE)) {
				synchronized (BluetoothController.bondLock) {
					BluetoothController.bondLock.notify();
				}
			}
        }
	}

}
