/*
 * Link kinds a reader can use; ConnectBluetoothTask branches only on BLUETOOTH_2 and BLUETOOTH_4.
 */
package com.bbpos.controller;

public enum ConnectionType {
    NONE,
    AUDIO,
    BLUETOOTH_2,
    BLUETOOTH_4,
    SERIAL,
    USB
}
