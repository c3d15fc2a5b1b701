/*
 * Parses one reader message into hex and text fields using fixed offsets and length bytes, and
 * toHashtable returns them keyed by name. The constructor reads a header of lengths, then walks
 * the variable fields in order, each starting where the last one ended. byteAt and copyRange turn
 * reads past the end into 0 or a shorter array, so a short message yields short or empty fields
 * instead of an exception.
 */
package com.bbpos.device.core;

import java.util.Hashtable;

final class EncryptedCardPacket {
	String encCardData;
	String encCardRandomNumber;
	String ksn;
	String encPan;
	String encPanRandomNumber;
	String panSequenceNumber;
	String expiryDate;
	String macData;
	String macRandomNumber;
	String formatID;
	String finalMessage;
	
	EncryptedCardPacket(PacketContext packet, byte[] msgBytes) {
		int encCardDataLength, encCardRandomNumberLength, encPanRandomNumberLength, ksnLength, encPanLength;
		byte[] bytes;
		int offset;
		
		formatID = ByteUtils.byteToHexString((byte) byteAt(msgBytes, 1));
		
		// Bytes 2 and 3 form a big-endian length, so 0x01 0x20 copies 288 bytes from index 4; this
		// span includes the header and the fields parsed below.
		bytes = copyRange(msgBytes, 4, (byteAt(msgBytes, 2) << 8) | byteAt(msgBytes, 3));
		finalMessage = ByteUtils.toHexString(bytes);
		// The length bytes sit at 7 to 12, but the fields from 13 on come in a different order:
		// card random number, KSN, PAN, then PAN random number.
		encCardDataLength = (byteAt(msgBytes, 7) << 8) | byteAt(msgBytes, 8);
		encCardRandomNumberLength = byteAt(msgBytes, 9);
		encPanRandomNumberLength = byteAt(msgBytes, 10);
		ksnLength = byteAt(msgBytes, 11);
		encPanLength = byteAt(msgBytes, 12);
		bytes = copyRange(msgBytes, 13, encCardDataLength);
		encCardData = ByteUtils.toHexString(bytes);
		// Each offset advances by the bytes actually copied, so once the message runs out every
		// later field comes out empty.
		offset = 13 + bytes.length;
		
		bytes = copyRange(msgBytes, offset, encCardRandomNumberLength);
		encCardRandomNumber = ByteUtils.toHexString(bytes);
		offset += bytes.length;
		
		bytes = copyRange(msgBytes, offset, ksnLength);
		ksn = ByteUtils.toHexString(bytes);
		offset += bytes.length;
		
		bytes = copyRange(msgBytes, offset, encPanLength);
		encPan = ByteUtils.toHexString(bytes);
		offset += bytes.length;

		bytes = copyRange(msgBytes, offset, encPanRandomNumberLength);
		encPanRandomNumber = ByteUtils.toHexString(bytes);
		offset += bytes.length;

		bytes = copyRange(msgBytes, offset, 3);
		// The last four fields have fixed sizes of 3, 4, 4 and 4 bytes, and the first two are
		// decoded as text in the platform charset.
		panSequenceNumber = new String(bytes);
		offset += bytes.length;
		
		bytes = copyRange(msgBytes, offset, 4);
		expiryDate = new String(bytes);
		offset += bytes.length;

		bytes = copyRange(msgBytes, offset, 4);
		macData = ByteUtils.toHexString(bytes);
		offset += bytes.length;

		bytes = copyRange(msgBytes, offset, 4);
		macRandomNumber = ByteUtils.toHexString(bytes);
	}

	private static int byteAt(byte[] src, int index) {
		// Masking gives 0 to 255, so lengths never go negative, and an index past the end reads as
		// 0.
		return index < src.length ? src[index] & 0xFF : 0;
	}

	private static byte[] copyRange(byte[] src, int offset, int length) {
		// Clamps the length to what remains, so an offset at or past the end gives an empty array.
		int available = Math.max(0, src.length - offset);
		byte[] bytes = new byte[Math.min(length, available)];
		if (bytes.length > 0) {
			System.arraycopy(src, offset, bytes, 0, bytes.length);
		}
		return bytes;
	}

	// Collects the parsed fields by key and writes them to the debug log.
	Hashtable<String, String> toHashtable() {
		Hashtable<String, String> data = new Hashtable<String, String>();
		data.put("formatID", formatID);
		data.put("finalMessage", finalMessage);
		data.put("encCardData", encCardData);
		data.put("encCardRandomNumber", encCardRandomNumber);
		data.put("ksn", ksn);
		data.put("encPan", encPan);
		data.put("encPanRandomNumber", encPanRandomNumber);
		data.put("panSequenceNumber", panSequenceNumber);
		data.put("expiryDate", expiryDate);
		data.put("macData", macData);
		data.put("macRandomNumber", macRandomNumber);

		String log = "";
		log += "formatID: " + formatID + "\r\n";
		log += "finalMessage: " + finalMessage + "\r\n";
		log += "encCardData: " + encCardData + "\r\n";
		log += "encCardRandomNumber: " + encCardRandomNumber + "\r\n";
		log += "ksn: " + ksn + "\r\n";
		log += "encPan: " + encPan + "\r\n";
		log += "encPanRandomNumber: " + encPanRandomNumber + "\r\n";
		log += "panSequenceNumber: " + panSequenceNumber + "\r\n";
		log += "expiryDate: " + expiryDate + "\r\n";
		log += "macData: " + macData + "\r\n";
		log += "macRandomNumber: " + macRandomNumber + "\r\n";
		DebugLogger.log(log);
		return data;
	}
}
