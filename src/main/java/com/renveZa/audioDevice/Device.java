package com.renveZa.audioDevice;

/**
 * A peripheral reached through one channel: open it, exchange one piece of data, close it.
 */
public interface Device {
	int open();

	int close();

	/** Sends the data once and returns the reply, or a negative flag on failure. */
	ReadResult send(byte[] data);
}
