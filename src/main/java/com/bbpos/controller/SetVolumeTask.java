package com.bbpos.controller;

import android.media.AudioManager;

final class SetVolumeTask implements Runnable {

    private final AudioManager audioManager;

    SetVolumeTask(DeviceController reader, AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public final void run() {
        // Flag value 1 is AudioManager.FLAG_SHOW_UI, so the system volume UI appears.
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 1);
    }

}
