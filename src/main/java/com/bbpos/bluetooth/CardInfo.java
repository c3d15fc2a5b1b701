/*
 * Parses one card-swipe record into text fields, choosing a layout by its first byte: 0x16, 0x54,
 * 0x36, 0x1C or 0x60. Fixed layouts read each field at a known offset. The 0x54 and 0x60 layouts
 * use a bitmap to say which fields follow, in order, and 0x60 first decrypts its payload and
 * checks a trailing checksum. A record that is too short or fails a check is reported to the
 * parser's listener as CRC_ERROR, and parsing stops there. An unknown first byte leaves every
 * field empty. toHashtable then exports the fields and logs them.
 */
package com.bbpos.bluetooth;

import java.util.Hashtable;

final class CardInfo {
	String formatId;
	String maskedPan;
	String pan;
	String expiryDate;
	String cardholderName;
	String ksn;
	String serviceCode;
	String track1Length;
	String track2Length;
	String track3Length;
	String encTracks;
	String encTrack1;
	String encTrack2;
	String encTrack3;
	String partialTrack;
	String track1Status;
	String track2Status;
	String track3Status;
	String trackEncoding;
	String productType;
	
	CardInfo(CommandParser parser, byte[] data) {
		// Every field starts as an empty string, so a field a layout does not fill is exported as
		// "" rather than null, which Hashtable.put rejects.
		formatId = "";
		maskedPan = "";
		pan = "";
		expiryDate = "";
		cardholderName = "";
		ksn = "";
		serviceCode = "";
		track1Length = "";
		track2Length = "";
		track3Length = "";
		encTracks = "";
		encTrack1 = "";
		encTrack2 = "";
		encTrack3 = "";
		partialTrack = "";
		track1Status = "";
		track2Status = "";
		track3Status = "";
		trackEncoding = "";
		productType = "";
		
		// An empty record has no format byte, so it is reported before data[0] is read.
		if (data.length == 0) {
			parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
			return;
		}
		// Layout 0x16 holds trackLen at 1, PAN head at 2–3, tail at 4–5, expiry at 6–7, a 26-byte
		// name block at 8–33, the KSN at 34–43 and 64 encrypted track bytes at 44–107, which is
		// why 108 bytes are required.
		if (data[0] == (byte)0x16) {
			if (data.length < 108) {
				parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
				return;
			}
			// formatId is decimal text here and in the 0x1C layout, but hex text in the other
			// layouts.
			formatId = "" + (data[0] & 0xFF);
			int trackLen = data[1] & 0xFF;
			byte[] head = new byte[2];
			System.arraycopy(data, 2, head, 0, head.length);
			String headHex = ByteUtil.toHex(head);
			byte[] tail = new byte[2];
			System.arraycopy(data, 4, tail, 0, tail.length);
			String tailHex = ByteUtil.toHex(tail);
			
			// The masked PAN is the head hex, then one X for each unit of trackLen minus both hex
			// lengths, then the tail hex. trackLen 16 with 4-character head and tail gives 8 X's,
			// and no X is added when trackLen is not larger than the two lengths together.
			maskedPan = headHex;
			for (int i = 0; i < trackLen - headHex.length() - tailHex.length(); i++)
				maskedPan = maskedPan + "X";
			maskedPan = maskedPan + tailHex;
			
			byte[] expiry = new byte[2];
			System.arraycopy(data, 6, expiry, 0, expiry.length);
			expiryDate = ByteUtil.toHex(expiry);
			
			byte[] name = new byte[26];
			System.arraycopy(data, 8, name, 0, name.length);
			partialTrack = new String(name);
            // cardholderName keeps the text before the first ^ in the name block, or the whole
            // block if there is none, while partialTrack keeps the block unchanged.
            int separatorIndex = partialTrack.indexOf("^");
            if (separatorIndex >= 0){
                cardholderName = partialTrack.substring(0, separatorIndex);
            }
            else {
                cardholderName = partialTrack;
            }
			
			byte[] ksnData = new byte[10];
			System.arraycopy(data, 34, ksnData, 0, ksnData.length);
			ksn = ByteUtil.toHex(ksnData);
			
			byte[] encTracksData = new byte[64];
			System.arraycopy(data, 44, encTracksData, 0, encTracksData.length);
			encTracks = ByteUtil.toHex(encTracksData);
			
			return;
		}
		else if (data[0] == (byte)0x54) { // bitmap selects the fields that follow
			formatId = "" + ByteUtil.byteToHex(data[0]);
			if (data.length < 3) {
				parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
				return;
			}
			// The bitmap sits at data[2], and the selected fields start at offset 3 in bit order,
			// from 0x80 down.
			byte bitmap = data[2];
			int index = 3;
			// required adds each selected field's size to 3 before anything is read, so bitmap
			// 0xC0 needs 3 + 6 + 2 = 11 bytes.
			int required = index;
			if ((bitmap & (byte)0x80) != 0) required += 6;
			if ((bitmap & (byte)0x40) != 0) required += 2;
			if ((bitmap & (byte)0x20) != 0) required += 26;
			if ((bitmap & (byte)0x10) != 0) required += 10;
			if ((bitmap & (byte)0x08) != 0) required += 2;
			if ((bitmap & (byte)0x04) != 0) required += 64;
			if ((bitmap & (byte)0x02) != 0) required += 24;
			if ((bitmap & (byte)0x01) != 0) required += 56;
			if (data.length < required) {
				parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
				return;
			}
			if ((bitmap & (byte)0x80) != 0) {
				// The 6-byte PAN block holds trackLen at 3, head at 4–6 and tail at 7–8, so index
				// moves from 3 to 9.
				int trackLen = data[3] & 0xFF;
				byte[] head = new byte[3];
				System.arraycopy(data, 4, head, 0, head.length);
				String headHex = ByteUtil.toHex(head);
				byte[] tail = new byte[2];
				System.arraycopy(data, 4 + head.length, tail, 0, tail.length);
				String tailHex = ByteUtil.toHex(tail);
				index += (4 + head.length + tail.length - 3);
				
				maskedPan = headHex;
				for (int i = 0; i < trackLen - headHex.length() - tailHex.length(); i++)
					maskedPan = maskedPan + "X";
				maskedPan = maskedPan + tailHex;
			}
			if ((bitmap & (byte)0x40) != 0) {
				byte[] expiry = new byte[2];
				System.arraycopy(data, index, expiry, 0, expiry.length);
				index += expiry.length;
				expiryDate = ByteUtil.toHex(expiry);
			}
			if ((bitmap & (byte)0x20) != 0) {
				byte[] name = new byte[26];
				System.arraycopy(data, index, name, 0, name.length);
				index += name.length;
				// Unlike layout 0x16, the 26-byte name is used whole, with no split at ^.
				cardholderName = new String(name);
			}
			if ((bitmap & (byte)0x10) != 0) {
				byte[] ksnData = new byte[10];
				System.arraycopy(data, index, ksnData, 0, ksnData.length);
				index += ksnData.length;
				ksn = ByteUtil.toHex(ksnData);
			}
			if ((bitmap & (byte)0x08) != 0) {
				byte[] serviceCodeData = new byte[2];
				System.arraycopy(data, index, serviceCodeData, 0, serviceCodeData.length);
				index += serviceCodeData.length;
				// serviceCode drops the first character of the two bytes' hex.
				serviceCode = ByteUtil.toHex(serviceCodeData).substring(1);
			}
			if ((bitmap & (byte)0x04) != 0) { // encrypted track 1
				byte[] track1Data = new byte[64];
				System.arraycopy(data, index, track1Data, 0, track1Data.length);
				index += track1Data.length;
				encTrack1 = ByteUtil.toHex(track1Data);
			}
			if ((bitmap & (byte)0x02) != 0) { // encrypted track 2
				byte[] track2Data = new byte[24];
				System.arraycopy(data, index, track2Data, 0, track2Data.length);
				index += track2Data.length;
				encTrack2 = ByteUtil.toHex(track2Data);
			}
			if ((bitmap & (byte)0x01) != 0) { // encrypted track 3
				byte[] track3Data = new byte[56];
				System.arraycopy(data, index, track3Data, 0, track3Data.length);
				index += track3Data.length;
				encTrack3 = ByteUtil.toHex(track3Data);
			}
			return;
		}
		else if (data[0] == (byte)0x36) {
			// Layout 0x36 holds trackLen at 1, head at 2–4, tail at 5–6, expiry at 7–8, the name
			// at 9–34, the KSN at 35–44 and length bytes at 45–46, then 120 encrypted bytes at
			// 47–166, which makes the 167-byte minimum.
			if (data.length < 167) {
				parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
				return;
			}
			formatId = "" + ByteUtil.byteToHex(data[0]);
			int trackLen = data[1] & 0xFF;
			byte[] head = new byte[3];
			System.arraycopy(data, 2, head, 0, head.length);
			String headHex = ByteUtil.toHex(head);
            int index = 5;
			byte[] tail = new byte[2];
			System.arraycopy(data, index, tail, 0, tail.length);
			String tailHex = ByteUtil.toHex(tail);
            index += tail.length;
			
			maskedPan = headHex;
			for (int i = 0; i < trackLen - headHex.length() - tailHex.length(); i++)
				maskedPan = maskedPan + "X";
			maskedPan = maskedPan + tailHex;
			
			byte[] expiry = new byte[2];
			System.arraycopy(data, index, expiry, 0, expiry.length);
			index += expiry.length;
			expiryDate = ByteUtil.toHex(expiry);
			
			byte[] name = new byte[26];
			System.arraycopy(data, index, name, 0, name.length);
			index += name.length;
			cardholderName = new String(name);
			
			byte[] ksnData = new byte[10];
			System.arraycopy(data, index, ksnData, 0, ksnData.length);
			index += ksnData.length;
			ksn = ByteUtil.toHex(ksnData);
			
			// a length byte of 0xFF means the track is absent
			track1Length = data[index++] == (byte)0xFF ? "0" : String.valueOf(data[index-1] & 0xFF);
			track2Length = data[index++] == (byte)0xFF ? "0" : String.valueOf(data[index-1] & 0xFF);
			
			// The 120-byte block always starts right after the two length bytes, whatever those
			// lengths say.
			byte[] encTracksData = new byte[120];
			System.arraycopy(data, index, encTracksData, 0, encTracksData.length);
			encTracks = ByteUtil.toHex(encTracksData);
			
			return;
		}
		else if (data[0] == (byte)0x1C) {
			// Layout 0x1C uses the same positions as 0x36 up to offset 45. Status bytes for tracks
			// 1 and 2 follow at 45–46 and length bytes at 47–48, then 120 encrypted bytes at
			// 49–168.
			if (data.length < 187) {
				parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
				return;
			}
			formatId = "" + (data[0] & 0xFF);
			int trackLen = data[1] & 0xFF;
			byte[] head = new byte[3];
			System.arraycopy(data, 2, head, 0, head.length);
			String headHex = ByteUtil.toHex(head);
            int index = 5;
			byte[] tail = new byte[2];
			System.arraycopy(data, index, tail, 0, tail.length);
			String tailHex = ByteUtil.toHex(tail);
            index += tail.length;
			
			maskedPan = headHex;
			for (int i = 0; i < trackLen - headHex.length() - tailHex.length(); i++)
				maskedPan = maskedPan + "X";
			maskedPan = maskedPan + tailHex;
			
			byte[] expiry = new byte[2];
			System.arraycopy(data, index, expiry, 0, expiry.length);
			index += expiry.length;
			expiryDate = ByteUtil.toHex(expiry);
			
			byte[] name = new byte[26];
			System.arraycopy(data, index, name, 0, name.length);
			index += name.length;
			cardholderName = new String(name);
			
			byte[] ksnData = new byte[10];
			System.arraycopy(data, index, ksnData, 0, ksnData.length);
			index += ksnData.length;
			ksn = ByteUtil.toHex(ksnData);
			
			track1Status = "" + (data[index++] & 0xFF);
			track2Status = "" + (data[index++] & 0xFF);
			track1Length = "" + (data[index++] & 0xFF);
			track2Length = "" + (data[index++] & 0xFF);
			
			byte[] encTracksData = new byte[120];
			System.arraycopy(data, index, encTracksData, 0, encTracksData.length);
			encTracks = ByteUtil.toHex(encTracksData);
			
			// Two more blocks sit at fixed offsets 169–176 and 177–186, which is why 187 bytes are
			// required.
			byte[] ffData = new byte[8];
			System.arraycopy(data, 169, ffData, 0, ffData.length);
			String ffHex = ByteUtil.toHex(ffData);
			
			byte[] devInfoData = new byte[10];
			System.arraycopy(data, 177, devInfoData, 0, devInfoData.length);
			String devInfoHex = ByteUtil.toHex(devInfoData);
			
			return;
		}
		else if (data[0] == (byte)0x60) { // encrypted block, bitmap selects the fields that follow
			formatId = "" + ByteUtil.byteToHex(data[0]);
			productType = "" + (data[1] & 0xFF);
			if (data.length < 8) {
				parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
				return;
			}
			// The 16-bit bitmap is read big-endian from bytes 5 and 6. Bits 0x8000 down to 0x0040
			// each select one field, and the fields are read in that order.
			int bitmap = ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
			
			// The bytes from offset 7 up to, but not including, the record's final byte are
			// decrypted.
			byte[] encrypted = new byte[data.length - 8];
			System.arraycopy(data, 7, encrypted, 0, encrypted.length);
			// The 24-byte key is built by XORing byte pairs taken from four-byte fragments held in
			// other classes, so changing any fragment changes the key.
			byte[] decrypted = TrackCipher.decrypt(encrypted, new byte[] {
					(byte)(KeyFragment.keyPart[0] ^ BluetoothController.keyPart[0]),
					(byte)(KeyFragment.keyPart[1] ^ BluetoothController.keyPart[1]),
					(byte)(KeyFragment.keyPart[2] ^ BluetoothController.keyPart[2]),
					(byte)(KeyFragment.keyPart[3] ^ BluetoothController.keyPart[3]),
					(byte)(KeyMask.keyPart[0] ^ CommandPacket.keyPart[0]),
					(byte)(KeyMask.keyPart[1] ^ CommandPacket.keyPart[1]),
					(byte)(KeyMask.keyPart[2] ^ CommandPacket.keyPart[2]),
					(byte)(KeyMask.keyPart[3] ^ CommandPacket.keyPart[3]),
					(byte)(ResponsePacket.keyPart[0] ^ ByteUtil.keyPart[0]),
					(byte)(ResponsePacket.keyPart[1] ^ ByteUtil.keyPart[1]),
					(byte)(ResponsePacket.keyPart[2] ^ ByteUtil.keyPart[2]),
					(byte)(ResponsePacket.keyPart[3] ^ ByteUtil.keyPart[3]),
					(byte)(TrackCipher.keyPart[0] ^ Checksum.keyPart[0]),
					(byte)(TrackCipher.keyPart[1] ^ Checksum.keyPart[1]),
					(byte)(TrackCipher.keyPart[2] ^ Checksum.keyPart[2]),
					(byte)(TrackCipher.keyPart[3] ^ Checksum.keyPart[3]),
					(byte)(CommandParser.checkBytes[0] ^ Logger2.keyPart[0]),
					(byte)(CommandParser.checkBytes[1] ^ Logger2.keyPart[1]),
					(byte)(CommandParser.checkBytes[2] ^ Logger2.keyPart[2]),
					(byte)(CommandParser.checkBytes[3] ^ Logger2.keyPart[3]),
					(byte)(WisePadController.magicBytes[0] ^ Packet.keyPart[0]),
					(byte)(WisePadController.magicBytes[1] ^ Packet.keyPart[1]),
					(byte)(WisePadController.magicBytes[2] ^ Packet.keyPart[2]),
					(byte)(WisePadController.magicBytes[3] ^ Packet.keyPart[3])
				});
			// The checksum is taken from the last byte, so an empty result is reported before that
			// byte is read.
			if (decrypted.length < 1) {
				parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
				return;
			}
			byte[] decryptedWithoutChecksum = new byte[decrypted.length - 1];
			System.arraycopy(decrypted, 0, decryptedWithoutChecksum, 0, decryptedWithoutChecksum.length);
			// The last decrypted byte must equal Checksum.compute over all the bytes before it, or
			// the record is rejected.
			if (Checksum.compute(decryptedWithoutChecksum) != decrypted[decrypted.length - 1]) {
				parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
				return;
			}
			
			// index walks through the decrypted bytes, and fits confirms each field's bytes are
			// present first. A failed check stops parsing, and fields set before it keep their
			// values.
			int index = 0;
			int serviceCodeValue = 0;
			if ((bitmap & 0x8000) != 0) {
				if (!fits(decrypted, index, 2)) {
					parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
					return;
				}
				// The value is read big-endian. Its top three bits give serviceCodeValue and bit
				// 0x10 picks the encoding, so 0x4010 yields 2 and BCD.
				int val = ((decrypted[index++] & 0xFF) << 8) |
						(decrypted[index++] & 0xFF);
				serviceCodeValue = (val >>> 13) & 0x07;
				if ((val & 0x00000010) == 0) {
					trackEncoding = "ASCII";
				}
				else {
					trackEncoding = "BCD";
				}
			}
			if ((bitmap & 0x4000) != 0) {
				if (!fits(decrypted, index, 6)) {
					parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
					return;
				}
				// The PAN block is 6 bytes: one length byte, three head bytes and two tail bytes.
				int trackLen = decrypted[index++] & 0xFF;
				byte[] head = new byte[3];
				System.arraycopy(decrypted, index, head, 0, head.length);
				index += head.length;
				String headHex = ByteUtil.toHex(head);
				// A head whose hex ends in "ff" keeps only its first four characters, and the
				// shorter head raises the count of X's inserted below.
				if (headHex.endsWith("ff")) {
					headHex = headHex.substring(0, 4);
				}
				byte[] tail = new byte[2];
				System.arraycopy(decrypted, index, tail, 0, tail.length);
				index += tail.length;
				String tailHex = ByteUtil.toHex(tail);
				
				maskedPan = headHex;
				for (int i = 0; i < trackLen - headHex.length() - tailHex.length(); i++)
					maskedPan = maskedPan + "X";
				maskedPan = maskedPan + tailHex;
			}
			if ((bitmap & 0x2000) != 0) {
				if (!fits(decrypted, index, 2)) {
					parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
					return;
				}
				byte[] expiry = new byte[2];
				System.arraycopy(decrypted, index, expiry, 0, expiry.length);
				index += expiry.length;
				expiryDate = ByteUtil.toHex(expiry);
			}
			if ((bitmap & 0x1000) != 0) {
				if (!fits(decrypted, index, 26)) {
					parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
					return;
				}
				byte[] name = new byte[26];
				System.arraycopy(decrypted, index, name, 0, name.length);
				index += name.length;
				cardholderName = new String(name);
			}
			if ((bitmap & 0x0800) != 0) {
				if (!fits(decrypted, index, 2)) {
					parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
					return;
				}
				byte[] service = new byte[2];
				System.arraycopy(decrypted, index, service, 0, service.length);
				index += service.length;
				// Keeps hex characters 1 to 3 of the two bytes, dropping the first character.
				serviceCode = ByteUtil.toHex(service).substring(1, 4);
			}
			if ((bitmap & 0x0400) != 0) {
				if (!fits(decrypted, index, 1)) {
					parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
					return;
				}
				// ksnLen counts hex digits, and ceil(ksnLen / 2) bytes are read. With ksnLen 19,
				// 10 bytes are read and the hex is cut to 19 characters.
				int ksnLen = decrypted[index++] & 0xFF;
				byte[] ksnData = new byte[(int)Math.ceil(ksnLen / 2.0)];
				if (!fits(decrypted, index, ksnData.length)) {
					parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
					return;
				}
				System.arraycopy(decrypted, index, ksnData, 0, ksnData.length);
				index += ksnData.length;
				ksn = ByteUtil.toHex(ksnData).substring(0, ksnLen);
			}
			if ((bitmap & 0x0200) != 0) { // encrypted track 1
				// A length byte and then a fixed 80-byte block are read. The length is only
				// recorded and does not size the copy.
				if (!fits(decrypted, index, 1 + 80)) {
					parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
					return;
				}
				int len = decrypted[index++] & 0xFF;
				track1Length = "" + len;
				byte[] trackData = new byte[80];
				System.arraycopy(decrypted, index, trackData, 0, trackData.length);
				index += trackData.length;
				encTrack1 = ByteUtil.toHex(trackData);
			}
			if ((bitmap & 0x0100) != 0) { // encrypted track 2
				if (!fits(decrypted, index, 1)) {
					parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
					return;
				}
				int len = decrypted[index++] & 0xFF;
				track2Length = "" + len;
				
				// Track 2's block is 48 bytes when serviceCodeValue is 2 and 40 otherwise. It is
				// also 40 when bit 0x8000 was absent, since the value then stays 0.
				int oriLen = (serviceCodeValue == 2) ? 48 : 40;
				if (!fits(decrypted, index, oriLen)) {
					parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
					return;
				}
				byte[] trackData = new byte[oriLen];
				System.arraycopy(decrypted, index, trackData, 0, trackData.length);
				index += oriLen;
				encTrack2 = ByteUtil.toHex(trackData);
			}
			if ((bitmap & 0x0080) != 0) { // encrypted track 3
				// Reads a length byte plus a fixed 112-byte block.
				if (!fits(decrypted, index, 1 + 112)) {
					parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
					return;
				}
				int len = decrypted[index++] & 0xFF;
				track3Length = "" + len;
				byte[] trackData = new byte[112];
				System.arraycopy(decrypted, index, trackData, 0, trackData.length);
				index += trackData.length;
				encTrack3 = ByteUtil.toHex(trackData);
			}
			if ((bitmap & 0x0040) != 0) {
				if (!fits(decrypted, index, 1 + 10)) {
					parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
					return;
				}
				// len is how many hex characters of the 10-byte block form the PAN, and a len
				// longer than that hex is rejected.
				int len = decrypted[index++] & 0xFF;
				
				byte[] v = new byte[10];
				System.arraycopy(decrypted, index++, v, 0, v.length);
				String tempPan = ByteUtil.toHex(v);
				
				if (len > tempPan.length()) {
					parser.listener.notifyError(ErrorCode.CRC_ERROR, "");
					return;
				}
				pan = tempPan.substring(0, len);
			}
		}
	}

	/**
	 * Returns true when length bytes starting at offset lie inside buf. Comparing against
	 * buf.length - length avoids the int overflow that offset + length could hit. For a 10-byte
	 * buffer, offset 8 with length 2 fits but length 3 does not.
	 */
	private static boolean fits(byte[] buf, int offset, int length) {
		return offset >= 0 && length >= 0 && offset <= buf.length - length;
	}

	/**
	 * Copies every field into a new table under fixed keys and adds four keys that are always
	 * empty. It then writes the fields to Logger2 as one text block.
	 */
	final Hashtable toHashtable() {
		Hashtable hashtable = new Hashtable<>();
		hashtable.put("formatID", formatId);
		hashtable.put("maskedPAN", maskedPan);
		hashtable.put("PAN", pan);
		hashtable.put("expiryDate", expiryDate);
		hashtable.put("cardholderName", cardholderName);
		hashtable.put("ksn", ksn);
		hashtable.put("serviceCode", serviceCode);
		hashtable.put("track1Length", track1Length);
		hashtable.put("track2Length", track2Length);
		hashtable.put("track3Length", track3Length);
		hashtable.put("encTracks", encTracks);
		hashtable.put("encTrack1", encTrack1);
		hashtable.put("encTrack2", encTrack2);
		hashtable.put("encTrack3", encTrack3);
		hashtable.put("partialTrack", partialTrack);
		hashtable.put("track1Status", track1Status);
		hashtable.put("track2Status", track2Status);
		hashtable.put("track3Status", track3Status);
		hashtable.put("trackEncoding", trackEncoding);
		hashtable.put("productType", productType);
		hashtable.put("finalMessage", "");
		hashtable.put("randomNumber", "");
		hashtable.put("encWorkingKey", "");
		hashtable.put("mac", "");
		
		String log = "";
		log = log + "formatID: " + formatId + "\n";
		log = log + "maskedPAN: " + maskedPan + "\n";
		// the full PAN is never written to the log
		log = log + "PAN: " + maskedPan + "\n";
		log = log + "expiryDate: " + expiryDate + "\n";
		log = log + "cardHolderName: " + cardholderName + "\n";
		log = log + "ksn: " + ksn + "\n";
		log = log + "serviceCode: " + serviceCode + "\n";
		log = log + "track1Length: " + track1Length + "\n";
		log = log + "track2Length: " + track2Length + "\n";
		log = log + "track3Length: " + track3Length + "\n";
		log = log + "encTracks: " + encTracks + "\n";
		log = log + "encTrack1: " + encTrack1 + "\n";
		log = log + "encTrack2: " + encTrack2 + "\n";
		log = log + "encTrack3: " + encTrack3 + "\n";
		log = log + "partialTrack: " + partialTrack + "\n";
		log = log + "track1Status: " + track1Status + "\n";
		log = log + "track2Status: " + track2Status + "\n";
		log = log + "track3Status: " + track3Status + "\n";
		log = log + "trackEncoding: " + trackEncoding + "\r\n";
		Logger2.log(log + "productType: " + productType + "\r\n");
		return hashtable;
	}
}
