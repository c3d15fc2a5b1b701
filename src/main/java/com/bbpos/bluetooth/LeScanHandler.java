/*
 * Handles BLE scan results. Devices with one type of manufacturer record are dropped, each address
 * is taken only once, and names matching a filter string go into leDevices. A device also goes
 * into deviceList unless an entry with its name, minus any "-LE" ending, is already there, so a
 * listed classic device hides its LE twin.
 */
package com.bbpos.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.List;
import java.util.Locale;

final class LeScanHandler implements BluetoothAdapter.LeScanCallback {
	private BluetoothController core;
	
	LeScanHandler(BluetoothController core) {
		this.core = core;
	}

	@Override
	public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		List<AdStructure> records = AdStructure.parse(scanRecord);
		boolean isBluZ = false;
		for (int j=0; j<records.size(); j++) {
			// Skips devices whose advertising data holds a manufacturer-specific (type 0xFF)
			// record of length 14 with data[1] equal to 2.
			if (records.get(j).type == (byte)0xFF && records.get(j).length==14 && records.get(j).data[1]==2) {
				isBluZ = true;
				break;
			}
		}
		if (isBluZ) {
			return;
		}
		
		boolean isRecorded = false;
		for (int j=0; j<core.leDevices.size(); j++) {
			if (core.leDevices.get(j).getAddress().equals(device.getAddress())) {
				isRecorded = true;
				break;
			}
		}
		
		if (!isRecorded) {
			for (int j=0; j<core.names.length; j++) {
				if (device != null && device.getName() != null && device.getName().toLowerCase(Locale.ENGLISH).contains(core.names[j].toLowerCase(Locale.ENGLISH))) {
					// A device is added to leDevices even when deviceList already has its name, so
					// later results for that address stop at the check above.
					core.leDevices.add(device);
					String name = device.getName();
					// "Reader-LE" is compared as "Reader", ignoring case, against names already in
					// deviceList.
					if (name.endsWith("-LE")) {
						name = name.substring(0, name.length()-3);
					}
					boolean nameTaken = false;
					for (int k=0; k<core.deviceList.size(); k++) {
						if (core.deviceList.get(k).getName().equalsIgnoreCase(name)) {
							nameTaken = true;
							break;
						}
					}
					if (!nameTaken) {
						core.deviceList.add(device);
						// The listener only hears of the grown list in modes 1 and 2.
						if (core.mode == 2 || core.mode == 1) {
							core.controller.notifyPairedDevices(core.deviceList);
						}
					}
					return;
				}
			}
		}
	}
}
