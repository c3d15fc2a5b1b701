/*
 * Runnable that waits 50 ms and then sets the music stream to its maximum volume minus a fixed
 * step, so the change can run on a handler or thread apart from the broadcast.
 */
package com.bbpos.bluetooth;

import android.media.AudioManager;

final class VolumeResetTask implements Runnable {

    VolumeResetTask(HeadsetReceiver headsetReceiver, AudioManager audioManager,
            int volume) {
        this.audioManager = audioManager;
        this.volumeStep = volume;

    }

    private final AudioManager audioManager;
    private final int volumeStep;
	
	@Override
    public final void run() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		// With a maximum of 15, a step of 1 gives 14, and a step of 0 gives full volume.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)-volumeStep, 0);
	}


}
