package com.bbpos.controller2;

import java.io.ByteArrayOutputStream;

final class PacketSendTask implements Runnable {
	private DeviceController reader;

	private final int chunkSize;

	private final byte[] data;

	private final int length;

	PacketSendTask(DeviceController deviceController, int chunkSize, byte[] data, int length) {
		this.reader = deviceController;
		this.chunkSize = chunkSize;
		this.data = data;
		this.length = length;
	}

	@Override
	public final void run() {
		// Packet: mode code, total chunk count, 1-based sequence number, then length bytes of
		// data.
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byteArrayOutputStream.write(DeviceController.modeCode);
		// 1000 pending bytes in 256-byte chunks gives 4. write(int) keeps only the low 8 bits.
		byteArrayOutputStream.write((int) Math.ceil(DeviceController.pendingData.length / (double) this.chunkSize));
		// The shared counter is incremented before it is written.
		int i = DeviceController.dataOffset + 1;
		DeviceController.dataOffset = i;
		byteArrayOutputStream.write(i);
		byteArrayOutputStream.write(this.data, 0, this.length);
		// A refused send is reported as DEVICE_BUSY.
		if (!this.reader.sendCommand((Command) new PosMessage((byte) 66, byteArrayOutputStream.toByteArray()))) {
			this.reader.onCommandError(ErrorCode.DEVICE_BUSY);
		}
	}
}
