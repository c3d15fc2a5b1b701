package com.bbpos.controller3;

/**
 * The link a BBDeviceController uses to reach its reader.
 */
public enum ReaderMode {
    NONE,
    AUDIO,
    BLUETOOTH_2,
    BLUETOOTH_4,
    SERIAL
}
