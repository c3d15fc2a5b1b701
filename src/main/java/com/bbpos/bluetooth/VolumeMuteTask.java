package com.bbpos.bluetooth;

import android.media.AudioManager;

/**
 * Mutes the music stream after a 50 ms pause, for the models whose HeadsetReceiver mutes off the
 * broadcast thread. An interrupted pause still mutes.
 */
final class VolumeMuteTask implements Runnable {
	private final AudioManager audioManager;

	VolumeMuteTask(HeadsetReceiver headsetReceiver, AudioManager audioManager) {
		this.audioManager = audioManager;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
		}
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
	}
}
