package com.bbpos.bluetooth;

/**
 * A status answering one command: 0x00 accepted, 0xF0/0xF2 send again, 0xF1 not available, 0xF3
 * timeout, 0xF5/0xF6 battery low/critical. On the link: 0xF1, the command byte, the status and
 * Checksum.compute over these three.
 */
final class ResponsePacket extends Packet {
	/** A fragment of CardInfo's card-data key; see KeyFragment. */
	static final byte[] keyPart = new byte[4];

	private final byte command;
	private final byte status;

	ResponsePacket(byte command, byte status) {
		this.command = command;
		this.status = status;
	}

	/** The status. */
	final byte commandId() {
		return status;
	}

	final byte getStatusCode() {
		return status;
	}

	/** The command answered. */
	final byte requestCommandId() {
		return command;
	}

	final byte getCommandId() {
		return command;
	}

	@Override
	final byte[] getBytes() {
		byte[] bytes = {(byte) 0xF1, command, status, 0};
		bytes[3] = Checksum.compute(new byte[] {bytes[0], command, status});
		return bytes;
	}
}
