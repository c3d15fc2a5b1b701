/*
 * Plays one encoded command through a static AudioTrack owned by the AudioSender, as 44.1 kHz
 * stereo 8-bit PCM. It holds the sender's monitor while playing and waiting, so two clips never
 * overlap. After the clip's playing time plus 300 ms, it checks the sender's pending PosMessage.
 * If there is one, it replaces any running PacketTimeoutThread with a new one built on a copy
 * whose status is set to 1, which arms the resend or timeout handling.
 */
package com.bbpos.controller2;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

final class AudioPlayTask implements Runnable
{
    private final byte[] data;

    AudioPlayTask(AudioSender sender, byte[] data)
    {
        this.owner = sender;
        this.data = data;
    }

    private AudioSender owner;

    public final void run()
    {
        synchronized (this.owner)
        {
            if (!this.owner.isStopped())
            {
                // The earlier track is stopped and released before a new one is built, so the
                // sender holds at most one track.
                if (this.owner.audioTrack != null)
                    try
                    {
                        this.owner.audioTrack.stop();
                    }
                    catch (Exception e) {}
                    finally
                    {
                        this.owner.audioTrack.release();
                        this.owner.audioTrack = null;
                    }
                // A static track must hold the whole clip, so its buffer is at least the data length.
                int bufferSize = Math.max(AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT), this.data.length);
                this.owner.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT, bufferSize, AudioTrack.MODE_STATIC);
                this.owner.audioTrack.setStereoVolume(1.0F, 1.0F);
                this.owner.audioTrack.write(this.data, 0, this.data.length);
                this.owner.audioTrack.play();
            }
            else
            {
                try
                {
                    this.owner.audioTrack.write(this.data, 0, this.data.length);
                }
                catch (Exception e) {}
            }
            try
            {
                // 88200 bytes per second is 44100 frames times 2 channels times 1 byte, so an
                // 8820-byte clip sleeps 100 ms.
                Thread.sleep((int)Math.ceil(1000.0D * this.data.length / 88200.0D));
                Thread.sleep(300L);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        Object pending = this.owner.lastPacket;
        if ((pending != null) && ((pending instanceof PosMessage)))
        {
            if (this.owner.sendThread != null)
            {
                // The old timer is cancelled first, so it cannot resend after the new one starts.
                this.owner.sendThread.cancelled = true;
                this.owner.sendThread = null;
            }
            PosMessage p = (PosMessage)((PosMessage)pending).copy();
            p.setStatus((byte)1);
            this.owner.sendThread = new PacketTimeoutThread(this.owner, p);
            this.owner.sendThread.start();
        }
    }
}
