package com.renveZa.audioDevice;

/**
 * Outcome of one exchange: a flag (AudioDevice.OK or a negative error), the data received and the
 * time the analysis took in milliseconds.
 */
public class ReadResult {
	public int flag;
	public byte[] data;
	public long consumeTime;

	public ReadResult(int flag, byte[] data) {
		this.flag = flag;
		this.data = data;
	}
}
