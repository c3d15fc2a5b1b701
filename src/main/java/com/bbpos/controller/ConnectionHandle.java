package com.bbpos.controller;

import java.util.UUID;

/**
 * Whether the reader started (postConnectionHandle). uuid is the LE characteristic that takes a
 * whole frame per write and confirms each (BluetoothGattSender).
 */
public enum ConnectionHandle {
	SUCCESS,
	FAIL;

	static final UUID uuid = UUID.fromString("0000FFA3-0000-1000-8000-00805F9B34FB");
}
