package com.bbpos.device.core;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.ArrayList;

/**
 * Sends messages to the reader as audio. Only one ApduCommand awaits a response at a time, in
 * lastCommand. CommandQueueThread drains the queue, and each APDU sent arms a
 * ResponseTimeoutThread.
 */
final class AudioPlayer {
	DeviceController controller;
	Context context;
	
	AudioTrack audioTrack;

	final Object outputLock = new Object();
	final Object queueLock = new Object();
	ArrayList<DeviceMessage> commandQueue;
	private CommandQueueThread queueThread;
	ResponseTimeoutThread timeoutThread;

	ApduCommand lastCommand;
	int retryCount; // Num of times tried to send
	boolean volumeBoosted; // Volume boost, toggled on each retry

	protected final static byte[] startTone = {
			(byte) (0xFF & 'd'),
			(byte) (0xFF & 'd'),
			(byte) (0xFF & 'i'),
			(byte) (0xFF & 'n'),
			(byte) (0xFF & 'g'),
			0,
	};
	protected final static byte[] secondTone = {
			(byte) 0xC4,
			(byte) (0xFF & 'K'),
			(byte) 0x86,
			(byte) (0xFF & 'n'),
	};

	private boolean purgePending = false;

	protected AudioPlayer(DeviceController controller, Context context) {
		commandQueue = new ArrayList<DeviceMessage>();
		
		this.controller = controller;
		this.context = context;

		// In stream mode one track keeps playing and messages are written into it. Otherwise
		// CommandQueueThread builds a static track for each message.
		if (Config.useStreamMode) {
			if (this.audioTrack != null) {
				try {
					this.audioTrack.stop();
					this.audioTrack.flush();
					this.audioTrack.release();
				} catch (Exception e) {

				}
			}

			// 8-bit stereo at 44100 Hz is 88200 bytes per second.
			int bufferSize = AudioTrack.getMinBufferSize(44100, 
					AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT);
			
			try {
				this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, 
						AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT, 
						bufferSize, AudioTrack.MODE_STREAM);
				this.audioTrack.setStereoVolume(1.0f, 1.0f);
				this.audioTrack.play();
			} catch (Exception e) {
			}
		}

	}

	// Watches a copy of the command for a missing response
	void startResponseTimer(ApduCommand lastCmd) {
		// An old timer is cancelled only through its flag. It still wakes after its sleep but then
		// does nothing.
		if (timeoutThread != null) {
			timeoutThread.timedOut = true;
			timeoutThread = null;
		}
		// The copy keeps the retry flag off the caller's command. Resends carry flag 0x01, except
		// command 0x50.
		lastCmd = (ApduCommand) lastCmd.copy();
		if (lastCmd.getCommandId() != 0x50) {
			lastCmd.setRetryFlag((byte) 0x01);
		}

		timeoutThread = new ResponseTimeoutThread(this,
				(ApduCommand) lastCmd);
		timeoutThread.start();
	}

	/**
	 * Releases the current track and, in stream mode, opens and starts a new
	 * one.
	 */
	protected final void recreateAudioTrack() {
		if (audioTrack != null) {
			try {
				audioTrack.stop();
				audioTrack.release();
				audioTrack = null;
			} catch (Exception e) {

			}
		}

		if (Config.useStreamMode) {
			int bufferSize = AudioTrack.getMinBufferSize(44100, 
					AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT);
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, 
					AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT, 
					bufferSize, AudioTrack.MODE_STREAM);
			audioTrack.setStereoVolume(1.0f, 1.0f);
			audioTrack.play();
		}
	}

	// Compares frame with previous command to see if they match and can be
	// cleared
	protected final void clearIfMatch(ResponseFrame frame) {
		// Matching ids clear the pending command, and so does response 0x86 for command 0x87. Any
		// frame with response code 0xF1 also clears it.
		if (lastCommand != null
				&& ((frame.getCommandId() == lastCommand.getCommandId())
				|| (frame.getCommandId() == ((byte) (0xFF & 0x86)) && lastCommand.getCommandId() == ((byte) (0xFF & 0x87))))) {
			// Match!
			clearCommand();
		} else if (frame.getResponseCode() == (byte) 0xF1) {
			clearCommand();
		}
	}

	protected final boolean enqueue(DeviceMessage msg) {
		// A new ApduCommand is refused while another awaits its response. Other messages are
		// always queued.
		if (lastCommand != null && msg instanceof ApduCommand) {
			return false;
		}
		if (msg instanceof ApduCommand) {
			purgePending = false;
		}

		// The retry count starts from zero on every enqueue, even for non-APDU messages.
		retryCount = 0;
		commandQueue.add(msg);

		synchronized (queueLock) {
			queueLock.notify();
		}
		return true;
	}

	protected final byte getCurrentCommandId() {
		if (lastCommand != null) {
			return lastCommand.getCommandId();
		}
		// 0xFF means no command is pending.
		return (byte) 0xFF;
	}

	protected final void clearCommand() {
		lastCommand = null;
		if (timeoutThread != null) {
			timeoutThread.timedOut = true;
			timeoutThread = null;
		}
	}

	/**
	 * Requeues directly rather than through enqueue, so retryCount is kept. Four resends are made
	 * before CRC_ERROR is reported and the command is dropped.
	 */
	protected final void retryCommand() {
		if (lastCommand == null) {
			return;
		}
		if (timeoutThread != null) {
			timeoutThread.timedOut = true;
			timeoutThread = null;
		}
		ApduCommand lastCmd = lastCommand;
		clearCommand();
		// exceeded retry threshold
		if (retryCount >= 4) {
			controller.notifyError(DeviceError.CRC_ERROR, "");
		} else {
			retryCount++;
			commandQueue.add(lastCmd);
			synchronized (queueLock) {
				queueLock.notify();
			}
		}
	}

	// Restarts the queue thread and, in stream mode, the audio track
	protected final void startThreads() {
		// Stops first so only one queue thread ever drains commandQueue.
		stopThreads();
		queueThread = new CommandQueueThread(this);
		queueThread.start();

		if (Config.useStreamMode) 
		{
			if (this.audioTrack != null) {
				try {
					this.audioTrack.stop();
					this.audioTrack.release();
				} catch (Exception e) {

				}
			}

			int bufferSize = AudioTrack.getMinBufferSize(44100, 
					AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT);
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, 
					AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT, 
					bufferSize, AudioTrack.MODE_STREAM);
			audioTrack.setStereoVolume(1.0f, 1.0f);
			audioTrack.play();

		}
		
		if (lastCommand != null) {
			startResponseTimer(lastCommand);
		}
	}

	/**
	 * Setting stopped and then notifying wakes a thread blocked in wait so it can exit. Any
	 * pending command and its timer are dropped.
	 */
	protected final void stopThreads() {
		if (queueThread != null) {
			queueThread.stopped = true;
			synchronized (queueLock) {
				queueLock.notify();
			}
			queueThread = null;
		}
		clearCommand();
	}

	/**
	 * Flipped on each timeout resend. While set, CommandQueueThread raises the volume by up to 4
	 * steps.
	 */
	protected final void toggleVolumeBoost() {
		volumeBoosted = !volumeBoosted;
	}
}
