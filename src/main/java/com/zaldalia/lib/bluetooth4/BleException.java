/*
 * Checked exception BleScanner throws when it cannot obtain the Bluetooth manager or adapter.
 */
package com.zaldalia.lib.bluetooth4;

public class BleException extends Exception {
	public BleException(String message) {
        super(message);
    }
}
