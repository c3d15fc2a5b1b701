/*
 * Handles each LE scan result. It pulls a 128-bit service UUID from a fixed offset in the
 * advertisement record, applies the scanner's UUID filter, and registers and reports devices the
 * scanner has not yet listed.
 */
package com.zaldalia.lib.bluetooth4;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.zaldalia.lib.manager.GattNames;
import com.zaldalia.p27.un.lib.util.CodecUtil;

import java.util.UUID;

class LeScanCallbackImpl implements BluetoothAdapter.LeScanCallback {
    final BleScanner scanner;

    LeScanCallbackImpl(BleScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        CodecUtil.logDebug(BleScanner.TAG, "搜索到蓝牙>>>Name::"+device.getName()+">>>getAddress::"+device.getAddress());
        CodecUtil.logDebug(BleScanner.TAG, "scanRecord::"+CodecUtil.toHexString(scanRecord));

        // service UUID bytes from the advertisement record
        byte[] uuidBytes = new byte[16];
        UUID serviceUuid = null;

        // Needs at least 30 bytes (offset 14 plus 16); a shorter or null record leaves serviceUuid
        // null.
        if (scanRecord != null && scanRecord.length >= 14 + uuidBytes.length) {
	        for (int j = 0; j < uuidBytes.length; j++) {
	        	uuidBytes[j] = scanRecord[14 + j];
	        }
	        
	        
	        // Advertised 128-bit UUIDs are little-endian, so the 16 bytes are reversed before
	        // being read as a UUID.
	        byte[] reversed = CodecUtil.reverse(uuidBytes);
	        serviceUuid = GattNames.uuidFromBytes(reversed, 0);
	        
			CodecUtil.logDebug(BleScanner.TAG,"ScanDeviceCallback>>>onLeScan...\nUUID bytes = " + ByteUtil.toHex(reversed) + "\nreversed = "+ByteUtil.toHex(uuidBytes)+"\nUUID = " + serviceUuid.toString());
        }
		
        boolean doCallback = true;
        // With a filter set, a record without a UUID never matches, and an empty filter array
        // drops every device.
        if (scanner.filterUuids != null) {
        	CodecUtil.logDebug(BleScanner.TAG, "mUUIDFilterList is not null...");
            boolean foundMatch = false;
            for (UUID uuid : scanner.filterUuids) {
                if (serviceUuid != null && serviceUuid.equals(uuid)) {
                    foundMatch = true;
                }
            }
            if (foundMatch == false)
                doCallback = false;
        }
        if (doCallback) {
            // Known addresses are skipped, so each device is reported at most once while it stays
            // in the scanner's list.
            if (scanner.isKnownDevice(device) == false) {
            	CodecUtil.logDebug(BleScanner.TAG, "onDeviceDiscovered...");
                BleDevice newDevice = new BleDevice(scanner, device);
                scanner.devices.add(newDevice);
                scanner.callback.onDeviceDiscovered(device, rssi);
            }
        }
    }
}
