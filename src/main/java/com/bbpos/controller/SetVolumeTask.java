/*
 * Runnable that, when run, sets the music stream volume to index 0 through the AudioManager given
 * at construction.
 */
package com.bbpos.controller;

import android.media.AudioManager;

final class SetVolumeTask implements Runnable {

    private final AudioManager audioManager;

    SetVolumeTask(DeviceController reader, AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public final void run() {
        // FLAG_SHOW_UI makes the system volume UI appear.
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_SHOW_UI);
    }

}
