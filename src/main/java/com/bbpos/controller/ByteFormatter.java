package com.bbpos.controller;

/**
 * The serial mode's session: between start and stop the serial port's streams, once the port is
 * open (SerialPortListener), become CommController's SERIAL link. formatBytes writes bytes as hex
 * for the serial and USB logs.
 */
final class ByteFormatter {
	static volatile boolean started = false;

	ByteFormatter(DeviceController controller) {
	}

	final void start() {
		started = true;
	}

	final void stop() {
		started = false;
	}

	static String formatBytes(byte[] data) {
		StringBuilder text = new StringBuilder();
		for (byte b : data) {
			text.append(String.format("%02X ", b & 0xFF));
		}
		return text.toString().trim();
	}
}
