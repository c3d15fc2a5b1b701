package com.bbpos.bluetooth;

/**
 * Passes that the audio link was released to the static listener. The owner is not kept.
 */
final class AudioReleasedRunnable implements Runnable {
	AudioReleasedRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onAudioReleased();
	}
}
