/*
 * Turns a raw card-read response from the reader into named string fields, choosing the layout
 * from the first byte (0x16, 0x54, 0x36, 0x1c or 0x60) and a minimum length for each. Every field
 * starts as an empty string, so a response of unknown type, too short, or cut off part way leaves
 * the unread fields empty rather than null. The 0x54 and 0x60 layouts are driven by bitmaps and
 * check each block's bounds with fits, and 0x60 first decrypts its payload and verifies a trailing
 * checksum. toHashtable then copies the fields into a Hashtable under fixed keys and logs them.
 */
package com.bbpos.controller2;

import java.util.Hashtable;

/**
 * This class parse the response data from device.
 */
final class TrackData {

    /**
     * Fields hold text, mostly hex digits for binary values and decimal digits for lengths and
     * status bytes; an empty string means the response did not carry that field.
     */
    String formatId, maskedPan, pan, expiryDate, cardholderName, ksn, serviceCode,
            track1Length, track2Length, track3Length,
            encTracks, encTrack1, encTrack2, encTrack3, trackEncoding;
    String track1Status, track2Status, track3Status;
    String productType;
    String partialTrack;

    /**
     * data must not be null; the parser is only used to report a checksum error in the 0x60
     * layout.
     */
    private TrackData(ResponseParser parser, byte[] data) {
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

        // An empty response would otherwise fail on data[0]; all fields stay empty.
        if (data.length == 0) {
            return;
        }

        // Fixed layout of at least 108 bytes: the last block, 64 encrypted track bytes from index
        // 44, ends exactly at 108, so every copy below stays in range.
        if (data[0] == (byte) 0x16 && data.length >= 108) {
            // Unlike the 0x54, 0x36 and 0x60 branches, the format id here is the byte's decimal
            // value, "22".
            formatId = "" + ((int) data[0] & 0xff);
            int panLength = ((int) data[1] & 0xff);
            byte[] buffer = new byte[2];
            System.arraycopy(data, 2, buffer, 0, buffer.length);
            String sub1 = HexUtils.toHexString(buffer);

            // The same 2-byte buffer is reused for the suffix at index 4 and the expiry date at
            // index 6.
            System.arraycopy(data, 4, buffer, 0, buffer.length);
            String sub2 = HexUtils.toHexString(buffer);

            maskedPan = sub1;
            // The masked PAN is rebuilt as prefix, X filler and suffix so that its length matches
            // panLength; with 4 hex digits on each side and panLength 16, 8 X's go between, and a
            // panLength of 8 or less adds no filler.
            for (int i = 0; i < panLength - sub1.length() - sub2.length(); i++) {
                maskedPan += "X";
            }
            maskedPan += sub2;

            System.arraycopy(data, 6, buffer, 0, buffer.length);
            expiryDate = HexUtils.toHexString(buffer);

            buffer = new byte[26];
            System.arraycopy(data, 8, buffer, 0, buffer.length);
            // The 26 bytes are decoded with the platform default charset; the name is the text
            // before the first '^', or all 26 characters when there is none.
            partialTrack = new String(buffer);
            int indexOfHat = partialTrack.indexOf("^");
            if (indexOfHat >= 0) {
                cardholderName = partialTrack.substring(0, indexOfHat);
            } else {
                cardholderName = partialTrack;
            }

            buffer = new byte[10];
            System.arraycopy(data, 34, buffer, 0, buffer.length);
            ksn = HexUtils.toHexString(buffer);

            buffer = new byte[64];
            System.arraycopy(data, 44, buffer, 0, buffer.length);
            encTracks = HexUtils.toHexString(buffer);
        } else if (data[0] == (byte) 0x54 && data.length >= 3) {
            formatId = "" + HexUtils.toHexString(data[0]);
            // At least 3 bytes are required so that this bitmap byte exists; its bits, from 0x80
            // down to 0x01, mark which fields follow from index 3 in that fixed order, and each
            // present field advances index by its size.
            byte bitMapByte = data[2];
            int index = 3;
            // The (byte) mask and the byte are both sign-extended to int, so this still tests bit
            // 7 alone.
            if ((bitMapByte & (byte) 0x80) != 0) {
                // A field that would run past the end stops parsing; fields read before it are
                // kept.
                if (!fits(data, index, 6)) {
                    return;
                }
                // The PAN block is 6 bytes: a length, a 3-byte prefix and a 2-byte suffix; with
                // panLength 16, the 6- and 4-digit halves leave 6 X's between them.
                int panLength = ((int) data[3] & 0xff);
                byte[] buffer = new byte[3];
                System.arraycopy(data, 4, buffer, 0, buffer.length);
                String sub1 = HexUtils.toHexString(buffer);

                // This comes to 7 because the PAN block is always first, starting at index 3.
                index = 4 + buffer.length;
                buffer = new byte[2];
                System.arraycopy(data, index, buffer, 0, buffer.length);
                String sub2 = HexUtils.toHexString(buffer);

                index += buffer.length;
                maskedPan = sub1;
                for (int i = 0; i < panLength - sub1.length() - sub2.length(); i++) {
                    maskedPan += "X";
                }
                maskedPan += sub2;
            }
            if ((bitMapByte & (byte) 0x40) != 0) {
                if (!fits(data, index, 2)) {
                    return;
                }
                byte[] buffer = new byte[2];
                System.arraycopy(data, index, buffer, 0, buffer.length);
                expiryDate = HexUtils.toHexString(buffer);

                index += buffer.length;
            }
            if ((bitMapByte & (byte) 0x20) != 0) {
                if (!fits(data, index, 26)) {
                    return;
                }
                byte[] buffer = new byte[26];
                System.arraycopy(data, index, buffer, 0, buffer.length);
                cardholderName = new String(buffer);

                index += buffer.length;
            }
            if ((bitMapByte & (byte) 0x10) != 0) {
                if (!fits(data, index, 10)) {
                    return;
                }
                byte[] buffer = new byte[10];
                System.arraycopy(data, index, buffer, 0, buffer.length);
                ksn = HexUtils.toHexString(buffer);

                index += buffer.length;
            }
            if ((bitMapByte & (byte) 0x08) != 0) {
                if (!fits(data, index, 2)) {
                    return;
                }
                byte[] buffer = new byte[2];
                System.arraycopy(data, index, buffer, 0, buffer.length);
                // Dropping the first of the 4 hex digits keeps 3, so bytes 0x02 0x01 give "201".
                serviceCode = HexUtils.toHexString(buffer).substring(1);

                index += buffer.length;
            }
            if ((bitMapByte & (byte) 0x04) != 0) {
                if (!fits(data, index, 64)) {
                    return;
                }
                byte[] buffer = new byte[64];
                System.arraycopy(data, index, buffer, 0, buffer.length);
                encTrack1 = HexUtils.toHexString(buffer);

                index += buffer.length;
            }
            if ((bitMapByte & (byte) 0x02) != 0) {
                if (!fits(data, index, 24)) {
                    return;
                }
                byte[] buffer = new byte[24];
                System.arraycopy(data, index, buffer, 0, buffer.length);
                encTrack2 = HexUtils.toHexString(buffer);

                index += buffer.length;
            }
            if ((bitMapByte & (byte) 0x01) != 0) {
                if (!fits(data, index, 56)) {
                    return;
                }
                byte[] buffer = new byte[56];
                System.arraycopy(data, index, buffer, 0, buffer.length);
                // Nothing follows track 3, so index is not advanced.
                encTrack3 = HexUtils.toHexString(buffer);
            }
        } else if (data[0] == (byte) 0x36 && data.length >= 167) {
            formatId = "" + HexUtils.toHexString(data[0]);

            // Here the prefix is 3 bytes and the suffix 2, so panLength 16 gives 6 hex digits, 6
            // X's and 4 digits.
            int panLength = ((int) data[1] & 0xff);
            byte[] buffer = new byte[3];
            System.arraycopy(data, 2, buffer, 0, buffer.length);
            String sub1 = HexUtils.toHexString(buffer);

            buffer = new byte[2];
            System.arraycopy(data, 5, buffer, 0, buffer.length);
            String sub2 = HexUtils.toHexString(buffer);

            maskedPan = sub1;
            for (int i = 0; i < panLength - sub1.length() - sub2.length(); i++) {
                maskedPan += "X";
            }
            maskedPan += sub2;

            buffer = new byte[2];
            System.arraycopy(data, 7, buffer, 0, buffer.length);
            expiryDate = HexUtils.toHexString(buffer);

            buffer = new byte[26];
            System.arraycopy(data, 9, buffer, 0, buffer.length);
            // Unlike the 0x16 layout, all 26 characters are kept without splitting at '^'.
            cardholderName = new String(buffer);

            buffer = new byte[10];
            System.arraycopy(data, 35, buffer, 0, buffer.length);
            ksn = HexUtils.toHexString(buffer);

            // 0xff marks an absent track
            int track1EncLen = (data[45] == (byte) 0xff) ? 0 : ((int) data[45] & 0xff);
            int track2EncLen = (data[46] == (byte) 0xff) ? 0 : ((int) data[46] & 0xff);
            track1Length = String.valueOf(track1EncLen);
            track2Length = String.valueOf(track2EncLen);

            buffer = new byte[120];
            System.arraycopy(data, 47, buffer, 0, buffer.length);
            encTracks = HexUtils.toHexString(buffer);
        } else if (data[0] == (byte) 0x1c && data.length >= 187) {
            formatId = "" + ((int) data[0] & 0xff);
            int panLength = ((int) data[1] & 0xff);
            byte[] buffer = new byte[3];
            System.arraycopy(data, 2, buffer, 0, buffer.length);
            String sub1 = HexUtils.toHexString(buffer);

            buffer = new byte[2];
            System.arraycopy(data, 5, buffer, 0, buffer.length);
            String sub2 = HexUtils.toHexString(buffer);

            maskedPan = sub1;
            for (int i = 0; i < panLength - sub1.length() - sub2.length(); i++) {
                maskedPan += "X";
            }
            maskedPan += sub2;

            buffer = new byte[2];
            System.arraycopy(data, 7, buffer, 0, buffer.length);
            expiryDate = HexUtils.toHexString(buffer);

            buffer = new byte[26];
            System.arraycopy(data, 9, buffer, 0, buffer.length);
            cardholderName = new String(buffer);

            buffer = new byte[10];
            System.arraycopy(data, 35, buffer, 0, buffer.length);
            ksn = HexUtils.toHexString(buffer);

            // Bytes 45 and 46 are status values and 47 and 48 are lengths, so the encrypted block
            // starts two bytes later than in the 0x36 layout.
            track1Status = "" + ((int) data[45] & 0xff);
            track2Status = "" + ((int) data[46] & 0xff);

            track1Length = "" + ((int) data[47] & 0xff);
            track2Length = "" + ((int) data[48] & 0xff);

            buffer = new byte[120];
            System.arraycopy(data, 49, buffer, 0, buffer.length);
            encTracks = HexUtils.toHexString(buffer);

            buffer = new byte[8];
            System.arraycopy(data, 169, buffer, 0, buffer.length);
            HexUtils.toHexString(buffer);

            buffer = new byte[10];
            System.arraycopy(data, 177, buffer, 0, buffer.length);
            HexUtils.toHexString(buffer);
        } else if (data[0] == (byte) 0x60 && data.length >= 8) {
            formatId = "" + HexUtils.toHexString(data[0]);
            productType = "" + ((int) data[1] & 0xff);
            // For example, bytes 0x46 0x00 give 0x4600, which selects the PAN block, the KSN and
            // track 1.
            int bitmap = ((((int) data[5]) & 0xff) << 8) | (((int) data[6]) & 0xff);
            // At the minimum length of 8 the payload is empty; the length guard keeps this size
            // from going negative.
            byte[] encData = new byte[data.length - 7 - 1]; // exclude crc
            System.arraycopy(data, 7, encData, 0, encData.length);

            // the key is put together from fragments held by several classes
            byte[] keyT = new byte[] {
                    (byte) (BluetoothLink.magicBytes[0] ^ SideBarListener.keyS[0]),
                    (byte) (BluetoothLink.magicBytes[1] ^ SideBarListener.keyS[1]),
                    (byte) (BluetoothLink.magicBytes[2] ^ SideBarListener.keyS[2]),
                    (byte) (BluetoothLink.magicBytes[3] ^ SideBarListener.keyS[3]),
                    (byte) (PosMessage.keyM[0] ^ ItemClickListener.keyT[0]),
                    (byte) (PosMessage.keyM[1] ^ ItemClickListener.keyT[1]),
                    (byte) (PosMessage.keyM[2] ^ ItemClickListener.keyT[2]),
                    (byte) (PosMessage.keyM[3] ^ ItemClickListener.keyT[3]),
                    (byte) (HexUtils.keyN[0] ^ FilterTextWatcher.keyU[0]),
                    (byte) (HexUtils.keyN[1] ^ FilterTextWatcher.keyU[1]),
                    (byte) (HexUtils.keyN[2] ^ FilterTextWatcher.keyU[2]),
                    (byte) (HexUtils.keyN[3] ^ FilterTextWatcher.keyU[3]),
                    (byte) (Crc16.keyL[0] ^ DeviceCommand.keyW[0]),
                    (byte) (Crc16.keyL[1] ^ DeviceCommand.keyW[1]),
                    (byte) (Crc16.keyL[2] ^ DeviceCommand.keyW[2]),
                    (byte) (Crc16.keyL[3] ^ DeviceCommand.keyW[3]),
                    (byte) (HelpClickListener.keyP[0] ^ ResponseParser.TAG_BYTES[0]),
                    (byte) (HelpClickListener.keyP[1] ^ ResponseParser.TAG_BYTES[1]),
                    (byte) (HelpClickListener.keyP[2] ^ ResponseParser.TAG_BYTES[2]),
                    (byte) (HelpClickListener.keyP[3] ^ ResponseParser.TAG_BYTES[3]),
                    (byte) (Command.keyQ[0] ^ DeviceController.signature[0]),
                    (byte) (Command.keyQ[1] ^ DeviceController.signature[1]),
                    (byte) (Command.keyQ[2] ^ DeviceController.signature[2]),
                    (byte) (Command.keyQ[3] ^ DeviceController.signature[3])
            };
            // A null or empty decryption result stops parsing here, leaving only formatId and
            // productType set.
            byte[] data2 = DeviceCommand.decrypt(encData, keyT);
            if (data2 == null || data2.length == 0) {
                return;
            }
            // The last decrypted byte is a checksum over all bytes before it; a mismatch reports
            // CRC_ERROR through the parser's device and leaves the card fields empty.
            byte[] data3 = new byte[data2.length - 1]; // exclude crc
            System.arraycopy(data2, 0, data3, 0, data3.length);

            byte crc = Crc16.compute(data3);
            if (crc != data2[data2.length - 1]) {
                parser.device.onCommandError(ErrorCode.CRC_ERROR);
            } else {

                // offset1 walks the decrypted bytes; bitmap bits 0x8000 down to 0x0040 mark which
                // blocks are present, in this fixed order, and each present block advances offset1
                // by its size.
                int offset1 = 0;
                int encodingType = 0;
                if ((bitmap & 0x8000) != 0x0) {
                    if (!fits(data2, offset1, 2)) {
                        return;
                    }
                    int formatBitmap = ((((int) data2[offset1]) & 0xff) << 8)
                            | (((int) data2[offset1 + 1]) & 0xff);
                    // The top 3 bits give encodingType, and bit 0x0010 picks BCD over ASCII; for
                    // example, 0x4010 gives encodingType 2 and BCD, which later widens track 2 to
                    // 48 bytes.
                    encodingType = (formatBitmap >>> 13) & 0x0007;

                    if ((formatBitmap & 0x0010) == 0) {
                        trackEncoding = "ASCII";
                    } else {
                        trackEncoding = "BCD";
                    }

                    offset1 += 2;
                }
                if ((bitmap & 0x4000) != 0x0) {
                    if (!fits(data2, offset1, 6)) {
                        return;
                    }
                    int panLength = ((int) data2[offset1] & 0xff);
                    byte[] bytePan = new byte[3];
                    System.arraycopy(data2, offset1 + 1, bytePan, 0, bytePan.length);
                    String sub1 = HexUtils.toHexString(bytePan);
                    // When the prefix hex ends in "ff", only its first 4 digits are kept: bytes
                    // 0x47 0x61 0xff give "4761", so with suffix "0119" and panLength 16 there are
                    // 8 X's.
                    if (sub1.endsWith("ff")) {
                        sub1 = sub1.substring(0, 4);
                    }

                    byte[] bytePan2 = new byte[2];
                    System.arraycopy(data2, offset1 + 4, bytePan2, 0, bytePan2.length);
                    String sub2 = HexUtils.toHexString(bytePan2);

                    maskedPan = sub1;
                    for (int i = 0; i < panLength - sub1.length() - sub2.length(); i++) {
                        maskedPan += "X";
                    }
                    maskedPan += sub2;

                    offset1 += 6;
                }
                if ((bitmap & 0x2000) != 0x0) {
                    if (!fits(data2, offset1, 2)) {
                        return;
                    }
                    byte[] buf = new byte[2];
                    System.arraycopy(data2, offset1, buf, 0, buf.length);
                    expiryDate = HexUtils.toHexString(buf);
                    offset1 += 2;
                }
                if ((bitmap & 0x1000) != 0x0) {
                    if (!fits(data2, offset1, 26)) {
                        return;
                    }
                    byte[] buf = new byte[26];
                    System.arraycopy(data2, offset1, buf, 0, buf.length);
                    cardholderName = new String(buf);
                    offset1 += 26;
                }
                if ((bitmap & 0x0800) != 0x0) {
                    if (!fits(data2, offset1, 2)) {
                        return;
                    }
                    byte[] buf = new byte[2];
                    System.arraycopy(data2, offset1, buf, 0, buf.length);
                    // Hex digits 1 to 3 of the 4 are kept, so 0x02 0x01 gives "201".
                    serviceCode = HexUtils.toHexString(buf).substring(1, 4);

                    offset1 += buf.length;
                }
                if ((bitmap & 0x0400) != 0x0) {
                    if (!fits(data2, offset1, 1)) {
                        return;
                    }
                    // The length byte counts hex digits, and ceil(length / 2) bytes follow; a
                    // length of 19 reads 10 bytes, whose 20 digits are cut to 19, and the block
                    // takes 11 bytes in all.
                    int length = ((int) data2[offset1] & 0xff);

                    byte[] buf = new byte[(int) Math.ceil(length / 2.0)];
                    if (!fits(data2, offset1 + 1, buf.length)) {
                        return;
                    }
                    System.arraycopy(data2, offset1 + 1, buf, 0, buf.length);
                    ksn = HexUtils.toHexString(buf).substring(0, length);

                    offset1 += buf.length + 1;
                }
                // The track 1 block is a length byte followed by a fixed 80 encrypted bytes, 81 in
                // all, whatever the length byte holds.
                if ((bitmap & 0x0200) != 0x0) {
                    if (!fits(data2, offset1, 81)) {
                        return;
                    }
                    track1Length = "" + ((int) data2[offset1] & 0xff);
                    byte[] buf = new byte[80];
                    System.arraycopy(data2, offset1 + 1, buf, 0, buf.length);
                    encTrack1 = HexUtils.toHexString(buf);

                    offset1 += 81;
                }
                if ((bitmap & 0x0100) != 0x0) {
                    if (!fits(data2, offset1, 1)) {
                        return;
                    }
                    track2Length = "" + ((int) data2[offset1] & 0xff);

                    // Track 2 data is 48 bytes when encodingType is 2 and 40 otherwise, plus the
                    // length byte.
                    int len = 40;
                    if (encodingType == 2) {
                        len = 48;
                    } else {
                        len = 40;
                    }
                    byte[] buf = new byte[len];
                    if (!fits(data2, offset1 + 1, len)) {
                        return;
                    }
                    System.arraycopy(data2, offset1 + 1, buf, 0, buf.length);
                    encTrack2 = HexUtils.toHexString(buf);

                    offset1 += (len + 1);
                }
                // The track 3 block is a length byte plus a fixed 112 bytes.
                if ((bitmap & 0x0080) != 0x0) {
                    if (!fits(data2, offset1, 113)) {
                        return;
                    }
                    track3Length = "" + ((int) data2[offset1] & 0xff);
                    byte[] buf = new byte[112];
                    System.arraycopy(data2, offset1 + 1, buf, 0, buf.length);
                    encTrack3 = HexUtils.toHexString(buf);

                    offset1 += 113;
                }
                if ((bitmap & 0x0040) != 0x0) {
                    if (!fits(data2, offset1, 11)) {
                        return;
                    }
                    // The clear PAN block is a digit count and 10 bytes, so up to 20 hex digits; a
                    // count of 16 keeps the first 16, and a count over 20 keeps all 20.
                    int length = (((int) data2[offset1]) & 0xff);

                    byte[] buf = new byte[10];
                    System.arraycopy(data2, offset1 + 1, buf, 0, buf.length);
                    String panHex = HexUtils.toHexString(buf);
                    pan = panHex.substring(0, Math.min(length, panHex.length()));
                }
            }
        }
    }

    /**
     * True when length bytes starting at offset lie within source; comparing against source.length
     * - length avoids overflow in offset + length. Example: with 10 bytes, offset 4 and length 6
     * fit, but offset 5 does not.
     */
    private static boolean fits(byte[] source, int offset, int length) {
        return offset >= 0 && length >= 0 && offset <= source.length - length;
    }

    /**
     * Delegates to the private constructor, which does all the parsing.
     */
    TrackData(ResponseParser parser, byte[] data, byte unused) {
        this(parser, data);
    }

    /**
     * Every key is always present: fields that were not read hold empty strings, and finalMessage,
     * randomNumber, encWorkingKey and mac are always empty here.
     */
    static Hashtable toHashtable(TrackData trackData) {
        Hashtable hashtable = new Hashtable();
        hashtable.put("formatID", trackData.formatId);
        hashtable.put("maskedPAN", trackData.maskedPan);
        hashtable.put("PAN", trackData.pan);
        hashtable.put("expiryDate", trackData.expiryDate);
        hashtable.put("cardholderName", trackData.cardholderName);
        hashtable.put("ksn", trackData.ksn);
        hashtable.put("serviceCode", trackData.serviceCode);
        hashtable.put("track1Length", trackData.track1Length);
        hashtable.put("track2Length", trackData.track2Length);
        hashtable.put("track3Length", trackData.track3Length);
        hashtable.put("encTracks", trackData.encTracks);
        hashtable.put("encTrack1", trackData.encTrack1);
        hashtable.put("encTrack2", trackData.encTrack2);
        hashtable.put("encTrack3", trackData.encTrack3);
        hashtable.put("partialTrack", trackData.partialTrack);
        hashtable.put("track1Status", trackData.track1Status);
        hashtable.put("track2Status", trackData.track2Status);
        hashtable.put("track3Status", trackData.track3Status);
        hashtable.put("trackEncoding", trackData.trackEncoding);
        hashtable.put("productType", trackData.productType);
        hashtable.put("finalMessage", "");
        hashtable.put("randomNumber", "");
        hashtable.put("encWorkingKey", "");
        hashtable.put("mac", "");

        // the clear PAN is kept out of the log
        String log = "";
        // The fields are written as one message through HelpClickListener.log, including the
        // encrypted blocks and the cardholder name.
        log += "formatID: " + trackData.formatId + "\n";
        log += "maskedPAN: " + trackData.maskedPan + "\n";
        log += "expiryDate: " + trackData.expiryDate + "\n";
        log += "cardHolderName: " + trackData.cardholderName + "\n";
        log += "ksn: " + trackData.ksn + "\n";
        log += "serviceCode: " + trackData.serviceCode + "\n";
        log += "track1Length: " + trackData.track1Length + "\n";
        log += "track2Length: " + trackData.track2Length + "\n";
        log += "track3Length: " + trackData.track3Length + "\n";
        log += "encTracks: " + trackData.encTracks + "\n";
        log += "encTrack1: " + trackData.encTrack1 + "\n";
        log += "encTrack2: " + trackData.encTrack2 + "\n";
        log += "encTrack3: " + trackData.encTrack3 + "\n";
        log += "partialTrack: " + trackData.partialTrack + "\n";
        log += "track1Status: " + trackData.track1Status + "\n";
        log += "track2Status: " + trackData.track2Status + "\n";
        log += "track3Status: " + trackData.track3Status + "\n";
        log += "trackEncoding: " + trackData.trackEncoding + "\r\n";
        HelpClickListener.log(log + "productType: " + trackData.productType + "\r\n");
        return hashtable;
    }

}
