/*
 * Background reader that assembles one framed reply from the socket into BluetoothSerial.buffer
 * and publishes it by setting bufferCount. It reads chunks of up to 1024 bytes and appends them at
 * receivedCount. Once at least five bytes are in, it parses the 'LK' header, and it publishes when
 * the header's length shows the frame is complete. Bytes that arrive while a published frame is
 * still waiting for read() are discarded. On any read failure it marks the link closed and exits.
 */
package com.zaldalia.bluetooth.lib.serial;

import com.zaldalia.p27.un.lib.util.CodecUtil;

import java.io.IOException;

class ReceiveThread extends Thread {
	final BluetoothSerial serial;
	byte[] readBuffer = new byte[1024];

	public ReceiveThread(BluetoothSerial bs) {
		super();
		serial = bs;
		setPriority(Thread.MAX_PRIORITY);
	}

	// Frame header: 'L' 'K' followed by a two-byte data length
	private void parseHeader() {
		byte b1 = serial.buffer[0];
		byte b2 = serial.buffer[1];
		if (CodecUtil.toChar(b1) == 'L' && CodecUtil.toChar(b2) == 'K') {
			byte b3 = serial.buffer[2];
			byte b4 = serial.buffer[3];
			CodecUtil.log("BlueCom", "lenH::" + (int) CodecUtil.toChar(b3) + ">>>lenL::" + (int) CodecUtil.toChar(b4));
			// Example: if toChar gives 1 and 2 for the length bytes, dataLength is 258, and the
			// frame counts as complete at 264 bytes, the length plus six.
			serial.dataLength = (CodecUtil.toChar(b3) << 8) + CodecUtil.toChar(b4);
			CodecUtil.log("BlueCom", "dataLen::" + serial.dataLength);
			if (serial.receivedCount >= serial.dataLength + 6) {
				serial.frameReady = true;
			} else {
				serial.frameReady = false;
			}
		} else {
			// Without the header, the gathered bytes are dropped, and the next chunk is written
			// from offset zero.
			serial.dataLength = 0;
			serial.receivedCount = 0;
		}
	}

	public void run() {
		serial.receiving = true;
		serial.bufferCount = 0;
		serial.receivedCount = 0;
		serial.dataLength = 0;
		while (serial.connected && serial.receiving) {
			try {
				int readCount = 0;
				while (true) {
					CodecUtil.log("BlueCom", "开始接收数据...");
					readCount = serial.inputStream.read(readBuffer, 0,
							readBuffer.length);
					CodecUtil.log("BlueCom", "len::" + readCount + ">>>miBufDataSite::" + serial.bufferCount);
					// The end of the stream means the link is gone, as a failed read does.
					if (readCount < 0) {
						throw new IOException("end of stream");
					}
					if (0 < readCount && 0 == serial.bufferCount) {
						serial.receivedCount += readCount;
						// One growth step of 1024 is enough because a single read returns at most
						// readBuffer.length bytes; for example, receivedCount going from 2500 to
						// 3300 grows 3072 to 4096.
						if (serial.receivedCount > serial.bufferSize) {
							byte[] tempBuf = new byte[serial.bufferSize];
							System.arraycopy(serial.buffer, 0, tempBuf, 0,
									serial.bufferSize);
							serial.bufferSize += 1024;
							serial.buffer = new byte[serial.bufferSize];
							System.arraycopy(tempBuf, 0, serial.buffer, 0,
									tempBuf.length);
						}
						System.arraycopy(readBuffer, 0, serial.buffer,
								serial.receivedCount - readCount, readCount);
						// At least five bytes must be in, so the four header bytes at indices 0 to
						// 3 are present.
						if (serial.receivedCount >= 5) {
							if (0 == serial.dataLength)
							{
								parseHeader();
							}
							if (serial.frameReady) {
								serial.frameReady = false;
							} else {
								// A header parsed from an earlier chunk is checked against the new
								// count; with too few bytes the loop reads again.
								if (0 != serial.dataLength
										&& serial.receivedCount >= serial.dataLength + 6) {
									serial.dataLength = 0;
								} else {
									continue;
								}
							}

							// Waits until read() is not copying, then exposes the frame through
							// bufferCount, which read() polls.
							serial.acquire((byte) 3);
							serial.bytesReceived += serial.receivedCount;
							if (null != serial.buffer) {
								CodecUtil.log("BlueCom", "iReadCnt::" + serial.receivedCount);
								serial.bufferCount = serial.receivedCount;
								serial.receivedCount = 0;
								serial.dataLength = 0;
								serial.release((byte) 4);
							}
							// Leaves only the inner loop; while the link stays up, the outer loop
							// starts collecting the next frame.
							break;
						}
					}
				}
			} catch (IOException iox) {
				// Code 88 is reported only when a listener is set and the failure did not come
				// from an intentional close; both branches then mark the link down and end the
				// thread.
				if (null != serial.listener && !serial.closing) {
					serial.listener.onError(88);
					serial.inputStream = null;
					serial.outputStream = null;
					serial.socket = null;
					serial.connected = false;
					serial.receiving = false;
				} else {
					serial.inputStream = null;
					serial.outputStream = null;
					serial.socket = null;
					serial.connected = false;
					serial.receiving = false;
				}
				break;
			}
		}
	}
}
