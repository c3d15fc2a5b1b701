/*
 * Runnable that sets the music stream volume to a level below its maximum and asks the system to
 * show its volume UI.
 */
package com.bbpos.controller;

import android.media.AudioManager;

final class VolumeAdjustTask implements Runnable {

    private final AudioManager audioManager;

    VolumeAdjustTask(DeviceController deviceController, AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    /**
     * For example, a stream maximum of 15 with volumeOffset 2 sets level 13; FLAG_SHOW_UI makes
     * the change visible to the user.
     */
    @Override
    public final void run() {
        // The level is the maximum minus AudioConfig.volumeOffset.
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - AudioConfig.volumeOffset, AudioManager.FLAG_SHOW_UI);
    }
}
