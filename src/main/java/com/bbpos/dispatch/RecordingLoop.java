package com.bbpos.dispatch;

/**
 * Reads the recorder while it runs and feeds each sample to the decoder; every frame it completes
 * goes to the controller.
 */
final class RecordingLoop implements Runnable {
	private final AudioRecorder owner;

	RecordingLoop(AudioRecorder owner) {
		this.owner = owner;
	}

	public final void run() {
		byte[] buffer = new byte[4096];
		while (owner.running) {
			int read = owner.recorder.read(buffer, 0, buffer.length);
			// Little-endian 16-bit samples; a trailing odd byte is dropped.
			for (int i = 0; i + 1 < read; i += 2) {
				byte[] frame = owner.feed((short) ((buffer[i] & 0xFF) | (buffer[i + 1] << 8)));
				if (frame != null) {
					owner.deliver(DeviceMessage.parse(frame));
				}
			}
		}
	}
}
