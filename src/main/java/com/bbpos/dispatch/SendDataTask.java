/*
 * Once requestResponse() returns true, sends data to the reader. In device controller mode it
 * passes deviceHandler.sendData either the caller's parameters, with four enum entries converted
 * by ParamConverter, or the whole static dataBytes under the key "data". Otherwise it frames one
 * chunk and sends it as command 66.
 */
package com.bbpos.dispatch;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

final class SendDataTask implements Runnable {

	private final Hashtable parameters;
	private final byte[] data;
	private final int length;
	private EmvSwipeController controller;

	/**
	 * Run this task to send data to the device.
	 */
	SendDataTask(EmvSwipeController controller, Hashtable parameters, byte[] data, int length) {
		this.controller = controller;
		this.parameters = parameters;
		this.data = data;
		this.length = length;
	}

	public final void run() {

		boolean ready = controller.requestResponse();

		if (ready) {
			if (EmvSwipeController.deviceControllerMode) {
				if (parameters != null) {
					try {
						if (parameters.containsKey("encryptionMethod")) {
							// Converted values replace the originals in the caller's Hashtable; a
							// value of the wrong type throws ClassCastException, which the catch
							// below handles.
							parameters.put("encryptionMethod", ParamConverter.convertEncryptionMethod((EncryptionMethod)parameters.get("encryptionMethod")));
						}
						if (parameters.containsKey("encryptionKeySource")) {
							parameters.put("encryptionKeySource", ParamConverter.convertEncryptionKeySource((EncryptionKeySource)parameters.get("encryptionKeySource")));
						}
						if (parameters.containsKey("encryptionPaddingMethod")) {
							parameters.put("encryptionPaddingMethod", ParamConverter.convertEncryptionPaddingMethod((EncryptionPaddingMethod)parameters.get("encryptionPaddingMethod")));
						}
						if (parameters.containsKey("keyUsage")) {
							parameters.put("keyUsage", ParamConverter.convertKeyUsage((KeyUsage)parameters.get("keyUsage")));
						}

						EmvSwipeController.deviceHandler.sendData(parameters);
					}
					catch (Exception e) {
						e.printStackTrace();
						controller.postErrorCode(ErrorCode.INPUT_INVALID);
					}
				}
				else {
					// This local shadows the field data; the whole static dataBytes is sent
					// instead.
					Hashtable data = new Hashtable();
					data.put("data", EmvSwipeController.dataBytes);
					EmvSwipeController.deviceHandler.sendData(data);
				}
			}
			else {
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();

				// The frame is header, chunk count, chunk index, then the first length bytes of
				// data; a 500-byte dataBytes gives a count of ceil(500/240.0) = 3.
				buffer.write(Constants.headerByte);

				// total chunk count, then the running chunk index
				buffer.write((int)Math.ceil(EmvSwipeController.dataBytes.length/240.0));
				// chunkIndex is incremented before it is written and keeps its new value for the
				// next chunk.
				buffer.write(++EmvSwipeController.chunkIndex);
				buffer.write(data, 0, length);

				EmvSwipeController.commandTracker.reset();

				if (!controller.sendCommand(new DeviceCommand((byte) 66, buffer.toByteArray()))) {
					controller.postErrorCode(ErrorCode.DEVICE_BUSY);
				}
			}
		}
	}

}
