package com.bbpos.bluetooth;

/**
 * Passes that the audio link is busy to the static listener. The owner is not kept.
 */
final class AudioBusyRunnable implements Runnable {
	AudioBusyRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onAudioBusy();
	}
}
