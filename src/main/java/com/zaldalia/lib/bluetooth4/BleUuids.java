/*
 * Holds three UUID strings and parses two of them into UUID constants when the class loads; the
 * strings are not final, so reassigning them later does not change the parsed constants.
 */
package com.zaldalia.lib.bluetooth4;

import java.util.UUID;

public class BleUuids {
	public static String SERVICE_UUID_STRING = "49535343-fe7d-4ae5-8fa9-9fafd205e455";
	public static String WRITE_UUID_STRING = "49535343-1e4d-4bd9-ba61-23c647249616";
	public static String NOTIFY_UUID_STRING = "49535343-8841-43f4-a8d4-ecbe34729bb3";
	public static final UUID WRITE_UUID = UUID.fromString(WRITE_UUID_STRING);
	public static final UUID NOTIFY_UUID = UUID.fromString(NOTIFY_UUID_STRING);
}
