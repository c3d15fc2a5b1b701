package com.bbpos.dispatch;

import android.media.AudioManager;

/**
 * Sets music-stream volume to the maximum minus VOLUME_OFFSET; posted 300 ms after a headset
 * plug-in.
 */
final class VolumeRestoreTask implements Runnable {
    private final AudioManager audioManager;

    VolumeRestoreTask(ReaderDriver readerDriver, AudioManager audioManager1) {
        this.audioManager = audioManager1;
    }

    public final void run() {
        audioManager.setStreamVolume(3, audioManager.getStreamMaxVolume(3) - Constants.VOLUME_OFFSET, 0);
    }
}
