/*
 * Lists five connection kinds, NONE among them, as plain constants without fields.
 */
package com.bbpos.bluetooth;

public enum ConnectionType
{
    NONE, AUDIO, BLUETOOTH_2, BLUETOOTH_4, SERIAL;
}
