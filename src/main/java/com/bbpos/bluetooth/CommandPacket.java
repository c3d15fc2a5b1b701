package com.bbpos.bluetooth;

import java.io.ByteArrayOutputStream;

/**
 * A command, from the app to the device or from the device to the app. On the link: the retry
 * flag (1 on a resend), the command byte, the data length high byte first, the data and
 * Checksum.compute over all of these.
 */
final class CommandPacket extends Packet {
	/** A fragment of CardInfo's card-data key; see KeyFragment. */
	static final byte[] keyPart = new byte[4];

	private final byte command;
	private final byte[] data;
	private byte flag;

	/**
	 * Null data is sent as none.
	 */
	CommandPacket(byte command, byte[] data) {
		this.command = command;
		this.data = data != null ? data : new byte[0];
	}

	final byte getCommand() {
		return command;
	}

	final byte getCommandId() {
		return command;
	}

	final byte commandId() {
		return command;
	}

	final byte getCode() {
		return command;
	}

	/**
	 * A command answers nothing but itself: a device command that repeats the last one acked is
	 * a resend, any other one answers the app's outstanding command.
	 */
	final byte requestCommandId() {
		return command;
	}

	final byte[] getData() {
		return data;
	}

	final byte[] getPayload() {
		return data;
	}

	final CommandPacket copy() {
		CommandPacket packet = new CommandPacket(command, data);
		packet.flag = flag;
		return packet;
	}

	final void setFlag(byte flag) {
		this.flag = flag;
	}

	@Override
	final byte[] getBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(flag);
		out.write(command);
		out.write(data.length >> 8);
		out.write(data.length);
		out.write(data, 0, data.length);
		out.write(Checksum.compute(out.toByteArray()));
		return out.toByteArray();
	}
}
