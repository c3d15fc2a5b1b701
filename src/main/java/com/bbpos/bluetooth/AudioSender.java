/*
 * Plays packets to the reader as audio and tracks the one command awaiting a reply. send records
 * the command and starts an AudioPlayTask on a new thread, and that task arms a ResponseTimer. A
 * matching response clears the command and cancels the timer, while a timeout or retry() resends
 * it up to four times before an error is reported. trySend refuses a new command while another is
 * still outstanding.
 */
package com.bbpos.bluetooth;

import android.media.AudioTrack;

import java.util.ArrayList;

final class AudioSender {

	/**
	 * Keeps the 20 most recent packets, dropping the oldest once a 21st is added.
	 */
	private ArrayList<Packet> history = new ArrayList<>();
	
	WisePadController reader;
	protected static final byte[] SYNC_TONE = {
			100, 100, 105, 110, 103, 0
	};

	static {
		byte[] padTone = {-60, 75, -122, 110};
	}
	
	AudioTrack audioTrack;
	ResponseTimer timeoutThread;
	int retryCount;
	Object lock;
	boolean streaming;

	protected CommandPacket lastCommand;
	private boolean awaitingReply;

	// always false, so timeouts follow the full retry limit
	final boolean retriesOnce() {
		return false;
	}

	final void send(Packet v) {
		if (timeoutThread != null) {
			timeoutThread.cancelled = true;
			timeoutThread = null;
		}
		
		if (v instanceof CommandPacket) {
			lastCommand = (CommandPacket) v;
		}
		
		new Thread(new AudioPlayTask(AudioSender.this, v.getAudioData())).start();
		
		history.add(v);
		if (history.size() > 20)
			history.remove(0);
	}

	protected final byte getCommandId() {
		return lastCommand != null? lastCommand.getCommandId() : (byte)-1;
	}

	protected final void handleResponse(ResponsePacket p) {
		if ((lastCommand != null && p.getCommandId() == lastCommand.getCommandId())
			|| p.getStatusCode() == -15) {
			
			clear();
		}
	}

	/**
	 * Non-command packets always go through. A command goes through only when none is outstanding,
	 * and retryCount restarts at 0.
	 */
	protected final boolean trySend(Packet v) {
		if (lastCommand == null || !(v instanceof CommandPacket)) {
			if (v instanceof CommandPacket) awaitingReply = false;
			retryCount = 0;
			send(v);
			return true;
		}
		else {
			return false;
		}
	}

	protected final void clear() {
		
		lastCommand = null;
		if (timeoutThread != null) {
			timeoutThread.cancelled = true;
			timeoutThread = null;
		}
	}

	protected final void retry() {
		
		if (this.lastCommand == null) {
			return;
		}
		
		if (timeoutThread != null) {
			timeoutThread.cancelled = true;
			timeoutThread = null;
		}
		
		CommandPacket toSend = this.lastCommand;
		clear();
		
		if (retryCount >= 4) {
			reader.notifyError(ErrorCode.CRC_ERROR, "");
		}
		else {
			retryCount++;
			send(toSend);
		}
	}
}
