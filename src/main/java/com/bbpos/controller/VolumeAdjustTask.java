package com.bbpos.controller;

import android.media.AudioManager;

/**
 * Runnable that sets the media stream volume relative to its maximum.
 */
final class VolumeAdjustTask implements Runnable {

    private final AudioManager audioManager;

    VolumeAdjustTask(DeviceController deviceController, AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public final void run() {
        // Stream 3 is STREAM_MUSIC and flag 1 is FLAG_SHOW_UI; the level is the maximum minus
        // AudioConfig.volumeOffset.
        this.audioManager.setStreamVolume(3, this.audioManager.getStreamMaxVolume(3) - AudioConfig.volumeOffset, 1);
    }
}
