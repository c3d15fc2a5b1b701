package com.bbpos.dispatch;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sends messages to the reader as audio (DeviceMessage.getAudioData). Only one DeviceCommand
 * awaits a response at a time, in lastCommand. CommandQueueThread drains the queue, and each
 * command sent arms a ResponseTimeoutThread.
 */
final class AudioHelper {
	EmvSwipeController controller;
	Context context;
	
	AudioTrack audioTrack;

	final Object outputLock = new Object();
	final Object queueLock = new Object();
	List<DeviceMessage> commandQueue;
	private CommandQueueThread queueThread;
	ResponseTimeoutThread timeoutThread;

	volatile DeviceCommand lastCommand;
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

	protected AudioHelper(EmvSwipeController controller, Context context) {
		commandQueue = Collections.synchronizedList(new ArrayList<DeviceMessage>());
		
		this.controller = controller;
		this.context = context;

		// In stream mode one track keeps playing and messages are written into it. Otherwise
		// CommandQueueThread builds a static track for each message.
		if (Constants.hardwareSupported) {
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
	void startResponseTimer(DeviceCommand lastCmd) {
		// An old timer is cancelled only through its flag. It still wakes after its sleep but then
		// does nothing.
		if (timeoutThread != null) {
			timeoutThread.timedOut = true;
			timeoutThread = null;
		}
		// The copy keeps the retry flag (the sequence byte) off the caller's command. Resends carry
		// flag 0x01, except command 0x50.
		if (lastCmd.getCommandCode() != 0x50) {
			lastCmd = new DeviceCommand(lastCmd.getCommandCode(), 0x01, lastCmd.getPayload());
		}

		timeoutThread = new ResponseTimeoutThread(this,
				lastCmd);
		timeoutThread.start();
	}

	/**
	 * Releases the current track and, in stream mode, opens and starts a new
	 * one.
	 */
	protected final void refreshConfig() {
		if (audioTrack != null) {
			try {
				audioTrack.stop();
			} catch (Exception e) {

			} finally {
				audioTrack.release();
				audioTrack = null;
			}
		}

		if (Constants.hardwareSupported) {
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
	protected final void clearIfMatch(DeviceMessage frame) {
		// Matching ids clear the pending command, and so does response 0x86 for command 0x87. Any
		// frame with response code 0xF1 also clears it.
		DeviceCommand command = lastCommand;
		if (command != null
				&& ((frame.getCommandCode() == command.getCommandCode())
				|| (frame.getCommandCode() == ((byte) (0xFF & 0x86)) && command.getCommandCode() == ((byte) (0xFF & 0x87))))) {
			// Match!
			completeCurrent();
		} else if (frame instanceof DeviceResponse && ((DeviceResponse) frame).getStatus() == (byte) 0xF1) {
			completeCurrent();
		}
	}

	protected final boolean sendCommand(DeviceCommand command) {
		return sendMessage(command);
	}

	protected final boolean sendMessage(DeviceMessage msg) {
		// A new DeviceCommand is refused while another awaits its response. Other messages are
		// always queued.
		if (lastCommand != null && msg instanceof DeviceCommand) {
			return false;
		}
		if (msg instanceof DeviceCommand) {
			purgePending = false;
		}

		// The retry count starts from zero on every message queued, acknowledgements too.
		retryCount = 0;
		commandQueue.add(msg);

		synchronized (queueLock) {
			queueLock.notify();
		}
		return true;
	}

	protected final byte getCurrentCommand() {
		DeviceCommand command = lastCommand;
		if (command != null) {
			return command.getCommandCode();
		}
		// 0xFF means no command is pending.
		return (byte) 0xFF;
	}

	// Answered (completeCurrent) or given up (cancelCurrent), the command in flight is dropped.
	protected final void cancelCurrent() {
		completeCurrent();
	}

	protected final void completeCurrent() {
		lastCommand = null;
		if (timeoutThread != null) {
			timeoutThread.timedOut = true;
			timeoutThread = null;
		}
	}

	/**
	 * Requeues directly rather than through sendMessage, so retryCount is kept. Four resends are made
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
		DeviceCommand lastCmd = lastCommand;
		completeCurrent();
		// exceeded retry threshold
		if (retryCount >= 4) {
			controller.postErrorCode(ErrorCode.CRC_ERROR);
		} else {
			retryCount++;
			commandQueue.add(lastCmd);
			synchronized (queueLock) {
				queueLock.notify();
			}
		}
	}

	// Restarts the queue thread and, in stream mode, the audio track
	protected final void startOutput() {
		// Stops first so only one queue thread ever drains commandQueue.
		stopOutput();
		queueThread = new CommandQueueThread(this);
		queueThread.start();

		if (Constants.hardwareSupported) 
		{
			if (this.audioTrack != null) {
				try {
					this.audioTrack.stop();
				} catch (Exception e) {

				} finally {
					this.audioTrack.release();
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
	protected final void stopOutput() {
		if (queueThread != null) {
			queueThread.stopped = true;
			synchronized (queueLock) {
				queueLock.notify();
			}
			queueThread = null;
		}
		completeCurrent();
	}

	/**
	 * Flipped on each timeout resend. While set, CommandQueueThread raises the volume by up to 4
	 * steps.
	 */
	protected final void toggleVolumeBoost() {
		volumeBoosted = !volumeBoosted;
	}
}
