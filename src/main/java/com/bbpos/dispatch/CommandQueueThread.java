package com.bbpos.dispatch;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Single consumer that plays queued messages as audio, one at a time in queue order.
 */
final class CommandQueueThread extends Thread {
	private AudioHelper owner;
	boolean stopped = false;

	CommandQueueThread(AudioHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		while (!stopped) {

			// The size is checked again after each wake, under the lock that producers notify
			// with, so a notify cannot fall between the check and the wait. stopOutput sets
			// stopped and notifies to end the wait.
			synchronized (owner.queueLock) {
				while (!stopped && owner.commandQueue.size() <= 0) {
					try {
						owner.queueLock.wait();
					} catch (InterruptedException e) {

					}
				}
			}

			if (stopped) {
				return;
			}

			DeviceMessage msg = owner.commandQueue.remove(0);
			// Sending any message cancels the timer of the previous one.
			if (owner.timeoutThread != null) {
				owner.timeoutThread.timedOut = true;
				owner.timeoutThread = null;
			}
			if (msg instanceof DeviceCommand) {
				owner.lastCommand = (DeviceCommand) msg;
			}

			byte msgBytes[] = msg.getAudioData();

			// Output message via audio
			int maxVolume = 0;
			synchronized (owner.outputLock) {
				AudioManager audioManager = (AudioManager) owner.context
						.getSystemService(Context.AUDIO_SERVICE);
				// For example, a maximum of 15 with offset 3 gives 12. Boosted, it is min(15, 16)
				// = 15.
				maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - Constants.VOLUME_OFFSET;

				if (owner.volumeBoosted) {
					maxVolume = Math.min(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), maxVolume + 4);
				}

				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
				// Volume was not applied: report it and retry with the volume UI shown
				if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != maxVolume) {
					owner.controller.postErrorCode(ErrorCode.VOLUME_WARNING_NOT_ACCEPTED);
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 
							AudioManager.FLAG_SHOW_UI);
				}

				// Without stream mode, a new static track at least the size of the message is
				// filled, then played.
				if (!Constants.hardwareSupported) {

					if (owner.audioTrack != null) {
						try {
							owner.audioTrack.stop();
						} catch (Exception e) {

						} finally {
							owner.audioTrack.release();
							owner.audioTrack = null;
						}
					}

					int minSize = AudioTrack.getMinBufferSize(44100, 
							AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT);
					int bufferSize = Math.max(minSize, msgBytes.length);
					owner.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, 
							AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT, 
							bufferSize, AudioTrack.MODE_STATIC);
					owner.audioTrack.setStereoVolume(1.0f, 1.0f);
					owner.audioTrack.write(msgBytes, 0, msgBytes.length);
					try {
						owner.audioTrack.play();
					} catch (Exception e) {

					}

					// Wait for playback: 8-bit stereo at 44100 Hz is 88200 bytes per second
					try {
						// For example, 8820 bytes sleep 100 + 30 = 130 ms, so the timer starts
						// only after playback.
						Thread.sleep((int) Math.ceil(1000.0 * msgBytes.length / (2 * 44100.0)) + 30);
					} catch (InterruptedException e) {

						e.printStackTrace();
					}

				} else {
					try {
						// Exceptions from the stream write are ignored, and the response timer is
						// still armed.
						owner.audioTrack.write(msgBytes, 0, msgBytes.length);
					} catch (Exception e) {

					}
				}
			}
			// Armed after output, so the timeout counts from the end of playback.
			DeviceCommand command = owner.lastCommand;
			if (command != null) {
				owner.startResponseTimer(command);
			}
		}
	}
}
