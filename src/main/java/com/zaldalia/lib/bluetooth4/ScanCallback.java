package com.zaldalia.lib.bluetooth4;

import android.bluetooth.BluetoothDevice;

/**
 * Lifecycle hooks BleScanner calls when a scan starts, finds a new device, or stops.
 */
public interface ScanCallback {
    public void onScanStarted();
    public void onDeviceDiscovered(BluetoothDevice aDevice,int rssi);
    public void onScanStopped();
}
