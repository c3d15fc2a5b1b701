package com.bbpos.bluetooth;

import java.io.ByteArrayOutputStream;

final class PacketSendRunnable implements Runnable {
	private WisePadController reader;

	private final int chunkSize;

	private final byte[] data;

	private final int length;

	PacketSendRunnable(WisePadController reader, int chunkSize, byte[] data, int length) {
		this.reader = reader;
		this.chunkSize = chunkSize;
		this.data = data;
		this.length = length;
	}

	@Override
	public final void run() {
		// Packet: protocol version code, total chunk count, 1-based sequence number, then length
		// bytes of data.
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byteArrayOutputStream.write(WisePadController.protocolVersionCode);
		// 1000 pending bytes in 256-byte chunks gives 4. write(int) keeps only the low 8 bits.
		byteArrayOutputStream.write((int) Math.ceil(WisePadController.pendingData.length / (double) this.chunkSize));
		// The shared counter is incremented before it is written.
		int i = WisePadController.packetIndex + 1;
		WisePadController.packetIndex = i;
		byteArrayOutputStream.write(i);
		byteArrayOutputStream.write(this.data, 0, this.length);
		// A refused send is reported as DEVICE_BUSY.
		if (!this.reader.sendRequest(new CommandPacket((byte) 0x42, byteArrayOutputStream.toByteArray()))) {
			this.reader.notifyError(ErrorCode.DEVICE_BUSY, "");
		}
	}
}
