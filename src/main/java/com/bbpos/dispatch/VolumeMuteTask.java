package com.bbpos.dispatch;

import android.media.AudioManager;

/**
 * Mutes the music stream (stream 3) after the reader is unplugged, when Constants.USE_VOLUME_HANDLER
 * is set.
 */
final class VolumeMuteTask implements Runnable {
    private final AudioManager audioManager;

    VolumeMuteTask(ReaderDriver readerDriver, AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public final void run() {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    }
}
