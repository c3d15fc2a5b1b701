/*
 * Decodes reply packets from a card reader and turns each one into an acknowledgement back to the
 * device plus a callback on the controller that owns the parser. dispatch switches on the packet's
 * command byte. Most branches read fixed payload offsets, map a status byte onto an enum, call
 * sendAck, then call one notify method on the controller. Several commands arrive split into
 * numbered chunks. getMessage, and an inline copy of it in the 0x43 branch, gather these chunks in
 * the shared buffer and chunkIndex fields until the last one arrives, so chunks must come in order
 * starting from 1. dispatch is synchronized, so this chunk state changes under one lock per
 * instance. Any exception inside dispatch is caught and answered with sendModeCommand for the same
 * command byte.
 */
package com.bbpos.bluetooth;

import com.bbpos.bbdevice.ota.BBDeviceOTAController;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Package-private and final. Each instance is bound to the WisePadController given to its
 * constructor and keeps chunk and segment reassembly state between dispatch calls, so one instance
 * should see the whole sequence of packets for a message.
 */
final class CommandParser {

    protected static final byte[] cipherSpec = { 0x44, 0x45, 0x53, 0x65, 0x64, 0x65, 0x2F, 0x45 };
    protected static final byte[] checkBytes = new byte[]{(byte) 0xC4, 0x1D, 0x45, 0x71};

    /**
     * Receives every acknowledgement and every notification made by dispatch. It is the same
     * controller object that sendAck and sendModeCommand go through.
     */
    WisePadController listener;
    /**
     * Command byte of the most recent packet passed to sendAck; cleared to zero by reset() and
     * read through getLastCommand().
     */
    private byte lastCommand;
    /**
     * Body bytes of the chunked message currently being gathered. It is cleared whenever chunk
     * number 1 arrives, and it is shared by getMessage and the 0x43 branch.
     */
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    /**
     * Number of chunks accepted since the last chunk 1, so the next chunk accepted must carry the
     * number chunkIndex + 1.
     */
    private int chunkIndex = 0;
    /**
     * Text segments of a reassembled 0x07 message, in arrival order. A new list replaces this one
     * each time segment 1 arrives; the previous list, once handed to notifyStringList, is no
     * longer touched here.
     */
    private ArrayList<String> parts;
    /**
     * Number of 0x07 segments accepted since the last segment 1; the next segment must carry index
     * partIndex + 1.
     */
    private int partIndex = 0;
    // battery voltage thresholds, one per 5% step
    private static final double BATTERY_VOLTAGE_STEPS[] = {3.402, 3.561, 3.609, 3.63, 3.653, 3.671, 3.689, 3.7, 3.713,
            3.726, 3.745, 3.762, 3.783, 3.807, 3.833, 3.864, 3.893, 3.927, 3.963, 4.002, 4.044
    };

    /**
     * Stores the controller only; buffer, chunkIndex and partIndex start empty or zero, and parts
     * stays null until a 0x07 segment 1 arrives.
     */
    protected CommandParser(WisePadController controller) {
        listener = controller;
    }

    /**
     * Records the packet's command byte in lastCommand and then sends that same byte back through
     * sendSimpleCommand, so every acknowledged packet also updates what getLastCommand returns.
     */
    private void sendAck(CommandPacket command) {
        byte bytecommand = command.getCommand();
        lastCommand = bytecommand;
        listener.sendSimpleCommand(bytecommand);
    }

    /**
     * Reassembles one chunked message. Payload byte 0 is the total chunk count, byte 1 is this
     * chunk's 1-based number, and the rest is body. Chunk 1 clears the buffer. A chunk whose
     * number is not chunkIndex + 1 is answered with sendModeCommand and yields null with no ack
     * and no change to the buffer. An accepted chunk is appended, counted and acked; only the
     * chunk whose number equals the total returns the hex of the whole buffer. Example with total
     * 3: chunks 1 and 2 each return null, chunk 3 returns all three bodies; if chunk 3 follows
     * chunk 1, it is rejected.
     */
    private String getMessage(CommandPacket packet) {
        String str = null;
        byte specialByteArray[] = packet.getData();
        // Both header bytes are read unsigned, so counts up to 255 work. A payload shorter than
        // two bytes throws here and is handled by dispatch's catch.
        int length = specialByteArray[0] & 0xFF;
        int n = specialByteArray[1] & 0xFF;
        if (n == 1) {
            buffer.reset();
            this.chunkIndex = 0;
        }
        if (chunkIndex + 1 != n) {
            listener.sendModeCommand(packet.getCommand());
            return null;
        } else {
            // Only the bytes after the two header bytes are kept; a chunk with a header and no
            // body is accepted and adds nothing.
            buffer.write(specialByteArray, 2, specialByteArray.length - 2);
            this.chunkIndex = this.chunkIndex + 1;
            sendAck(packet);
            // The message is reported complete when this chunk's number equals the declared total;
            // a total of 0, or a total below the chunk numbers actually sent, never completes.
            if (n == length) {
                str = HexCodec.toHex(buffer.toByteArray());
            }
            return str;
        }
    }

    /**
     * Clears only lastCommand; the chunk buffer, chunkIndex, parts and partIndex keep their
     * values.
     */
    protected final void reset() {
        lastCommand = 0x00;
    }

    /**
     * Entry point for every decoded packet. Each branch decides whether to ack, and in which order
     * relative to its callback. Command bytes with no branch fall through to the final else, which
     * acts only on a 0x50 0x01 payload. Any exception thrown inside, including index errors from
     * payloads that are too short, ends in the catch at the bottom.
     */
    protected final synchronized void dispatch(CommandPacket command) {
        byte bytecommand = command.getCommand();
        try {
            if (bytecommand == (byte) 0x7B) { // receive result or ack
                // The result message may span several chunks. It is acted on only once getMessage
                // returns the complete hex, and its first byte selects the result type.
                String str = getMessage(command);
                if (str != null) {
                    byte[] data = HexCodec.fromHex(str);
                    if (data[0] == 0) {
                        listener.notifyResultType(ResultType.NONE);

                    } else if (data[0] == 1) { // ICCSuccess
                        listener.notifyResultType(ResultType.ICC);

                    } else if (data[0] == 2) { // fallback
                        listener.notifyResultType(ResultType.NOT_ICC);

                    } else if (data[0] == 3) { // badSwipe
                        listener.notifyResultType(ResultType.BAD_SWIPE);

                    } else if (data[0] == 4) { // magSuccess
                        // For type 4, and likewise for types 7 and 9, every byte after the type
                        // byte is card data. CardInfo parses that data with a reference to this
                        // parser, and its table is sent with the result type.
                        byte result[] = new byte[data.length - 1];
                        System.arraycopy(data, 1, result, 0, result.length);
                        CardInfo cardInfo = new CardInfo(this, result);
                        listener.notifyResultTable(ResultType.MCR, cardInfo.toHashtable());

                    } else if (data[0] == 5) {
                        listener.notifyResultType(ResultType.MAG_HEAD_FAIL);

                    } else if (data[0] == 6) { // timeout
                        listener.notifyResultType(ResultType.NO_RESPONSE);

                    } else if (data[0] == 7) { // track2Only
                        byte result[] = new byte[data.length - 1];
                        System.arraycopy(data, 1, result, 0, result.length);
                        CardInfo cardInfo = new CardInfo(this, result);
                        listener.notifyResultTable(ResultType.TRACK2_ONLY,
                                cardInfo.toHashtable());

                    } else if (data[0] == 9) { // useICC
                        // Type 9 may arrive with only the type byte, in which case USE_ICC_CARD is
                        // reported with a null table instead of parsed card data.
                        if (data.length > 1) {
                            byte result[] = new byte[data.length - 1];
                            System.arraycopy(data, 1, result, 0, result.length);
                            CardInfo cardInfo = new CardInfo(this, result);
                            listener.notifyResultTable(ResultType.USE_ICC_CARD,
                                    cardInfo.toHashtable());
                        } else {
                            listener.notifyResultTable(ResultType.USE_ICC_CARD, null);
                        }

                    } else if (data[0] == 10) {
                        // Type 10 reports a status change instead of a result type. Types 8 and 12
                        // and above, and other unlisted values, produce no callback here.
                        listener.notifyStatusChanged(true);

                    } else if (data[0] == 11) { // keyError
                        listener.notifyResultType(ResultType.KEY_ERROR);

                    }
                    // Every completed result message except type 3 resets the static transaction
                    // state on WisePadController, including types that produced no callback; a bad
                    // swipe leaves that state as it was.
                    if (data[0] != 3) {
                        WisePadController.resetTransactionState();
                    }
                }
            } else if (bytecommand == (byte) 0x71) { // receivePin
                byte bytedata[] = command.getData();
                // All four keys start as empty strings, so the non-success statuses below still
                // deliver a table with every key. encWorkingKey is never filled in this branch.
                Hashtable<String, String> returnPinTable = new Hashtable<String, String>();
                returnPinTable.put("epb", "");
                returnPinTable.put("ksn", "");
                returnPinTable.put("randomNumber", "");
                returnPinTable.put("encWorkingKey", "");
                if (bytedata[0] == (byte) 0x00) { // status byte
                    // Success layout: byte 0 status, bytes 1 to 8 the 8-byte epb field, bytes 9 to
                    // 18 the 10-byte ksn, then an optional length byte at 19 followed by that many
                    // random-number bytes. A payload shorter than 19 bytes throws in these copies.
                    byte epb[] = new byte[8];
                    System.arraycopy(bytedata, 1, epb, 0, epb.length);
                    String epbStr = HexCodec.toHex(epb);
                    byte ksn[] = new byte[10];
                    System.arraycopy(bytedata, 9, ksn, 0, ksn.length);
                    String ksnStr = HexCodec.toHex(ksn);
                    byte randomNumber[] = null;
                    String randomNumberStr = "";
                    // The random number is read only when byte 19 exists. Its length byte is
                    // unsigned, so it can be up to 255, and it must not exceed the bytes that
                    // follow it.
                    if (19 < (bytedata.length)) {
                        randomNumber = new byte[bytedata[19] & 0x000000FF];
                        System.arraycopy(bytedata, 20, randomNumber, 0, randomNumber.length);
                        randomNumberStr = HexCodec.toHex(randomNumber);
                    }
                    // In this branch the ack is sent before the callback. A status byte not listed
                    // below gets neither an ack nor a callback.
                    sendAck(command);
                    returnPinTable.put("epb", epbStr);
                    returnPinTable.put("ksn", ksnStr);
                    returnPinTable.put("randomNumber", randomNumberStr);
                    listener.notifyPinResult(PinStatus.ENTERED, returnPinTable);
                } else if (bytedata[0] == (byte) 0x01) { // status byte
                    sendAck(command);
                    listener.notifyPinResult(PinStatus.KEY_ERROR, returnPinTable);
                } else if (bytedata[0] == (byte) 0x02) { // status byte
                    sendAck(command);
                    // Status 0x02 here and status 0xE4 further down both report NO_PIN.
                    listener.notifyPinResult(PinStatus.NO_PIN, returnPinTable);
                } else if (bytedata[0] == (byte) 0xE1) { // status byte
                    sendAck(command);
                    listener.notifyPinResult(PinStatus.TIMEOUT, returnPinTable);
                } else if (bytedata[0] == (byte) 0xE2) { // status byte
                    sendAck(command);
                    listener.notifyPinResult(PinStatus.WRONG_PIN_LENGTH, returnPinTable);
                } else if (bytedata[0] == (byte) 0xE3) { // status byte
                    sendAck(command);
                    listener.notifyPinResult(PinStatus.CANCEL, returnPinTable);
                } else if (bytedata[0] == (byte) 0xE4) { // status byte
                    sendAck(command);
                    listener.notifyPinResult(PinStatus.NO_PIN, returnPinTable);
                }
            } else if (bytecommand == (byte) 0x73) { // receiveEMVText
                byte bytedata[] = command.getData();
                if (bytedata[0] == (byte) 0x00) { // status byte
                    // Everything after the status byte is the entered text, decoded with the
                    // platform default charset. Unlisted status bytes are neither acked nor
                    // reported.
                    byte plainText[] = new byte[bytedata.length - 1];
                    System.arraycopy(bytedata, 1, plainText, 0, plainText.length);
                    sendAck(command);
                    listener.notifyTextEntryStatus(TextEntryStatus.ENTERED, new String(plainText));
                } else if (bytedata[0] == (byte) 0xE1) { // status byte
                    sendAck(command);
                    listener.notifyTextEntryStatus(TextEntryStatus.TIMEOUT, "");
                } else if (bytedata[0] == (byte) 0xE2) { // status byte
                    sendAck(command);
                    listener.notifyTextEntryStatus(TextEntryStatus.WRONG_LENGTH, "");
                } else if (bytedata[0] == (byte) 0xE3) { // status byte
                    sendAck(command);
                    listener.notifyTextEntryStatus(TextEntryStatus.CANCEL, "");
                } else if (bytedata[0] == (byte) 0xE4) { // status byte
                    sendAck(command);
                    listener.notifyTextEntryStatus(TextEntryStatus.BYPASS, "");
                }
            } else if (bytecommand == (byte) 0x87) {
                byte bytedata[] = command.getData();
                // A one-byte payload is a status, where zero is success and any other value is
                // failure. A 10-byte payload is a KSN, reported as success together with its hex.
                // Any other length gets sendModeCommand and no ack.
                if (bytedata.length == 1) {
                    if (bytedata[0] == (byte) 0x00) { // status byte
                        sendAck(command);
                        listener.notifyResultCode(ResultCode.SUCCESS);
                    } else {
                        sendAck(command);
                        listener.notifyResultCode(ResultCode.FAIL);
                    }
                } else if (bytedata.length == 10) {
                    sendAck(command);
                    String pinKSN = HexCodec.toHex(bytedata);
                    listener.notifyResultCode(ResultCode.SUCCESS, pinKSN);
                } else {
                    listener.sendModeCommand(bytecommand);
                }
            } else if (bytecommand == (byte) 0x05) { // any payload enables currency characters
                // The ack goes out first. Then the flag, a static on WisePadController and so
                // shared by every controller, is set from whether the payload has any bytes,
                // before the transaction is started.
                sendAck(command);
                if (command.getData().length > 0) {
                    WisePadController.currencyCharsEnabled = true;
                } else {
                    WisePadController.currencyCharsEnabled = false;
                }
                listener.startTransactionNow();
            } else if (bytecommand == (byte) 0x07) { // send Terminal Information
                // The payload is unpacked at two levels. getMessage first joins the chunks; then
                // bytes 0 and 1 of the joined message are a second total and index that split the
                // text into segments spread over several such messages.
                String str = getMessage(command);
                if (str != null) {
                    byte[] data = HexCodec.fromHex(str);
                    int totalPackets = (data[0] & 0xFF);
                    int currentPacketIndex = (data[1] & 0xFF);
                    if (currentPacketIndex == 1) {
                        parts = new ArrayList<String>();
                        this.partIndex = 0;
                    }
                    // A segment whose index is not the next expected one is dropped silently.
                    // Unlike getMessage, this path makes no sendModeCommand call; the chunk-level
                    // acks were already sent.
                    if (this.partIndex + 1 != currentPacketIndex) {
                        return;
                    } else {
                        ByteArrayOutputStream outSeg = new ByteArrayOutputStream();
                        int location = 2;
                        // The segment text runs from offset 2 up to the first zero byte or the end
                        // of the message, and any bytes after the zero are ignored. Example: 02 01
                        // 41 42 00 FF gives total 2, index 1 and segment "AB".
                        while (location < data.length && data[location] != 0) {
                            outSeg.write(data[location]);
                            location++;
                        }

                        // Message segmentation
                        if (parts != null) {
                            parts.add(new String(outSeg.toByteArray()));
                        }
                        // The segment count advances even for an empty segment, so an empty text
                        // still fills its slot in the list.
                        this.partIndex = this.partIndex + 1;
                        // The list is handed over when the segment index equals the declared
                        // total. If the totals differ between segments, only the segment matching
                        // its own total triggers delivery.
                        if (currentPacketIndex == totalPackets) {
                            // OutPut the segmentation message
                            listener.notifyStringList(parts);
                        }
                    }
                }
            }  else if (bytecommand == (byte) 0x0B) {
                sendAck(command);
                listener.notifyInputType(InputType.KEYPAD);
            } else if (bytecommand == (byte) 0x09) { // device information
                // Device-info layout: byte 1 track-support code; bytes 2-3, 4-5 and 6-7 are the
                // hardware, bootloader and firmware versions as unsigned major.minor; byte 8 USB
                // flag; byte 9 charging flag; bytes 10-11 battery ADC. Example: firmware bytes 01
                // 0A give "1.10".
                byte bytedata[] = command.getData();
                Hashtable<String, String> deviceInfoData = new Hashtable<String, String>();

                String isSupportedTrack1Str = "";
                String isSupportedTrack2Str = "";
                String isSupportedTrack3Str = "";

                // Codes other than the three below leave all three track-support strings empty
                // instead of "true" or "false".
                if (bytedata[1] == 0x0C) { // track 1 & 2 - yes
                    isSupportedTrack1Str = "true";
                    isSupportedTrack2Str = "true";
                    isSupportedTrack3Str = "false";
                } else if (bytedata[1] == 0x17) { // track 2 & 3 - yes
                    isSupportedTrack1Str = "false";
                    isSupportedTrack2Str = "true";
                    isSupportedTrack3Str = "true";
                } else if (bytedata[1] == 0x7B) { // all track - yes
                    isSupportedTrack1Str = "true";
                    isSupportedTrack2Str = "true";
                    isSupportedTrack3Str = "true";
                }

                String hardwareVersionStr = "";
                // A 0xFF in either hardware version byte yields an empty string. The bootloader
                // and firmware versions get no such check.
                if (bytedata[2] == (byte) 0xFF || bytedata[3] == (byte) 0xFF) {
                    hardwareVersionStr = "";
                } else {
                    hardwareVersionStr = "" + (bytedata[2] & 0xFF) + "." + (bytedata[3] & 0xFF);
                }
                String bootloaderVersionStr = "" + (bytedata[4] & 0xFF) + "." + (bytedata[5] & 0xFF);
                String firmwareVersionStr = "" + (bytedata[6] & 0xFF) + "." + (bytedata[7] & 0xFF);

                // Both flags are true only for exactly 0x01; any other value, including 0x02,
                // reads as false.
                boolean isUsbConnected = bytedata[8] == (byte) 0x01;
                boolean isCharging = bytedata[9] == (byte) 0x01;

                byte temp[] = new byte[2];
                System.arraycopy(bytedata, 10, temp, 0, temp.length);
                String adcStr = HexCodec.toHex(temp); // voltage = adc/ 47 * 69 / 5 * 3.3 / 4.096

                // The two ADC bytes are read as one big-endian unsigned number through their hex
                // text. The result is scaled, rounded to a whole number and divided by 1000,
                // leaving three decimals. Example: 3D 00 is 15616, and 15616 / 47 * 69 / 5 * 3.3 /
                // 4.096 ≈ 3694.07, which rounds to 3694 and gives 3.694.
                double voltage = Math.round(Integer.parseInt(adcStr, 16) / 47.0 * 69 / 5 * 3.3 / 4.096) / 1000.0;

                String batteryPercentage = "";
                // The percentage is estimated only when the device is not charging; while it is
                // charging, batteryPercentage stays empty.
                if (isCharging == false) {
                    // Walks the thresholds in order and keeps 5 times the index of the last
                    // threshold the voltage exceeds, stopping at the first one it does not exceed.
                    // Example: 3.694 exceeds index 6 (3.689) but not index 7 (3.7), giving "30". A
                    // voltage at or below 3.402 leaves the string empty, and one above every
                    // threshold gives "100".
                    for (int i = 0; i < BATTERY_VOLTAGE_STEPS.length; i++) {
                        if (voltage > BATTERY_VOLTAGE_STEPS[i]) {
                            batteryPercentage = "" + (i * 5);
                        } else {
                            break;
                        }
                    }
                }

                String productIdStr = "";
                String fullFirmwareVersionStr = firmwareVersionStr;
                String coProcessorVersionStr = "";
                String pinKSNStr = "";
                String emvKSNStr = "";
                String trackKSNStr = "";

                // counter marks where the optional TLV block starts. It is 12 for short payloads,
                // and after the extended fields it moves to the end of those fields.
                int counter = 12;
                // Payloads of at least 18 bytes carry a product id at 12-13, a coprocessor version
                // at 14-16, then a chain of length-prefixed fields starting at byte 17. If a
                // length runs past the payload end, the copy throws and the whole packet goes to
                // dispatch's catch without an ack.
                if (bytedata.length >= 18) {
                    byte productId[] = new byte[2];
                    System.arraycopy(bytedata, 12, productId, 0, productId.length);
                    productIdStr = HexCodec.toHex(productId);

                    byte coProcessorVersion[] = new byte[3];
                    System.arraycopy(bytedata, 14, coProcessorVersion, 0, coProcessorVersion.length);
                    // The firmware version is extended with the coprocessor bytes in hex. Example:
                    // "1.10" with 01 02 03 gives "1.10" + "." + the hex of 01 02 03.
                    fullFirmwareVersionStr = firmwareVersionStr + "." + HexCodec.toHex(coProcessorVersion);
                    coProcessorVersionStr = HexCodec.toHex(coProcessorVersion);

                    // Each length byte is read unsigned and is always consumed, even when it is
                    // zero. Example: byte 17 = 0x0A puts the PIN KSN at 18-27 and the next length
                    // at 28; if byte 28 is 0, the EMV KSN is absent and the track KSN length is
                    // read at 29.
                    int pinKSNLength = (bytedata[17] & 0xFF);
                    int offset = 18;
                    if (pinKSNLength > 0) {
                        byte pinKSN[] = new byte[pinKSNLength];
                        System.arraycopy(bytedata, 18, pinKSN, 0, pinKSN.length);
                        pinKSNStr = HexCodec.toHex(pinKSN);
                        offset = offset + pinKSNLength;
                    }

                    // This length byte is read even when the payload ends exactly after the PIN
                    // KSN; in that case the index is out of range and the packet fails as a whole.
                    int emvKSNLength = (bytedata[offset] & 0xFF);
                    offset++;
                    if (emvKSNLength > 0) {
                        byte emvKSN[] = new byte[emvKSNLength];
                        System.arraycopy(bytedata, offset, emvKSN, 0, emvKSN.length);
                        emvKSNStr = HexCodec.toHex(emvKSN);
                        offset = offset + emvKSNLength;
                    }

                    int trackKSNLength = (bytedata[offset] & 0xFF);
                    offset++;
                    if (trackKSNLength > 0) {
                        byte trackKSN[] = new byte[trackKSNLength];
                        System.arraycopy(bytedata, offset, trackKSN, 0, trackKSN.length);
                        trackKSNStr = HexCodec.toHex(trackKSN);
                        offset = offset + trackKSNLength;
                    }

                    // one more length-prefixed field, skipped
                    int reservedLength = (bytedata[offset] & 0xFF);
                    offset++;
                    if (reservedLength > 0) {
                        byte reserved[] = new byte[reservedLength];
                        System.arraycopy(bytedata, offset, reserved, 0, reserved.length);
                        HexCodec.toHex(reserved);
                        offset = offset + reservedLength;
                    }
                    // The TLV block, if present, begins right after the last length-prefixed
                    // field.
                    counter = offset;
                }
                String shortUid = "";
                String formatIDStr = "";
                String vendorIDStr = "";
                String csnStr = "";
                String mainProcessorVersionStr = firmwareVersionStr;
                String terminalSettingVersionStr = "";
                String deviceSettingVersionStr = "";
                // Any exception inside this block is swallowed. Values assigned before the failure
                // stay set, the rest keep their earlier defaults, and the packet is still acked
                // and reported.
                try {        
                // The block is optional: it is read only when bytes remain after the fixed and
                // length-prefixed fields.
                if (counter < bytedata.length) {
                    // One unsigned length byte, then that many bytes of TLV data, which TlvList
                    // parses from their hex text.
                    int tlvLength = (bytedata[counter] & 0xFF);
                    counter++;
                    byte[] tlv = new byte[tlvLength];
                    System.arraycopy(bytedata, counter, tlv, 0, tlv.length);
                    List<TlvItem> items = TlvList.parse(HexCodec.toHex(tlv));

                    TlvItem productID, shortUID, vendorID, terminalSettingVer, deviceSettingVer, mainProcessorVer, coprocessorVer;
                    // Each lookup can return null when its tag is absent, and every result is
                    // checked before use.
                    productID = TlvList.findTag(items, "D3");
                    shortUID = TlvList.findTag(items, "D8");
                    vendorID = TlvList.findTag(items, "DF25");
                    terminalSettingVer = TlvList.findTag(items, "DF5E");
                    deviceSettingVer = TlvList.findTag(items, "DF5D");
                    mainProcessorVer = TlvList.findTag(items, "D7");
                    coprocessorVer = TlvList.findTag(items, "DF10");

                    // A product ID found in the TLV data replaces the one read from fixed bytes
                    // 12-13.
                    if (productID != null) {
                        productIdStr = productID.value;
                    }
                    if (shortUID != null) {
                        shortUid = shortUID.value;
                    }
                    if (vendorID != null) {
                        vendorIDStr = vendorID.value;
                    }
                    if (terminalSettingVer != null){
                        // These four version tags hold text, so their hex values are turned back
                        // into bytes and decoded with the platform default charset. Product ID,
                        // UID and vendor ID are kept as hex.
                        terminalSettingVersionStr = new String(HexCodec.fromHex(terminalSettingVer.value));
                    }
                    if (deviceSettingVer != null){
                        deviceSettingVersionStr = new String(HexCodec.fromHex(deviceSettingVer.value));
                    }
                    if (mainProcessorVer != null) {
                        mainProcessorVersionStr = new String(HexCodec.fromHex(mainProcessorVer.value));
                    }
                    if (coprocessorVer != null) {
                        coProcessorVersionStr = new String(HexCodec.fromHex(coprocessorVer.value));
                    }
                    // When neither the fixed bytes nor the TLV data supplied a coprocessor
                    // version, the reported firmware version becomes the main processor version
                    // and mainProcessorVersion is left empty. This swap happens only when a TLV
                    // block was read.
                    if (coProcessorVersionStr.equals("")) {
                        fullFirmwareVersionStr = mainProcessorVersionStr;
                        mainProcessorVersionStr = "";
                    }
                }
                } catch (Exception e) {}
                // Every key is put on every successful parse, with an empty string for anything
                // not found. formatID, csn and isSupportedNfc are never filled in this branch.
                deviceInfoData.put("bootloaderVersion", bootloaderVersionStr);
                deviceInfoData.put("firmwareVersion", fullFirmwareVersionStr);
                deviceInfoData.put("isUsbConnected", String.valueOf(isUsbConnected));
                deviceInfoData.put("isCharging", String.valueOf(isCharging));
                // batteryLevel is the voltage computed above as decimal text, such as "3.694", and
                // is present even while charging.
                deviceInfoData.put("batteryLevel", "" + voltage);
                deviceInfoData.put("batteryPercentage", batteryPercentage);
                deviceInfoData.put("hardwareVersion", hardwareVersionStr);

                deviceInfoData.put("isSupportedTrack1", isSupportedTrack1Str);
                deviceInfoData.put("isSupportedTrack2", isSupportedTrack2Str);
                deviceInfoData.put("isSupportedTrack3", isSupportedTrack3Str);

                // The same product id is stored under two spellings of the key.
                deviceInfoData.put("productId", productIdStr); // productIdStr is same as productID
                deviceInfoData.put("productID", productIdStr);
                deviceInfoData.put("pinKsn", pinKSNStr);
                deviceInfoData.put("emvKsn", emvKSNStr);
                deviceInfoData.put("trackKsn", trackKSNStr);

                deviceInfoData.put("terminalSettingVersion", terminalSettingVersionStr);
                deviceInfoData.put("deviceSettingVersion", deviceSettingVersionStr);
                deviceInfoData.put("vendorID", vendorIDStr);
                deviceInfoData.put("formatID", formatIDStr);
                deviceInfoData.put("isSupportedNfc", "");
                deviceInfoData.put("uid", shortUid);
                deviceInfoData.put("csn", csnStr);
                deviceInfoData.put("mainProcessorVersion", mainProcessorVersionStr);
                deviceInfoData.put("coprocessorVersion", coProcessorVersionStr);
                // The ack is sent only after all parsing has finished, so a packet that throws
                // outside the inner TLV try is never acked and goes to the catch's sendModeCommand
                // instead.
                sendAck(command);
                listener.notifyOtaData(deviceInfoData);

            } else if (bytecommand == (byte) 0x0D) { // cancel
                sendAck(command);
                listener.notifyAbort();
            } else if (bytecommand == (byte) 0x0F) { // request online
                // Reassembled through getMessage, and the complete hex is passed on unchanged. The
                // 0x15 and 0x19 branches below follow the same pattern with different callbacks.
                String str = getMessage(command);
                if (str != null) {
                    listener.notifyOnlineRequest(str);
                }
            } else if (bytecommand == (byte) 0x15) { // responseGenerateKey
                String str = getMessage(command);
                if (str != null) {
                    listener.notifyBatchData(str);
                }
            } else if (bytecommand == (byte) 0x19) { // requestReversal
                String str = getMessage(command);
                if (str != null) {
                    listener.notifyReversalData(str);
                }
            } else if (bytecommand == (byte) 0x11) { // receive result
                // The status byte is read unsigned. Codes 8 to 12, 14 to 19 and 21 and above are
                // not mapped; they get sendModeCommand and return with no ack and no callback.
                byte bytedata[] = command.getData();
                int statusCode = (bytedata[0] & 0xFF);
                EmvStatus status;
                if (statusCode == 0) {
                    status = EmvStatus.APPROVED;
                } else if (statusCode == 1) {
                    status = EmvStatus.TERMINATED;
                } else if (statusCode == 2) {
                    status = EmvStatus.DECLINED;
                } else if (statusCode == 3) {
                    status = EmvStatus.CANCEL;
                } else if (statusCode == 4) {
                    status = EmvStatus.CAPK_FAIL;
                } else if (statusCode == 5) {
                    status = EmvStatus.NOT_ICC;
                } else if (statusCode == 6) {
                    status = EmvStatus.SELECT_APP_FAIL;
                } else if (statusCode == 7) {
                    status = EmvStatus.DEVICE_ERROR;
                } else if (statusCode == 13) {
                    status = EmvStatus.APPLICATION_BLOCKED;
                } else if (statusCode == 20) {
                    status = EmvStatus.ICC_CARD_REMOVED;
                } else {
                    listener.sendModeCommand(bytecommand);
                    return;
                }
                Hashtable<String, String> returnStatusEMV = new Hashtable<String, String>();
                // Optional receipt data follows the status: byte 1 holds its unsigned length and
                // the bytes after it hold the data. Example: 00 03 AA BB CC reports APPROVED with
                // the hex of AA BB CC as receiptData.
                if (1 < bytedata.length) {
                    byte tlv[] = new byte[bytedata[1] & 0x000000FF];
                    System.arraycopy(bytedata, 2, tlv, 0, tlv.length);
                    returnStatusEMV.put("receiptData", HexCodec.toHex(tlv));
                }
                sendAck(command);
                listener.notifyEmvResult(status, returnStatusEMV);
            } else if (bytecommand == (byte) 0x1B) { // notifyMessage
                String str = getMessage(command);
                if (str != null) {
                    listener.notifyMessage(str);
                }
            } else if (bytecommand == (byte) 0x1D) { // setOption
                // Unlike the chunked commands, the whole payload is hex-encoded as it stands, with
                // no chunk header removed.
                String str = HexCodec.toHex(command.getData());
                sendAck(command);
                listener.notifyText(str);
            } else if (bytecommand == (byte) 0x81) { // broadcastCancel
                sendAck(command);
                listener.notifyCancel();
            } else if (bytecommand == (byte) 0x21) { // requestDisplayText
                byte[] data = command.getData();
                // Value 0x01, value 0x08 and any unlisted value, such as 0x1C to 0x1E or 0x20, are
                // acked with no callback. Every mapped value is acked and then reported.
                byte value = data[0];
                if (value == (byte) 0x01) {
                    sendAck(command);
                } else {
                    DisplayMessage displayMessage;
                    if (value == (byte) 0x02) { // AMOUNT_OK_OR_NOT
                        displayMessage = DisplayMessage.AMOUNT_OK_OR_NOT;
                    } else if (value == (byte) 0x03) { // Approved
                        displayMessage = DisplayMessage.APPROVED;
                    } else if (value == (byte) 0x04) { // CALL_YOUR_BANK
                        displayMessage = DisplayMessage.CALL_YOUR_BANK;
                    } else if (value == (byte) 0x05) { // CANCEL_OR_ENTER
                        displayMessage = DisplayMessage.CANCEL_OR_ENTER;
                    } else if (value == (byte) 0x06) { // CARD_ERROR
                        displayMessage = DisplayMessage.CARD_ERROR;
                    } else if (value == (byte) 0x07) { // DECLINED
                        displayMessage = DisplayMessage.DECLINED;
                    } else if (value == (byte) 0x08) {
                        sendAck(command);
                        return;
                    } else if (value == (byte) 0x09) { // ENTER_PIN
                        displayMessage = DisplayMessage.ENTER_PIN;
                    } else if (value == (byte) 0x0A) { // INCORRECT_PIN
                        displayMessage = DisplayMessage.INCORRECT_PIN;
                    } else if (value == (byte) 0x0B) { // INSERT_CARD
                        displayMessage = DisplayMessage.INSERT_CARD;
                    } else if (value == (byte) 0x0C) { // NOT_ACCEPTED
                        displayMessage = DisplayMessage.NOT_ACCEPTED;
                    } else if (value == (byte) 0x0D) { // PIN_OK
                        displayMessage = DisplayMessage.PIN_OK;
                    } else if (value == (byte) 0x0E) { // PLEASE_WAIT
                        displayMessage = DisplayMessage.PLEASE_WAIT;
                    } else if (value == (byte) 0x0F) { // PROCESSING_ERROR
                        displayMessage = DisplayMessage.PROCESSING_ERROR;
                    } else if (value == (byte) 0x10) { // REMOVE_CARD
                        displayMessage = DisplayMessage.REMOVE_CARD;
                    } else if (value == (byte) 0x11) { // USE_CHIP_READER
                        displayMessage = DisplayMessage.USE_CHIP_READER;
                    } else if (value == (byte) 0x12) { // USE_MAG_STRIPE
                        displayMessage = DisplayMessage.USE_MAG_STRIPE;
                    } else if (value == (byte) 0x13) { // TRY_AGAIN
                        displayMessage = DisplayMessage.TRY_AGAIN;
                    } else if (value == (byte) 0x14) { // REFER_TO_YOUR_PAYMENT_DEVICE
                        displayMessage = DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE;
                    } else if (value == (byte) 0x15) { // Transaction Terminated
                        displayMessage = DisplayMessage.TRANSACTION_TERMINATED;
                    } else if (value == (byte) 0x16) { // tryOtherInterface
                        displayMessage = DisplayMessage.TRY_ANOTHER_INTERFACE;
                    } else if (value == (byte) 0x17) { // onlineRequired
                        displayMessage = DisplayMessage.ONLINE_REQUIRED;
                    } else if (value == (byte) 0x18) { // PROCESSING
                        displayMessage = DisplayMessage.PROCESSING;
                    } else if (value == (byte) 0x19) { // WELCOME
                        displayMessage = DisplayMessage.WELCOME;
                    } else if (value == (byte) 0x1A) { // presentOnlyOneCard
                        displayMessage = DisplayMessage.PRESENT_ONLY_ONE_CARD;
                    } else if (value == (byte) 0x1B) { // CAPK_LOADING_FAILED
                        displayMessage = DisplayMessage.CAPK_LOADING_FAILED;
                    } else if (value == (byte) 0x1F) { // LAST_PIN_TRY
                        displayMessage = DisplayMessage.LAST_PIN_TRY;
                    } else if (value == (byte) 0x21) { // SELECT_ACCOUNT
                        displayMessage = DisplayMessage.SELECT_ACCOUNT;
                    } else {
                        sendAck(command);
                        return;
                    }
                    sendAck(command);
                    listener.notifyDisplayMessage(displayMessage);
                }
            } else if (bytecommand == (byte) 0x23) {
                sendAck(command);
                listener.notifyWait();
            } else if (bytecommand == (byte) 0x25) {
                sendAck(command);
                listener.notifyTimeout();
            } else if (bytecommand == (byte) 0x30) { // responseResetDevice
                byte bytedata[] = command.getData();
                // The status byte is read unsigned; zero reports ready as true and every other
                // value reports false.
                int status = bytedata[0] & 0x000000FF;
                sendAck(command);
                boolean isConnected;
                if (status == 0) {
                    isConnected = true;
                } else {
                    isConnected = false;
                }
                listener.notifyReady(isConnected);
            } else if (bytecommand == (byte) 0x32) { // *reqCardSwipe
                sendAck(command);
                listener.notifyCheckCardMode(CheckCardMode.SWIPE_OR_INSERT);

            } else if (bytecommand == (byte) 0x35) { // *reqCardInsert
                sendAck(command);
                listener.notifyCheckCardMode(CheckCardMode.INSERT);

            } else if (bytecommand == (byte) 0x43) { // *reqSwipeMSR
                // Layout: the chunk header, then body bytes, with a final LRC byte computed over
                // every byte before it. A payload of only one byte is acked and reported as
                // COMM_ERROR.
                byte bytedata[] = command.getData();
                if (bytedata.length == 1) {
                    sendAck(command);
                    listener.notifyError(ErrorCode.COMM_ERROR, "");
                } else {
                    byte stringData[] = new byte[bytedata.length - 1];
                    System.arraycopy(bytedata, 0, stringData, 0, stringData.length);
                    // The checksum covers the whole payload except its last byte, and it is
                    // compared with that last byte read unsigned.
                    int lrc = Checksum.computeLrc(stringData);
                    if ((bytedata[bytedata.length - 1] & 0xFF) == lrc) {
                        String str = null;
                        byte[] data = command.getData();
                        // The same chunk logic as getMessage, applied to the payload without its
                        // LRC byte, so the checksum is checked per chunk before the chunk is
                        // gathered.
                        byte stringDataData[] = new byte[data.length - 1];
                        System.arraycopy(data, 0, stringDataData, 0, stringDataData.length);
                        int length = stringDataData[0] & 0xFF;
                        int n = stringDataData[1] & 0xFF;
                        if (n == 1) {
                            buffer.reset();
                            this.chunkIndex = 0;
                        }
                        if (chunkIndex + 1 != n) {
                            listener.sendModeCommand(command.getCommand());
                        } else {
                            buffer.write(stringDataData, 2, stringDataData.length - 2);
                            this.chunkIndex = this.chunkIndex + 1;
                            sendAck(command);
                            if (n == length) {
                                str = HexCodec.toHex(buffer.toByteArray());
                            }
                        }
                        if (str != null) {
                            // The complete message's first 20 hex characters, which is 10 bytes,
                            // are the KSN and the remainder is encData. A message shorter than 10
                            // bytes makes substring throw, which ends in dispatch's catch.
                            String ksn = str.substring(0, 20);
                            String encData = str.substring(20);
                            Hashtable<String, String> returnSwipeMagneticTable = new Hashtable<String, String>();
                            returnSwipeMagneticTable.put("ksn", ksn);
                            returnSwipeMagneticTable.put("encData", encData);
                            listener.notifyStatusTable(true, returnSwipeMagneticTable);
                        } else {
                            // str is null after an accepted non-final chunk as well as after a
                            // rejected one. Either way, sendNextPacket runs 200 ms later on a new
                            // thread, outside the dispatch lock.
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    listener.sendNextPacket();
                                }
                            }).start();
                        }
                    } else {
                        // A bad checksum is still acked and then reported as UNKNOWN. The chunk
                        // state is left untouched, so the same chunk can be sent again.
                        sendAck(command);
                        listener.notifyError(ErrorCode.UNKNOWN, "");
                    }
                }
            } else if (bytecommand == (byte) 0x33) { // receiveNewPin
                // 0xF8, 0xFF, 0xFE, 0xFD and 0xFC map to PIN statuses; any other byte gets
                // sendModeCommand with no ack. The table passed on is always empty.
                byte bytedata[] = command.getData();
                PinStatus status;
                if (bytedata[0] == (byte) 0xF8) {
                    status = PinStatus.ENTERED;
                } else if (bytedata[0] == (byte) 0xFF) {
                    status = PinStatus.BYPASS;
                } else if (bytedata[0] == (byte) 0xFE) {
                    status = PinStatus.CANCEL;
                } else if (bytedata[0] == (byte) 0xFD) {
                    status = PinStatus.TIMEOUT;
                } else if (bytedata[0] == (byte) 0xFC) {
                    status = PinStatus.INCORRECT_PIN;
                } else {
                    listener.sendModeCommand(bytecommand);
                    return;
                }
                sendAck(command);
                Hashtable<String, String> returnNewPinTable = new Hashtable<String, String>();
                listener.notifyPinResult(status, returnNewPinTable);
            } else if (bytecommand == (byte) 0x7D) { // ack
                byte bytedata[] = command.getData();
                // The status is read unsigned after the ack; only a nonzero value produces a
                // callback, a COMM_ERROR.
                int statusEMV = bytedata[0] & 0x000000FF;
                sendAck(command);
                if (statusEMV != 0) {
                    listener.notifyError(ErrorCode.COMM_ERROR, "");
                }
            } else if (bytecommand == (byte) 0x91) { // responseBlockData or AuthenticateServer

                // The ack is sent before either path runs. otaEnabled, a static on
                // WisePadController, works as a one-shot switch: it is cleared here, so only the
                // first 0x91 after it is set takes the card-result path.
                byte bytedata0[] = command.getData();
                sendAck(command);
                if (WisePadController.otaEnabled) {
                    WisePadController.otaEnabled = false;
                    Hashtable<String, String> returnOTATable = new Hashtable<String, String>();

                    // The card result counts as successful only when the payload has at least 6
                    // bytes, byte 0 is 0xA8 and byte 5 is zero. Success carries an empty table,
                    // and failure carries errorMessage "Failed".
                    if (bytedata0 != null && bytedata0.length >= 6 && bytedata0[0] == (byte) 0xA8 && bytedata0[5] == (byte) 0x00) {
                        listener.notifyCardResult(true, returnOTATable);
                    } else {
                        returnOTATable.put("errorMessage", "Failed");
                        listener.notifyCardResult(false, returnOTATable);
                    }
                } else {
                // Without the switch, the payload hex goes to the instance returned by
                // BBDeviceOTAController.getInstance(null, null), with true and an empty string
                // when there is no payload. Any Throwable from that call, errors included, becomes
                // an UNKNOWN error.
                try {
                    if (bytedata0 != null) {
                        String str = HexCodec.toHex(bytedata0);
                        BBDeviceOTAController.getInstance(null, null).internalFunction1(false, str);
                    } else {
                        BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
                    }
                } catch (Throwable e) {
                    listener.notifyError(ErrorCode.UNKNOWN, "");
                }
                }
            } else if (bytecommand == (byte) 0xA3) { // AuthenticateServerEnc

                // The payload is acked whether or not otaEnabled is set. When the switch is off,
                // nothing else happens for this command.
                byte bytedata0[] = command.getData();
                sendAck(command);

                if (WisePadController.otaEnabled) {
                    WisePadController.otaEnabled = false;

                    // The payload is decrypted by Decryptor before TLV parsing. Tag DE carries the
                    // outcome, DF827E the data and DF827F an encrypted error message.
                    List<TlvItem> authenticateServerEnc = TlvList.parse(Decryptor.decrypt(bytedata0));

                    String tag_DE = TlvList.getTag(authenticateServerEnc, "DE").value; // 00 success, 01 fail
                    String tag_DF827E= TlvList.getTag(authenticateServerEnc, "DF827E").value;
                    String tag_DF827F = TlvList.getTag(authenticateServerEnc, "DF827F").value; // error message

                    if (tag_DE != null) {
                        try {
                            // DE is parsed as hex: 0 means success, 1 means failure, and any other
                            // value, or text that is not hex, becomes an UNKNOWN error with no
                            // card-result callback.
                            int tag_DE_int = Integer.parseInt(tag_DE, 16);
                            boolean isSuccess;
                            switch (tag_DE_int) {
                                case 0x00:
                                    isSuccess = true;
                                    break;
                                case 0x01:
                                    isSuccess = false;
                                    break;
                                default:
                                    listener.notifyError(ErrorCode.UNKNOWN, "");
                                    return;
                            }
                            String tag_DF827E1 = (tag_DF827E != null) ? tag_DF827E : "";
                            // The error message needs a second decryption through decryptHex
                            // before it is decoded as text with the platform default charset.
                            String tag_DF827F2 = (tag_DF827F != null) ? new String(Decryptor.decryptHex(tag_DF827F)) : "";

                            Hashtable<String, String> cardResultDataTable = new Hashtable<String, String>();
                            // Success sends the DF827E value under "data"; failure sends the
                            // decrypted DF827F text under "errorMessage". A missing tag gives an
                            // empty string.
                            if (isSuccess) {
                                cardResultDataTable.put("data", tag_DF827E1);
                            } else {
                                cardResultDataTable.put("errorMessage", tag_DF827F2);
                            }
                            listener.notifyCardResult(isSuccess, cardResultDataTable);
                        } catch (Exception e) {
                            listener.notifyError(ErrorCode.UNKNOWN, "");
                        }
                    } else {
                        listener.notifyError(ErrorCode.UNKNOWN, "");
                    }
                }
            }   else if (bytecommand == (byte) 0xA1) { // CloseSessionEnc

                byte bytedata0[] = command.getData();
                sendAck(command);

                // The same decrypt and TLV handling as 0xA3, but with no otaEnabled check, and the
                // outcome and its table are reported through notifyResultStatusTable.
                List<TlvItem> closeSessionEnc = TlvList.parse(Decryptor.decrypt(bytedata0));

                String tag_DE = TlvList.getTag(closeSessionEnc, "DE").value; // 00 success, 01 fail
                String tag_DF827E= TlvList.getTag(closeSessionEnc, "DF827E").value;
                String tag_DF827F = TlvList.getTag(closeSessionEnc, "DF827F").value; // error message

                if (tag_DE != null) {
                    try {
                        // Same outcome rules as 0xA3: 0 is success, 1 is failure, and anything
                        // else is reported as an UNKNOWN error.
                        int tag_DE_int = Integer.parseInt(tag_DE, 16);
                        boolean isSuccess;
                        switch (tag_DE_int) {
                            case 0x00:
                                isSuccess = true;
                                break;
                            case 0x01:
                                isSuccess = false;
                                break;
                            default:
                                listener.notifyError(ErrorCode.UNKNOWN, "");
                                return;
                        }
                        String tag_DF827E1 = (tag_DF827E != null) ? tag_DF827E : "";
                        String tag_DF827F2 = (tag_DF827F != null) ? new String(Decryptor.decryptHex(tag_DF827F)) : "";

                        Hashtable<String, String> cardResultDataTable = new Hashtable<String, String>();
                        if (isSuccess) {
                            cardResultDataTable.put("data", tag_DF827E1);
                        } else {
                            cardResultDataTable.put("errorMessage", tag_DF827F2);
                        }

                        listener.notifyResultStatusTable(isSuccess, cardResultDataTable);
                    } catch (Exception e) {
                        listener.notifyError(ErrorCode.UNKNOWN, "");
                    }
                } else {
                    listener.notifyError(ErrorCode.UNKNOWN, "");
                }
            } else if (bytecommand == (byte) 0x5F) {
                // nothing to do for this command
            } else if (bytecommand == (byte) 0x57) { // amount and currency
                // Layout: bytes 0-1 currency code, bytes 2-7 amount, and, when the payload has at
                // least 14 bytes, bytes 8-13 cashback. Each is kept as hex text whose digits are
                // then read as decimal digits.
                byte bytedata[] = command.getData();
                byte currencyCodeByte[] = new byte[2];
                System.arraycopy(bytedata, 0, currencyCodeByte, 0, currencyCodeByte.length);
                String currencyCodeStr = HexCodec.toHex(currencyCodeByte);

                byte amountByte[] = new byte[6];
                System.arraycopy(bytedata, 2, amountByte, 0, amountByte.length);
                String amount = HexCodec.toHex(amountByte);

                String cashbackAmount = "";
                if (bytedata.length >= 14) {
                    byte cashbackAmountByte[] = new byte[6];
                    System.arraycopy(bytedata, 8, cashbackAmountByte, 0, cashbackAmountByte.length);
                    cashbackAmount = HexCodec.toHex(cashbackAmountByte);
                }

                // The decimal-place count is looked up by the currency hex in a static map on
                // WisePadController. An unknown code makes intValue throw, which ends in
                // dispatch's catch with sendModeCommand and no ack.
                int decimal = WisePadController.currencyDecimals.get(currencyCodeStr).intValue();
                // Inserts the point, then strips leading zeros. Example with two decimals:
                // "000000001234" becomes "0000000012.34" and then "12.34"; "000000000005" becomes
                // ".05" and is fixed to "0.05" below.
                String amountStr = amount.substring(0, amount.length() - decimal);
                amountStr += ".";
                amountStr += amount.substring(amount.length() - decimal);
                while (amountStr.startsWith("0")) {
                    amountStr = amountStr.substring(1);
                }

                // Cashback gets the same point insertion and zero stripping only when it was
                // present; otherwise it stays an empty string.
                if (!cashbackAmount.equals("")) {
                    String cashbackAmountStr = cashbackAmount.substring(0,cashbackAmount.length() - decimal);
                    cashbackAmountStr += ".";
                    cashbackAmountStr += cashbackAmount.substring(cashbackAmount.length() - decimal);
                    cashbackAmount = cashbackAmountStr;
                    while (cashbackAmount.startsWith("0")) {
                        cashbackAmount = cashbackAmount.substring(1);
                    }
                }
                // Stripping can remove every digit before the point, so a leading "0" is restored.
                // Example: "0000000000.00" becomes ".00" and then "0.00".
                if (amountStr.startsWith(".")) {
                    amountStr = "0" + amountStr;
                }
                // With zero decimal places the point ends up last, so it is dropped. Example:
                // "000000000500" becomes "500." and then "500".
                if (amountStr.endsWith(".")) {
                    amountStr = amountStr.substring(0, amountStr.length() - 1);
                }
                // These fix-ups leave an empty cashback string as it is, since it neither starts
                // nor ends with a point.
                if (cashbackAmount.startsWith(".")) {
                    cashbackAmount = "0" + cashbackAmount;
                }
                if (cashbackAmount.endsWith(".")) {
                    cashbackAmount = cashbackAmount.substring(0, cashbackAmount.length() - 1);
                }

                Hashtable<String, String> results = new Hashtable<String, String>();
                results.put("amount", amountStr);
                results.put("cashbackAmount", cashbackAmount);
                results.put("currencyCode", currencyCodeStr);
                sendAck(command);
                listener.notifyOtaResult(results);
            } else if (bytecommand == (byte) 0x59) { // responseEncryptData or ResData
                byte bytedata[] = command.getData();
                // Byte 0 is read unsigned and passed on minus one, so 0x01 becomes 0 and 0x00
                // becomes -1. Only a byte 1 of exactly 1 sets the tamper flag.
                int errorcode = (bytedata[0] & 0xFF);

                boolean tamperStatus = bytedata[1] == 1;
                sendAck(command);
                listener.notifyIntBoolResult(errorcode - 1, tamperStatus);
            } else if (bytecommand == (byte) 0x5B) {
                sendAck(command);
                listener.notifyStart();
            } else if (bytecommand == (byte) 0x47) { // TVR error code
                // The ack is sent before the status is mapped, so an unknown status byte is acked
                // and then reported as an UNKNOWN error.
                byte bytemsg = command.getData()[0];
                sendAck(command);
                if (bytemsg == 0) {
                    listener.notifyTagStatus(TagStatus.SUCCESS);
                } else if (bytemsg == 1) {
                    listener.notifyTagStatus(TagStatus.TAG_NOT_FOUND);
                } else if (bytemsg == 2) {
                    listener.notifyTagStatus(TagStatus.LENGTH_INCORRECT);
                } else if (bytemsg == 3) {
                    listener.notifyTagStatus(TagStatus.TLV_INCORRECT);
                } else if (bytemsg == 4) {
                    listener.notifyTagStatus(TagStatus.BOOTLOADER_NOT_SUPPORT);
                } else {
                    listener.notifyError(ErrorCode.UNKNOWN, "");
                }
            } else if (bytecommand == (byte) 0x49) { // TVR error message
                byte bytemsg = command.getData()[0];
                // On success, everything after the status byte is passed on as hex. Codes 2 and 3
                // map to TAG_INCORRECT and BOOTLOADER_NOT_SUPPORT here, while the same codes map
                // to LENGTH_INCORRECT and TLV_INCORRECT in the 0x47 branch.
                if (bytemsg == 0) { // success
                    byte bytedata[] = new byte[command.getData().length - 1];
                    System.arraycopy(command.getData(), 1, bytedata, 0,
                            bytedata.length);
                    String message = HexCodec.toHex(bytedata);
                    sendAck(command);
                    listener.notifyTagStatusText(TagStatus.SUCCESS, message);
                } else if (bytemsg == 1) {
                    sendAck(command);
                    listener.notifyTagStatusText(TagStatus.TAG_NOT_FOUND, "");
                } else if (bytemsg == 2) {
                    sendAck(command);
                    listener.notifyTagStatusText(TagStatus.TAG_INCORRECT, "");
                } else if (bytemsg == 3) {
                    sendAck(command);
                    listener.notifyTagStatusText(TagStatus.BOOTLOADER_NOT_SUPPORT, "");
                } else {
                    sendAck(command);
                    listener.notifyError(ErrorCode.UNKNOWN, "");
                }
            } else if (bytecommand == (byte) 0x2D) { // waitingPrompt / resend ical
                byte bytedata[] = command.getData();
                // An empty or missing payload is acked and reported as false with empty text. Any
                // other payload is treated as a chunked message and reported only when complete.
                if (bytedata == null || bytedata.length == 0) {
                    sendAck(command);
                    listener.notifyStatusText(false, "");
                } else {
                    String str = getMessage(command);
                    if (str != null) {
                        listener.notifyStatusText(true, str);
                    }
                }
            } else if (bytecommand == (byte) 0x4D) { // GenerateTR34Data --> RES_TR34Data
                String str = getMessage(command);
                if (str != null) {
                    listener.notifyBatchData(str);
                }
            } else if (bytecommand == (byte) 0x95) { // encryptData --> ReqOTAConfirmEnc
                String str = getMessage(command);
                if (str != null) {
                    listener.notifyOnlineRequest(str);
                }
            } else if (bytecommand == (byte) 0x97) { // encryptData --> ReqSleepEnc
                String str = getMessage(command);
                if (str != null) {
                    listener.notifyOnlineRequest(str);
                }
            } else if (bytecommand == (byte) 0x93) { // generateCertData --> RespBlockData
                String str = getMessage(command);
                if (str != null) {
                    listener.notifyBatchData(str);
                }
            } else if (bytecommand == (byte) 0x45) { // confirm the command
                byte bytedata[] = command.getData();
                // A missing or empty payload is reported as an empty string; otherwise the whole
                // payload is reported as hex.
                String message = (bytedata != null && bytedata.length > 0) ? HexCodec.toHex(bytedata) : "";
                sendAck(command);
                listener.notifyData(message);
            } else if (bytecommand == (byte) 0x27) { // ResultGetEmvHandlerVersion
                byte bytedata[] = command.getData();
                if (bytedata == null || bytedata.length == 0) {
                    sendAck(command);
                    listener.notifyStatusTextPair(false, "", "", 0);
                } else {
                    // Layout: bytes 0-9 head, bytes 10-11 a big-endian result code, bytes 12 up to
                    // the second-to-last byte the message, and a final LRC over all earlier bytes.
                    // Example: 01 02 at bytes 10-11 give 258. A payload under 13 bytes throws and
                    // ends in dispatch's catch.
                    byte stringData[] = new byte[bytedata.length - 1];
                    System.arraycopy(bytedata, 0, stringData, 0, stringData.length);
                    int lrc = Checksum.computeLrc(stringData);
                    if ((bytedata[bytedata.length - 1] & 0xFF) == lrc) {
                        byte headBytes[] = new byte[10];
                        System.arraycopy(bytedata, 0, headBytes, 0, headBytes.length);
                        String head = HexCodec.toHex(headBytes);
                        int resultCode = (bytedata[10] & 0xFF) * 256 + (bytedata[11] & 0xFF);
                        byte msgBytes[] = new byte[bytedata.length - 13];
                        System.arraycopy(bytedata, 12, msgBytes, 0, msgBytes.length);
                        String msg = HexCodec.toHex(msgBytes);
                        sendAck(command);
                        listener.notifyStatusTextPair(true, head, msg, resultCode);
                    } else {
                        sendAck(command);
                        listener.notifyError(ErrorCode.UNKNOWN, "");
                    }
                }
            } else if (bytecommand == (byte) 0x29) { // ResultGetICCReaderStatus --> ResultExchangeCommand
                byte bytedata[] = command.getData();
                // Zero reports ready as true; any other status byte, including negative ones,
                // reports false. The ack is sent first.
                byte bytestatus = bytedata[0];
                sendAck(command);
                if (bytestatus == 0) {
                    listener.notifyReadyFlag(true);
                } else {
                    listener.notifyReadyFlag(false);
                }
            } else if (bytecommand == (byte) 0x79) {
                byte bytedata[] = command.getData();
                // An empty or missing payload is acked and reported as a failure, through
                // notifyDisplay when the static debugEnabled flag is set and through
                // notifyStatusTextCode otherwise.
                if (bytedata == null || bytedata.length == 0) {
                    sendAck(command);
                    if (WisePadController.debugEnabled) {
                        listener.notifyDisplay(false, "");
                    } else {
                        listener.notifyStatusTextCode(false, "", 0);
                    }
                } else {
                    String str = getMessage(command);
                    if (str != null) {
                        // Unlike 0x43, the LRC here is checked once over the whole reassembled
                        // message. Bytes 0-1 are a big-endian result code, bytes 2 up to the
                        // second-to-last byte are the message, and the last byte is the LRC.
                        byte bytedataForStr[] = HexCodec.fromHex(str);
                        byte stringDataDataForStr[] = new byte[bytedataForStr.length - 1];
                        System.arraycopy(bytedataForStr, 0, stringDataDataForStr, 0, stringDataDataForStr.length);
                        int lrc = Checksum.computeLrc(stringDataDataForStr);
                        if ((bytedataForStr[bytedataForStr.length - 1] & 0xFF) == lrc) {
                            int resultCode = (bytedataForStr[0] & 0xFF) * 256 + (bytedataForStr[1] & 0xFF);
                            byte msgBytes[] = new byte[bytedataForStr.length - 3];
                            System.arraycopy(bytedataForStr, 2, msgBytes, 0, msgBytes.length);
                            String msg = HexCodec.toHex(msgBytes);
                            if (WisePadController.debugEnabled) {
                                listener.notifyDisplay(true, msg);
                            } else {
                                listener.notifyStatusTextCode(true, msg, resultCode);
                            }
                        } else {
                            // A bad checksum is reported without any extra ack, because getMessage
                            // already acked every chunk.
                            listener.notifyError(ErrorCode.UNKNOWN, "");
                        }
                    }
                }
            } else if (bytecommand == (byte) 0x51) { // polling
                byte tempEMVTags[] = new byte[2];
                byte bytedata[] = command.getData();
                // Two bytes are taken from offset 6 when the payload has at least 8 bytes, and
                // from offset 0 otherwise. A payload under 2 bytes throws and ends in dispatch's
                // catch.
                if (bytedata.length >= 8) {
                    System.arraycopy(bytedata, 6, tempEMVTags, 0,
                            tempEMVTags.length);
                } else {
                    System.arraycopy(bytedata, 0, tempEMVTags, 0,
                            tempEMVTags.length);
                }
                // Stored in a static on WisePadController, so the value is shared by every
                // controller and survives later packets.
                WisePadController.emvTags = tempEMVTags;
                sendAck(command);
                // The callback depends on the controller's connection type: BLUETOOTH_2 reports
                // the device as found and BLUETOOTH_4 as connected, both with
                // BluetoothController's static connectedDevice. Any other type gets only the ack.
                if (listener.getStateValue() == ConnectionType.BLUETOOTH_2) {
                    listener.notifyDeviceFound(BluetoothController.connectedDevice);
                } else if (listener.getStateValue() == ConnectionType.BLUETOOTH_4) {
                    listener.notifyDeviceConnected(BluetoothController.connectedDevice);
                }
            } else {
                // reset
                byte bytedata[] = command.getData();
                // Every unmatched command byte lands here, but only a payload starting 0x50 0x01
                // causes any action. Anything else is ignored with no ack, and a payload under 2
                // bytes throws into the catch.
                if (//
                        bytedata[0] == (byte) 0x50 //
                                && bytedata[1] == (byte) 0x01) {
                    byte stringData[] = new byte[bytedata.length - 1];
                    System.arraycopy(bytedata, 0, stringData, 0, stringData.length);
                    // The CRC covers every byte but the last and is compared with the last byte. A
                    // match resets the controller, and a mismatch reports CRC_ERROR; neither case
                    // sends an ack.
                    int crc = Checksum.computeCrc(stringData);
                    if (crc == bytedata[stringData.length]) {
                        listener.resetController();
                    } else {
                        listener.notifyError(ErrorCode.CRC_ERROR, "");
                    }
                }
            }
        } catch (Exception e) {
            // The stack trace is printed, and the same command byte is sent back through
            // sendModeCommand, just as for out-of-order chunks and unmapped statuses. Chunk state
            // is not reset here.
            e.printStackTrace();
            listener.sendModeCommand(bytecommand);
        }
    }

    /**
     * Returns the command byte last passed to sendAck, or zero if none has been acked since
     * construction or the last reset().
     */
    protected final byte getLastCommand() {
        return lastCommand;
    }


}
