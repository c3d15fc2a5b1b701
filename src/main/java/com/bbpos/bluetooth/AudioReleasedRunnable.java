package com.bbpos.bluetooth;

/**
 * Holds no state; on run, calls onAudioReleased.
 */
final class AudioReleasedRunnable implements Runnable {
	AudioReleasedRunnable(WisePadController deviceController) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onAudioReleased();
	}
}
