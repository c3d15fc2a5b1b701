package com.bbpos.bluetooth;

/**
 * A packet of the reader protocol. getBytes() gives it as it goes on the link, before the
 * Bluetooth framing (0xAA, 0xCC escapes, 0xBB) that BluetoothController adds.
 */
abstract class Packet {
	/** A fragment of CardInfo's card-data key; see KeyFragment. */
	static final byte[] keyPart = new byte[4];

	abstract byte[] getBytes();

	/**
	 * The packet as 8-bit stereo samples for the audio jack, FSK at 11025 Hz with two bytes of
	 * lead-in and lead-out.
	 */
	final byte[] getAudioData() {
		return ToneSignalEncoder.encodeSignal(getBytes(), 11025, false, 2, 2, 0);
	}
}
