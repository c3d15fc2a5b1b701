package com.bbpos.controller;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * Stand-in, not product code: the serial port library (native "serial_port") that
 * DeviceController's serial mode opens. Here the port has no reader on it: open hands the
 * listener the port's streams, on which nothing ever arrives and what is written goes nowhere.
 */
final class SerialPortLibrary {
	private final SerialPortListener listener;
	private PipedOutputStream line;

	SerialPortLibrary(SerialPortListener listener) {
		this.listener = listener;
	}

	/** 1: the library is ready. */
	int getStatus() {
		return 1;
	}

	void open() throws IOException {
		line = new PipedOutputStream();
		listener.onOpened(new PipedInputStream(line), new OutputStream() {
			public void write(int b) {
			}
		});
	}

	void close() {
		try {
			if (line != null) {
				line.close();
			}
		} catch (IOException e) {
		}
	}
}
