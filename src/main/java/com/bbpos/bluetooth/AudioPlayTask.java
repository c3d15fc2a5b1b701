/*
 * Plays one packet's bytes as 44.1 kHz 8-bit stereo audio, then arms the reply timer for the
 * sender's current command. Playback and the sleep after it both happen under the sender's lock,
 * so concurrent tasks play one after another rather than overlapping.
 */
package com.bbpos.bluetooth;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

final class AudioPlayTask implements Runnable {
	private AudioSender owner;
	private final byte[] data;

	AudioPlayTask(AudioSender owner, byte[] b) {
		this.owner = owner;
		data = b;
	}

	@Override
	public final void run() {
		
		synchronized (owner.lock) {
			
			// Outside streaming mode each packet gets a fresh static-mode track, and any earlier
			// track is stopped and released first.
			if (!owner.streaming) {
				if (owner.audioTrack != null) {
					try {
						owner.audioTrack.stop();
					} catch (Exception e) {
					} finally {
						owner.audioTrack.release();
						owner.audioTrack = null;
					}
				}

				int bufSize = AudioTrack.getMinBufferSize(44100,
						AudioFormat.CHANNEL_OUT_STEREO,
						AudioFormat.ENCODING_PCM_8BIT);
				bufSize = Math.max(bufSize, data.length);
				
				owner.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
						44100, AudioFormat.CHANNEL_OUT_STEREO,
						AudioFormat.ENCODING_PCM_8BIT, bufSize,
						AudioTrack.MODE_STATIC);
				owner.audioTrack.setStereoVolume(1, 1);
				owner.audioTrack.write(data, 0, data.length);
				owner.audioTrack.play();
			}
			else {
				// streaming
				try {
					owner.audioTrack.write(data, 0, data.length);
				} catch (Exception e) {}
			}
			try {
				// 8-bit stereo at 44100 Hz plays 88200 bytes per second, so 8820 bytes gives a 100
				// ms wait, followed by a fixed 300 ms more.
				int delay = (int) Math.ceil(1000.0 * data.length / 88200.0);
				Thread.sleep(delay);
				
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		Object pending = owner.lastCommand;
		if (pending != null && pending instanceof CommandPacket) {
			
			if (owner.timeoutThread != null) {
				owner.timeoutThread.cancelled = true;
				owner.timeoutThread = null;
			}

			// The earlier timer is cancelled first so it cannot also fire, and the new timer gets
			// a copy of the command flagged 1.
			CommandPacket toSend = ((CommandPacket) pending).copy();
			toSend.setFlag((byte) 1);
			owner.timeoutThread = new ResponseTimer(owner, toSend);
			owner.timeoutThread.start();
		}
	}
}
