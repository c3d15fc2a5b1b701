/*
 * Waits 50 ms, then sets the music stream to its maximum less the given step count, with flag 0 so
 * no volume UI appears.
 */
package com.bbpos.controller2;

import android.media.AudioManager;

final class VolumeRestoreTask implements Runnable
{
    VolumeRestoreTask(HeadsetPlugReceiver receiver, AudioManager audioManager, int volume)
    {
        this.audioManager = audioManager;
        this.volume = volume;
    }

    private final AudioManager audioManager;

    /**
     * Holds a step offset below the maximum, not an absolute level; with a maximum of 15 and an
     * offset of 4, the stream is set to 11.
     */
    private final int volume;


    public final void run()
    {
        try
        {
            Thread.sleep(50L);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - this.volume, 0);
    }
}
