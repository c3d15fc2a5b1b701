/*
 * Sets the music stream to its maximum minus Constants.VOLUME_OFFSET with no UI flags, for example
 * 13 for a maximum of 15 and an offset of 2; the ReaderDriver argument is not kept.
 */
package com.bbpos.dispatch;

import android.media.AudioManager;

final class VolumeRestoreTask implements Runnable {
    private final AudioManager audioManager;

    VolumeRestoreTask(ReaderDriver readerDriver, AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public final void run() {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - Constants.VOLUME_OFFSET, 0);
    }
}
