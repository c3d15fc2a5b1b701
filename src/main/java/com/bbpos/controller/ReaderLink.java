package com.bbpos.controller;

import android.util.Log;

import java.io.ByteArrayOutputStream;

/**
 * CommController's link to the reader in one mode: a sender for the frames out and a receiver
 * whose bytes come back here (DataSink) and are cut into frames; each frame's code is logged.
 */
final class ReaderLink implements DataSink {
	/**
	 * The older readers' device-version query: command 80 of their frame
	 * [code][sequence][kind][length high][length low][payload][XOR]. A reader of this protocol
	 * answers it with sequence 1, an older one with 0 and its version.
	 */
	private static final byte[] VERSION_QUERY = {80, 0, 0, 0, 3, 0, 0, -6, -87};

	private final ConnectionType type;
	SenderBase sender;
	ReceiverBase receiver;
	/** Set once the reader is known to speak this protocol. */
	volatile boolean ready = false;
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private byte[] probeAnswer;

	ReaderLink(ConnectionType type) {
		this.type = type;
	}

	final ConnectionType getType() {
		return type;
	}

	final void open() {
		sender.open();
		receiver.start();
	}

	final void close() {
		receiver.stop();
	}

	final void send(Apdu apdu) {
		Log.d("BBDeviceController", "send " + HexUtil.bytesToHex(apdu.command));
		sender.send(apdu.getBytes());
	}

	/**
	 * Asks an audio reader which protocol it speaks, waiting up to a second for each of three
	 * tries. An older reader is handed to its own SDK with its version (DeviceController.sendBytes);
	 * no answer is a TIMEOUT.
	 */
	final synchronized void prepare() {
		for (int tries = 0; tries < 3 && !ready; tries++) {
			probeAnswer = null;
			sender.send(VERSION_QUERY);
			try {
				wait(1000);
			} catch (InterruptedException e) {
			}
			byte[] answer = probeAnswer;
			if (answer != null && answer[1] == 0) {
				close();
				byte[] version = new byte[answer.length - 6];
				System.arraycopy(answer, 5, version, 0, version.length);
				CommController.busy = false;
				CommController.deviceController.sendBytes(version);
				return;
			}
			ready = answer != null;
		}
		if (!ready) {
			CommController.deviceController.reportError(ErrorCode.TIMEOUT, "");
		}
	}

	public final void onSignalStart() {
		buffer.reset();
	}

	public final void onSignalEnd() {
	}

	/**
	 * Collects bytes until a whole frame is in; a frame that fails its LRC is a CRC_ERROR.
	 */
	public final synchronized void onData(byte[] data) {
		if (!ready && data.length > 5 && data[0] == 80) {
			probeAnswer = data;
			notifyAll();
			return;
		}
		buffer.write(data, 0, data.length);
		byte[] bytes = buffer.toByteArray();
		int length = Apdu.frameLength(bytes, bytes.length);
		while (length > 0 && bytes.length >= length) {
			Apdu frame = Apdu.parse(bytes, length);
			buffer.reset();
			buffer.write(bytes, length, bytes.length - length);
			if (frame == null) {
				CommController.deviceController.reportError(ErrorCode.CRC_ERROR, "");
			} else {
				Log.d("BBDeviceController", "receive " + HexUtil.bytesToHex(frame.command));
				CommController.onFrame(frame);
			}
			bytes = buffer.toByteArray();
			length = Apdu.frameLength(bytes, bytes.length);
		}
	}
}
