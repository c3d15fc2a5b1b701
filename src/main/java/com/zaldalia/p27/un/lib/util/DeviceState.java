package com.zaldalia.p27.un.lib.util;

/**
 * What the reader last told about itself.
 */
public class DeviceState {
	/** Serial number from the reply to the swipe command (tag 02). */
	public static String serialNumber;
}
