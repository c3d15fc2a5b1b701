package com.bbpos.controller;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * What the serial port library reports: the port's streams once it is open, which start the
 * SERIAL link while serial mode is on.
 */
final class SerialPortListener {
	private final DeviceController controller;

	SerialPortListener(DeviceController controller) {
		this.controller = controller;
	}

	final void onOpened(InputStream input, OutputStream output) {
		if (ByteFormatter.started) {
			controller.startSerialStreams(input, output);
		}
	}
}
