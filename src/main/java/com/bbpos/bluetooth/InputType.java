package com.bbpos.bluetooth;

/**
 * The input the device asks for with command 0x0B.
 */
public enum InputType {
	KEYPAD
}
