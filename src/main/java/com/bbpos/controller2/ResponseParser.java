/*
 * Decodes tagged response packets from a card-reader device and turns each one into a callback on
 * the owning DeviceController. dispatch is the single synchronized entry point: it switches on the
 * message tag, parses the payload bytes, usually echoes the tag back through acknowledge, which
 * also records it as lastTag, and then calls the matching notify method. Payloads split over
 * several packets are gathered across calls in the shared baos buffer by reassemble, so their
 * packets must arrive in order with indexes counting up from 1. Any exception thrown while parsing
 * is caught and answered with a reversal byte for the same tag.
 */
package com.bbpos.controller2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

final class ResponseParser {
    protected static final byte[] CIPHER_PREFIX_BYTES = new byte[]{68, 69, 83, 101, 100, 101, 47, 69};
    protected static final byte[] TAG_BYTES = new byte[]{-60, 29, 69, 113};
    /**
     * Ascending voltage thresholds that turn a battery voltage into a percentage in steps of 5.
     * Every threshold the voltage exceeds sets the percentage to its index times 5, so the 21
     * entries span 0 to 100. For example, 3.700 V exceeds entries 0 to 6 but not entry 7 (3.7 is
     * not greater than 3.7), which gives 6 * 5 = 30.
     */
    private static final double[] BATTERY_VOLTAGE_LEVELS = new double[]{3.402D, 3.561D, 3.609D, 3.63D, 3.653D, 3.671D, 3.689D, 3.7D, 3.713D, 3.726D, 3.745D, 3.762D, 3.783D, 3.807D, 3.833D, 3.864D, 3.893D, 3.927D, 3.963D, 4.002D, 4.044D};
    /**
     * Receives every parsed result, and also sends every acknowledgement and reversal byte.
     */
    DeviceController device;
    /**
     * Holds the body bytes of the multi-packet payload being rebuilt. reassemble and the tag 67
     * branch share it, and a first packet of any reassembled tag clears it, whatever partial
     * payload it held.
     */
    private ByteArrayOutputStream baos = new ByteArrayOutputStream();
    /**
     * Number of packets accepted into baos since the last first packet. The next packet is
     * accepted only if its index equals packetCount + 1.
     */
    private int packetCount = 0;
    /**
     * Counts list items for tag 7. It uses the inner index carried inside each completed payload
     * and is kept apart from packetCount, which counts raw packets.
     */
    private int listPacketCount = 0;
    /**
     * Tag of the most recently acknowledged message, or 0 after clearLastTag.
     */
    private byte lastTag;
    /**
     * Items gathered for tag 7. A new list is created on inner index 1, and this same list object
     * is passed to notifyBatchList when the last item arrives.
     */
    private ArrayList<String> stringList;

    /**
     * Binds the parser to one controller. All other state starts at field defaults.
     */
    protected ResponseParser(DeviceController device) {
        this.device = device;
    }

    /**
     * After this call, getLastTag reports 0 until the next acknowledge.
     */
    protected final void clearLastTag() {
        this.lastTag = 0;
    }

    protected final byte getLastTag() {
        return this.lastTag;
    }

    /**
     * Stores the message tag as lastTag, then sends that tag back to the device as a one-byte
     * command.
     */
    private void acknowledge(PosMessage message) {
        this.lastTag = message.getTag();
        message.getData();
        this.device.sendByteCommand(this.lastTag);
    }

    // Collects a multi-packet payload; returns it as hex once the last packet has arrived, otherwise null.
    private String reassemble(PosMessage mMessage) {
        byte[] message = mMessage.getData();
        String result = null;
        // The first two payload bytes are the total packet count and this packet's 1-based index.
        // They are read unsigned, so each can be up to 255.
        int total = message[0] & 255;
        int cur = message[1] & 255;
        // Index 1 always starts a fresh payload and drops any partly gathered bytes, even when an
        // earlier sequence never finished.
        if (cur == 1) {
            this.baos.reset();
            this.packetCount = 0;
        }

        // An out-of-order or repeated packet gets a reversal byte and no acknowledgement, and
        // neither the buffer nor the counter changes. For example, after packets 1 and 2 a
        // repeated 2 fails because 3 != 2, while a repeated 1 passes, since the reset above has
        // already set the counter back to 0.
        if (this.packetCount + 1 != cur) {
            this.device.sendReversalByte(mMessage.getTag());
        } else {
            // Only the bytes after the two-byte header are stored, so the final hex holds the
            // bodies joined in order.
            this.baos.write(message, 2, message.length - 2);
            ++this.packetCount;
            this.acknowledge(mMessage);
            // Only the packet whose index equals total completes the payload. With total 3, the
            // first two calls return null and the third returns the hex of all three bodies.
            if (cur == total) {
                result = HexUtils.toHexString(this.baos.toByteArray());
            }
        }

        return result;
    }

    /**
     * synchronized keeps calls from interleaving their updates to baos, the counters and
     * stringList. Most branches acknowledge before notifying, and several return early once they
     * have acknowledged or sent a reversal.
     */
    protected final synchronized void dispatch(PosMessage message) {
        byte tag = message.getTag();
        try {
            // Tag 123 carries a card-read outcome whose first byte selects the CardReadResult.
            if (tag == 123) {
                // While packets are still missing this is null and nothing is notified, because
                // reassemble has already acknowledged or reversed each packet.
                String value = this.reassemble(message);
                if (value != null) {
                    // The reassembled hex is turned back into bytes so the status byte and track
                    // bytes can be read.
                    byte[] data = HexUtils.hexToBytes(value);
                    if (data[0] == 0) {
                        this.device.notifyCardResult(CardReadResult.NONE);
                    } else if (data[0] == 1) {
                        this.device.notifyCardResult(CardReadResult.ICC);
                    } else if (data[0] == 2) {
                        this.device.notifyCardResult(CardReadResult.NOT_ICC);
                    } else if (data[0] == 3) {
                        this.device.notifyCardResult(CardReadResult.BAD_SWIPE);
                    } else {
                        byte[] partialTrack;
                        TrackData trackData;
                        // For statuses 4, 7 and 9, the bytes after the status are wrapped in a
                        // TrackData built with mode byte 0, and its partialTrack field goes along
                        // with the result.
                        if (data[0] == 4) {
                            partialTrack = new byte[data.length - 1];
                            System.arraycopy(data, 1, partialTrack, 0, partialTrack.length);
                            trackData = new TrackData(this, partialTrack, (byte)0);
                            this.device.notifyCardResult(CardReadResult.MCR, trackData.partialTrack);
                        } else if (data[0] == 5) {
                            this.device.notifyCardResult(CardReadResult.MAG_HEAD_FAIL);
                        } else if (data[0] == 6) {
                            this.device.notifyCardResult(CardReadResult.NO_RESPONSE);
                        } else if (data[0] == 7) {
                            partialTrack = new byte[data.length - 1];
                            System.arraycopy(data, 1, partialTrack, 0, partialTrack.length);
                            trackData = new TrackData(this, partialTrack, (byte)0);
                            this.device.notifyCardResult(CardReadResult.TRACK2_ONLY, trackData.partialTrack);
                        } else if (data[0] == 9) {
                            // Status 9 may come with no track bytes. In that case a null table is
                            // passed instead of building an empty TrackData.
                            if (data.length > 1) {
                                partialTrack = new byte[data.length - 1];
                                System.arraycopy(data, 1, partialTrack, 0, partialTrack.length);
                                trackData = new TrackData(this, partialTrack, (byte)0);
                                this.device.notifyCardResult(CardReadResult.USE_ICC_CARD, trackData.partialTrack);
                            } else {
                                this.device.notifyCardResult(CardReadResult.USE_ICC_CARD, (Hashtable)null);
                            }
                        } else if (data[0] == 10) {
                            // Status 10 is reported through notifyBoolResult instead of a card
                            // result. Status 8 and statuses above 10 notify nothing but still
                            // reach the reset below.
                            this.device.notifyBoolResult(true);
                        }
                    }

                    // Every completed payload except status 3 resets the transaction state, so
                    // after a status 3 the state stays as it was.
                    if (data[0] != 3) {
                        DeviceController.resetTransactionState();
                    }
                }
            } else {
                String resultSt;
                Hashtable resultht;
                // Tag 113 is a PIN result and arrives in a single packet.
                if (tag == 113) {
                    byte[] result = message.getData();
                    // All four keys are present in every result. encWorkingKey is never filled
                    // here, and epb, ksn and randomNumber only on status 0.
                    resultht = new Hashtable();
                    resultht.put("epb", "");
                    resultht.put("ksn", "");
                    resultht.put("randomNumber", "");
                    resultht.put("encWorkingKey", "");
                    // Layout on status 0: bytes 1 to 8 become epb, bytes 9 to 18 become the "ksn"
                    // entry, and byte 19, if present, gives the length of the randomNumber bytes
                    // that start at byte 20.
                    if (result[0] == 0) {
                        byte[] epbBytes = new byte[8];
                        System.arraycopy(result, 1, epbBytes, 0, epbBytes.length);
                        resultSt = HexUtils.toHexString(epbBytes);
                        byte[] encWorkingKeyBytes = new byte[10];
                        System.arraycopy(result, 9, encWorkingKeyBytes, 0, encWorkingKeyBytes.length);
                        String ksn = HexUtils.toHexString(encWorkingKeyBytes);
                        // A payload of exactly 19 bytes has no length byte, so randomNumber keeps
                        // its empty default.
                        if (19 < result.length) {
                            int encKeyLen = result[19] & 255;
                            byte[] encKekBytes = new byte[encKeyLen];
                            System.arraycopy(result, 20, encKekBytes, 0, encKekBytes.length);
                            resultht.put("randomNumber", HexUtils.toHexString(encKekBytes));
                        }

                        // The acknowledgement goes out only after all slicing has succeeded. A
                        // short payload throws first, and the catch answers it with a reversal
                        // instead.
                        this.acknowledge(message);
                        resultht.put("epb", resultSt);
                        resultht.put("ksn", ksn);
                        this.device.notifyPinResult(PinVerifyResult.ENTERED, resultht);
                    } else if (result[0] == 1) {
                        this.acknowledge(message);
                        this.device.notifyPinResult(PinVerifyResult.KEY_ERROR, resultht);
                    } else if (result[0] == 2) {
                        this.acknowledge(message);
                        this.device.notifyPinResult(PinVerifyResult.NO_PIN, resultht);
                    } else if (result[0] == -31) {
                        this.acknowledge(message);
                        this.device.notifyPinResult(PinVerifyResult.TIMEOUT, resultht);
                    } else if (result[0] == -30) {
                        this.acknowledge(message);
                        this.device.notifyPinResult(PinVerifyResult.WRONG_PIN_LENGTH, resultht);
                    } else if (result[0] == -29) {
                        this.acknowledge(message);
                        this.device.notifyPinResult(PinVerifyResult.CANCEL, resultht);
                    } else if (result[0] == -28) {
                        this.acknowledge(message);
                        this.device.notifyPinResult(PinVerifyResult.NO_PIN, resultht);
                    }
                } else {
                    byte[] result;
                    byte[] bytes;
                    // Tag 115 reports PIN entry. On status 0, the bytes after the status are
                    // decoded as text with the platform default charset.
                    if (tag == 115) {
                        result = message.getData();
                        if (result[0] == 0) {
                            bytes = new byte[result.length - 1];
                            System.arraycopy(result, 1, bytes, 0, bytes.length);
                            this.acknowledge(message);
                            this.device.notifyPinEntryResult(PinEntryStatus.ENTERED, new String(bytes));
                        } else if (result[0] == -31) {
                            this.acknowledge(message);
                            this.device.notifyPinEntryResult(PinEntryStatus.TIMEOUT, "");
                        } else if (result[0] == -30) {
                            this.acknowledge(message);
                            this.device.notifyPinEntryResult(PinEntryStatus.WRONG_LENGTH, "");
                        } else if (result[0] == -29) {
                            this.acknowledge(message);
                            this.device.notifyPinEntryResult(PinEntryStatus.CANCEL, "");
                        } else if (result[0] == -28) {
                            this.acknowledge(message);
                            this.device.notifyPinEntryResult(PinEntryStatus.BYPASS, "");
                        }
                    } else if (tag == -121) {
                        result = message.getData();
                        if (result.length == 1) {
                            if (result[0] == 0) {
                                this.acknowledge(message);
                                this.device.notifyCommandResult(CommandResult.SUCCESS);
                            } else {
                                this.acknowledge(message);
                                this.device.notifyCommandResult(CommandResult.FAIL);
                            }
                        } else if (result.length == 10) {
                            this.acknowledge(message);
                            this.device.notifyCommandResult(CommandResult.SUCCESS, HexUtils.toHexString(result));
                        } else {
                            this.device.sendReversalByte(tag);
                        }
                    } else if (tag == 5) {
                        this.acknowledge(message);
                        if (message.getData().length > 0) {
                            DeviceController.currencyCharsEnabled = true;
                        } else {
                            DeviceController.currencyCharsEnabled = false;
                        }

                        this.device.notifyCurrencyCharsReady();
                    } else if (tag == 7) {
                        resultSt = this.reassemble(message);
                        if (resultSt != null) {
                            bytes = HexUtils.hexToBytes(resultSt);
                            int total = bytes[0] & 255;
                            int cur = bytes[1] & 255;
                            // Inner index 1 starts a new list, and its text is the first item.
                            if (cur == 1) {
                                this.stringList = new ArrayList();
                                this.listPacketCount = 0;
                            }

                            // An inner index that is out of step is dropped silently. reassemble
                            // has already acknowledged the packet, so no reversal is sent.
                            if (this.listPacketCount + 1 == cur) {
                                ByteArrayOutputStream result1 = new ByteArrayOutputStream();

                                // Each entry is zero-terminated
                                for(int i = 2; i < bytes.length && bytes[i] != 0; ++i) {
                                    result1.write(bytes[i]);
                                }

                                // Only the bytes before the first zero are kept. If there is no
                                // zero, the text runs to the end of the payload. It is decoded
                                // with the platform default charset.
                                this.stringList.add(new String(result1.toByteArray()));

                                ++this.listPacketCount;
                                // When the inner index reaches the inner total, the whole gathered
                                // list is delivered. For example, with an inner total of 3, the
                                // third item triggers notifyBatchList.
                                if (cur == total) {
                                    this.device.notifyBatchList(this.stringList);
                                }
                            }
                        }
                    } else if (tag == 11) {
                        this.acknowledge(message);
                        this.device.notifyAck();
                    } else if (tag == 9) {
                        result = message.getData();
                        resultht = new Hashtable();
                        String track1Supported = "";
                        String track2Supported = "";
                        String track3Supported = "";
                        // Byte 1 selects which tracks are supported. Any value other than the
                        // three listed leaves all three entries as empty strings.
                        if (result[1] == 12) {
                            track1Supported = "true";
                            track2Supported = "true";
                            track3Supported = "false";
                        } else if (result[1] == 23) {
                            track1Supported = "false";
                            track2Supported = "true";
                            track3Supported = "true";
                        } else if (result[1] == 123) {
                            track1Supported = "true";
                            track2Supported = "true";
                            track3Supported = "true";
                        }

                        String hv = "";
                        // The hardware version is left empty when either byte 2 or byte 3 is -1
                        // (0xFF). Otherwise both are shown unsigned as "major.minor", so bytes 2
                        // and 3 give "2.3".
                        if (result[2] != -1 && result[3] != -1) {
                            hv = (result[2] & 255) + "." + (result[3] & 255);
                        }

                        // The bootloader and firmware versions are always formatted the same way
                        // from bytes 4 to 5 and 6 to 7.
                        String bv = (result[4] & 255) + "." + (result[5] & 255);
                        String fv = (result[6] & 255) + "." + (result[7] & 255);
                        String productId = "";
                        String pinKsn = "";
                        String emvKsn = "";
                        String trackKsn = "";
                        // Bytes 8 and 9 count as true only when they equal exactly 1.
                        boolean isUsbConnected = result[8] == 1;
                        boolean isCharging = result[9] == 1;
                        // Bytes 10 and 11 are read big-endian through their hex form, which gives
                        // an unsigned value from 0 to 65535.
                        byte[] valueBytes = new byte[2];
                        System.arraycopy(result, 10, valueBytes, 0, valueBytes.length);
                        String value = HexUtils.toHexString(valueBytes);
                        // Raw ADC reading converted to volts, rounded to three decimals
                        String batteryLevel = "" + Math.round((double)Integer.parseInt(value, 16) / 47.0D * 69.0D / 5.0D * 3.3D / 4.096D) / 1000.0D;
                        // The percentage stays empty while charging, and also when the voltage
                        // does not exceed the first threshold of 3.402.
                        String batteryPercentage = "";
                        if (!isCharging) {
                            // The loop stops at the first threshold the voltage does not exceed,
                            // so the last one exceeded sets the value. For example, 3.785 exceeds
                            // entry 12 (3.783) but not entry 13 (3.807), which gives "60".
                            for(int i = 0; i < BATTERY_VOLTAGE_LEVELS.length && Double.parseDouble(batteryLevel) > BATTERY_VOLTAGE_LEVELS[i]; ++i) {
                                batteryPercentage = "" + i * 5;
                            }
                        }

                        int tmpIndex;
                        // The extended layout is read only from 18 bytes up: bytes 12 to 13 are
                        // the product id, and the hex of bytes 14 to 16 is appended to the
                        // firmware version, so "1.2" becomes "1.2." followed by six hex digits.
                        if (result.length >= 18) {
                            byte[] productIdBytes = new byte[2];
                            System.arraycopy(result, 12, productIdBytes, 0, productIdBytes.length);
                            productId = HexUtils.toHexString(productIdBytes);
                            byte[] bootloaderCheckBytes = new byte[3];
                            System.arraycopy(result, 14, bootloaderCheckBytes, 0, bootloaderCheckBytes.length);
                            fv = fv + "." + HexUtils.toHexString(bootloaderCheckBytes);
                            tmpIndex = 18;
                            // Byte 17 gives the pinKsn length and the pinKsn bytes follow it. Each
                            // later field is likewise a length byte followed by that many bytes,
                            // placed directly after the previous field.
                            int pinKsnLen = result[17] & 255;
                            if (pinKsnLen > 0) {
                                byte[] pinKsnBytes = new byte[pinKsnLen];
                                System.arraycopy(result, tmpIndex, pinKsnBytes, 0, pinKsnBytes.length);
                                pinKsn = HexUtils.toHexString(pinKsnBytes);
                                tmpIndex = tmpIndex + pinKsnLen;
                            }

                            // tmpIndex moves past the next length byte. For example, a pinKsn
                            // length of 10 uses bytes 18 to 27, puts the emvKsn length at byte 28,
                            // and starts the emvKsn bytes at 29.
                            ++tmpIndex;
                            int emvKsnLen = result[tmpIndex - 1] & 255;
                            if (emvKsnLen > 0) {
                                byte[] emvKsnBytes = new byte[emvKsnLen];
                                System.arraycopy(result, tmpIndex, emvKsnBytes, 0, emvKsnBytes.length);
                                emvKsn = HexUtils.toHexString(emvKsnBytes);
                                tmpIndex = tmpIndex + emvKsnLen;
                            }

                            ++tmpIndex;
                            int trackKsnLen = result[tmpIndex - 1] & 255;
                            if (trackKsnLen > 0) {
                                byte[] trackKsnBytes = new byte[trackKsnLen];
                                System.arraycopy(result, tmpIndex, trackKsnBytes, 0, trackKsnBytes.length);
                                trackKsn = HexUtils.toHexString(trackKsnBytes);
                                tmpIndex = tmpIndex + trackKsnLen;
                            }

                            ++tmpIndex;
                            int macKsnLen = result[tmpIndex - 1] & 255;
                            if (macKsnLen > 0) {
                                byte[] macKsnBytes = new byte[macKsnLen];
                                System.arraycopy(result, tmpIndex, macKsnBytes, 0, macKsnBytes.length);
                                HexUtils.toHexString(macKsnBytes);
                            }
                        }

                        // The table always carries every key listed here. productId is stored
                        // under two spellings, and the last eight keys are always empty strings.
                        resultht.put("bootloaderVersion", bv);
                        resultht.put("firmwareVersion", fv);
                        resultht.put("isUsbConnected", String.valueOf(isUsbConnected));
                        resultht.put("isCharging", String.valueOf(isCharging));
                        resultht.put("batteryLevel", batteryLevel);
                        resultht.put("batteryPercentage", batteryPercentage);
                        resultht.put("hardwareVersion", hv);
                        resultht.put("isSupportedTrack1", track1Supported);
                        resultht.put("isSupportedTrack2", track2Supported);
                        resultht.put("isSupportedTrack3", track3Supported);
                        resultht.put("productId", productId);
                        resultht.put("productID", productId);
                        resultht.put("pinKsn", pinKsn);
                        resultht.put("emvKsn", emvKsn);
                        resultht.put("trackKsn", trackKsn);
                        resultht.put("terminalSettingVersion", "");
                        resultht.put("deviceSettingVersion", "");
                        resultht.put("vendorID", "");
                        resultht.put("formatID", "");
                        resultht.put("isSupportedNfc", "");
                        resultht.put("uid", "");
                        resultht.put("csn", "");
                        // The acknowledgement comes after all parsing. A payload shorter than 12
                        // bytes, or one whose length bytes run past its end, throws first and gets
                        // only a reversal.
                        this.acknowledge(message);
                        this.device.notifyDeviceInfo(resultht);
                    } else if (tag == 13) {
                        this.acknowledge(message);
                        this.device.notifyReady();
                    } else if (tag == 15) {
                        resultSt = this.reassemble(message);
                        if (resultSt != null) {
                            this.device.notifyOnlineProcess(resultSt);
                        }
                    } else if (tag == 21) {
                        resultSt = this.reassemble(message);
                        if (resultSt != null) {
                            this.device.notifyBatchData(resultSt);
                        }
                    } else if (tag == 25) {
                        resultSt = this.reassemble(message);
                        if (resultSt != null) {
                            this.device.notifyReversalData(resultSt);
                        }
                    } else if (tag == 17) {
                        result = message.getData();
                        TransactionResult result2;
                        int responseCode = result[0] & 255;
                        if (responseCode == 0) {
                            result2 = TransactionResult.APPROVED;
                        } else if (responseCode == 1) {
                            result2 = TransactionResult.TERMINATED;
                        } else if (responseCode == 2) {
                            result2 = TransactionResult.DECLINED;
                        } else if (responseCode == 3) {
                            result2 = TransactionResult.CANCEL;
                        } else if (responseCode == 4) {
                            result2 = TransactionResult.CAPK_FAIL;
                        } else if (responseCode == 5) {
                            result2 = TransactionResult.NOT_ICC;
                        } else if (responseCode == 6) {
                            result2 = TransactionResult.SELECT_APP_FAIL;
                        } else if (responseCode == 7) {
                            result2 = TransactionResult.DEVICE_ERROR;
                        } else if (responseCode == 13) {
                            result2 = TransactionResult.APPLICATION_BLOCKED;
                        } else {
                            // Codes 8 to 12, 14 to 19 and any code above 20 get a reversal without
                            // an acknowledgement.
                            if (responseCode != 20) {
                                this.device.sendReversalByte(tag);
                                return;
                            }

                            result2 = TransactionResult.ICC_CARD_REMOVED;
                        }

                        Hashtable resultht1 = new Hashtable();
                        // When there is a byte 1, it gives the length of the receipt bytes that
                        // start at byte 2, and their hex is stored under receiptData. A one-byte
                        // payload sends an empty table.
                        if (1 < result.length) {
                            int touchSignatureLen = result[1] & 255;
                            byte[] touchSignatureBytes = new byte[touchSignatureLen];
                            System.arraycopy(result, 2, touchSignatureBytes, 0, touchSignatureBytes.length);
                            String touchSignature = HexUtils.toHexString(touchSignatureBytes);
                            resultht1.put("receiptData", touchSignature);
                        }

                        this.acknowledge(message);
                        this.device.notifyTransactionResult(result2, resultht1);
                    } else if (tag == 27) {
                        resultSt = this.reassemble(message);
                        if (resultSt != null) {
                            this.device.notifyEmvData(resultSt);
                        }
                    } else if (tag == 29) {
                        resultSt = HexUtils.toHexString(message.getData());
                        this.acknowledge(message);
                        this.device.notifyDeviceData(resultSt);
                    } else if (tag == -127) {
                        this.acknowledge(message);
                        this.device.notifyStatus();
                    } else if (tag == 33) {
                        result = message.getData();
                        byte prompt = result[0];
                        DisplayMessage displayMessage;
                        // Prompts 1 and 8 are acknowledged with no notification.
                        if (prompt == 1) {
                            this.acknowledge(message);
                            return;
                        }

                        if (prompt == 2) {
                            displayMessage = DisplayMessage.AMOUNT_OK_OR_NOT;
                        } else if (prompt == 3) {
                            displayMessage = DisplayMessage.APPROVED;
                        } else if (prompt == 4) {
                            displayMessage = DisplayMessage.CALL_YOUR_BANK;
                        } else if (prompt == 5) {
                            displayMessage = DisplayMessage.CANCEL_OR_ENTER;
                        } else if (prompt == 6) {
                            displayMessage = DisplayMessage.CARD_ERROR;
                        } else if (prompt == 7) {
                            displayMessage = DisplayMessage.DECLINED;
                        } else if (prompt == 8) {
                            this.acknowledge(message);
                            return;
                        } else if (prompt == 9) {
                            displayMessage = DisplayMessage.ENTER_PIN;
                        } else if (prompt == 10) {
                            displayMessage = DisplayMessage.INCORRECT_PIN;
                        } else if (prompt == 11) {
                            displayMessage = DisplayMessage.INSERT_CARD;
                        } else if (prompt == 12) {
                            displayMessage = DisplayMessage.NOT_ACCEPTED;
                        } else if (prompt == 13) {
                            displayMessage = DisplayMessage.PIN_OK;
                        } else if (prompt == 14) {
                            displayMessage = DisplayMessage.PLEASE_WAIT;
                        } else if (prompt == 15) {
                            displayMessage = DisplayMessage.PROCESSING_ERROR;
                        } else if (prompt == 16) {
                            displayMessage = DisplayMessage.REMOVE_CARD;
                        } else if (prompt == 17) {
                            displayMessage = DisplayMessage.USE_CHIP_READER;
                        } else if (prompt == 18) {
                            displayMessage = DisplayMessage.USE_MAG_STRIPE;
                        } else if (prompt == 19) {
                            displayMessage = DisplayMessage.TRY_AGAIN;
                        } else if (prompt == 20) {
                            displayMessage = DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE;
                        } else if (prompt == 21) {
                            displayMessage = DisplayMessage.TRANSACTION_TERMINATED;
                        } else if (prompt == 22) {
                            displayMessage = DisplayMessage.TRY_ANOTHER_INTERFACE;
                        } else if (prompt == 23) {
                            displayMessage = DisplayMessage.ONLINE_REQUIRED;
                        } else if (prompt == 24) {
                            displayMessage = DisplayMessage.PROCESSING;
                        } else if (prompt == 25) {
                            displayMessage = DisplayMessage.WELCOME;
                        } else if (prompt == 26) {
                            displayMessage = DisplayMessage.PRESENT_ONLY_ONE_CARD;
                        } else if (prompt == 27) {
                            displayMessage = DisplayMessage.CAPK_LOADING_FAILED;
                        } else if (prompt == 31) {
                            displayMessage = DisplayMessage.LAST_PIN_TRY;
                        } else {
                            // Codes with no mapping, such as 28 to 30, 32, values above 33 and
                            // values of 0 or less, are also acknowledged silently.
                            if (prompt != 33) {
                                this.acknowledge(message);
                                return;
                            }

                            displayMessage = DisplayMessage.SELECT_ACCOUNT;
                        }

                        this.acknowledge(message);
                        this.device.notifyDisplayMessage(displayMessage);
                    } else if (tag == 35) {
                        this.acknowledge(message);
                        this.device.notifyCardEvent();
                    } else if (tag == 37) {
                        this.acknowledge(message);
                        this.device.notifyCardRemoved();
                    } else if (tag == 48) {
                        result = message.getData();
                        int cardPosition = result[0] & 255;
                        this.acknowledge(message);
                        boolean cardPresent = cardPosition == 0;
                        this.device.notifyCardStatus(cardPresent);
                    } else if (tag == 50) {
                        this.acknowledge(message);
                        this.device.notifyReadMode(CardReadMode.SWIPE_OR_INSERT);
                    } else if (tag == 53) {
                        this.acknowledge(message);
                        this.device.notifyReadMode(CardReadMode.INSERT);
                    } else if (tag == 67) {
                        result = message.getData();
                        // A payload of one byte is reported as a communication error after it is
                        // acknowledged.
                        if (result.length == 1) {
                            this.acknowledge(message);
                            this.device.notifyError(ErrorCode.COMM_ERROR);
                            return;
                        }

                        bytes = new byte[result.length - 1];
                        System.arraycopy(result, 0, bytes, 0, bytes.length);
                        // The last byte carries the checksum of the rest of the packet
                        if ((result[result.length - 1] & 255) != Crc16.checksum(bytes)) {
                            this.acknowledge(message);
                            this.device.notifyError(ErrorCode.UNKNOWN);
                            return;
                        }

                        // The reassembly steps are repeated here, not delegated to reassemble,
                        // because the checksum byte has to be removed before the header and body
                        // are split. The same shared buffer and counter are used.
                        byte[] packet = message.getData();
                        bytes = new byte[packet.length - 1];
                        System.arraycopy(packet, 0, bytes, 0, bytes.length);
                        resultSt = null;
                        int total = bytes[0] & 255;
                        int cur = bytes[1] & 255;
                        if (cur == 1) {
                            this.baos.reset();
                            this.packetCount = 0;
                        }

                        // An out-of-order packet gets a reversal and then also reaches the retry
                        // branch below, because resultSt stays null.
                        if (this.packetCount + 1 != cur) {
                            this.device.sendReversalByte(message.getTag());
                        } else {
                            this.baos.write(bytes, 2, bytes.length - 2);
                            ++this.packetCount;
                            this.acknowledge(message);
                            if (cur == total) {
                                resultSt = HexUtils.toHexString(this.baos.toByteArray());
                            }
                        }

                        // The first 20 hex characters, which are 10 bytes, become ksn and the rest
                        // becomes encData. A completed payload shorter than 10 bytes makes
                        // substring throw, and the catch then sends a reversal after the
                        // acknowledgement already sent.
                        if (resultSt != null) {
                            String ksn = resultSt.substring(0, 20);
                            String data1 = resultSt.substring(20);
                            resultht = new Hashtable();
                            resultht.put("ksn", ksn);
                            resultht.put("encData", data1);
                            this.device.notifyEncryptedData(true, resultht);
                        } else {
                            // Every packet that does not complete the payload starts a
                            // ReadRetryTask on a new thread. That includes an accepted middle
                            // packet as well as a rejected one.
                            new Thread(new ReadRetryTask(this)).start();
                        }
                    } else if (tag == 51) {
                        result = message.getData();
                        byte pinResult = result[0];
                        PinVerifyResult result3;
                        if (pinResult == -8) {
                            result3 = PinVerifyResult.ENTERED;
                        } else if (pinResult == -1) {
                            result3 = PinVerifyResult.BYPASS;
                        } else if (pinResult == -2) {
                            result3 = PinVerifyResult.CANCEL;
                        } else if (pinResult == -3) {
                            result3 = PinVerifyResult.TIMEOUT;
                        } else {
                            // An unlisted code gets a reversal without an acknowledgement.
                            if (pinResult != -4) {
                                this.device.sendReversalByte(tag);
                                return;
                            }

                            result3 = PinVerifyResult.INCORRECT_PIN;
                        }

                        this.acknowledge(message);
                        resultht = new Hashtable();
                        this.device.notifyPinResult(result3, resultht);
                    } else if (tag == 125) {
                        result = message.getData();
                        byte tlv_result = result[0];
                        this.acknowledge(message);
                        if (tlv_result != 0) {
                            this.device.notifyError(ErrorCode.COMM_ERROR);
                        }
                    } else if (tag == -111) {
                        result = message.getData();
                        this.acknowledge(message);
                        if (result != null) {
                            this.device.notifyDataResult(HexUtils.toHexString(result));
                        } else {
                            this.device.notifyDataResult(null);
                        }
                    } else if (tag == 95) {
                        result = message.getData();
                        int status = result[0] & 255;
                        int num = result[1] & 255;
                        byte printStatus = result[2];
                        this.acknowledge(message);
                        PrintResult printResult;
                        if (printStatus == 0) {
                            if (status != num) {
                                this.device.notifyPrintDone();
                            } else {
                                printResult = PrintResult.SUCCESS;
                                this.device.notifyPrintResult(printResult);
                            }
                        } else if (printStatus == 1) {
                            printResult = PrintResult.NO_PAPER;
                            this.device.notifyPrintResult(printResult);
                        } else if (printStatus == 2) {
                            printResult = PrintResult.WRONG_CMD;
                            this.device.notifyPrintResult(printResult);
                        }
                    } else {
                        String enc_ksn;
                        // Tag 87 layout: bytes 0 to 1 give the currency code as four hex digits,
                        // bytes 2 to 7 give the amount as twelve hex digits, and bytes 8 to 13,
                        // present only from 14 bytes up, give a second amount that is held in
                        // enc_ksn.
                        if (tag == 87) {
                            result = message.getData();
                            bytes = new byte[2];
                            System.arraycopy(result, 0, bytes, 0, bytes.length);
                            String currencyCode = HexUtils.toHexString(bytes);
                            bytes = new byte[6];
                            System.arraycopy(result, 2, bytes, 0, bytes.length);
                            String amount = HexUtils.toHexString(bytes);
                            enc_ksn = "";
                            if (result.length >= 14) {
                                bytes = new byte[6];
                                System.arraycopy(result, 8, bytes, 0, bytes.length);
                                enc_ksn = HexUtils.toHexString(bytes);
                            }

                            // The exponent is looked up in a static map keyed by the currency hex
                            // string. A code that is not in the map gives null, and unboxing it
                            // throws before any acknowledgement, so a reversal follows.
                            int currencyExponent = (Integer)DeviceController.currencyExponents.get(currencyCode);
                            // A point is inserted before the last exponent digits. For example,
                            // "000000012345" with exponent 2 becomes "0000000123.45", and the loop
                            // below turns that into "123.45".
                            amount = amount.substring(0, amount.length() - currencyExponent) + "." + amount.substring(amount.length() - currencyExponent);

                            while(amount.startsWith("0")) {
                                amount = amount.substring(1);
                            }

                            if (!enc_ksn.equals("")) {
                                enc_ksn = enc_ksn.substring(0, enc_ksn.length() - currencyExponent) + "." + enc_ksn.substring(enc_ksn.length() - currencyExponent);

                                while(enc_ksn.startsWith("0")) {
                                    enc_ksn = enc_ksn.substring(1);
                                }
                            }

                            // Stripping the zeros can leave a bare fraction: an all-zero amount
                            // with exponent 2 becomes ".00", which this step turns into "0.00".
                            if (amount.startsWith(".")) {
                                amount = "0" + amount;
                            }

                            // With exponent 0 the point is added at the very end, as in "12345.",
                            // and this step removes it again.
                            if (amount.endsWith(".")) {
                                amount = amount.substring(0, amount.length() - 1);
                            }

                            if (enc_ksn.startsWith(".")) {
                                enc_ksn = "0" + enc_ksn;
                            }

                            // Both branches copy the formatted second amount into cashbackAmount.
                            // It stays an empty string when the payload had no second amount.
                            String cashbackAmount = "";
                            if (enc_ksn.endsWith(".")) {
                                enc_ksn = enc_ksn.substring(0, enc_ksn.length() - 1);
                                cashbackAmount = enc_ksn;
                            } else {
                                cashbackAmount = enc_ksn;
                            }

                            resultht = new Hashtable();
                            resultht.put("amount", amount);
                            resultht.put("cashbackAmount", cashbackAmount);
                            resultht.put("currencyCode", currencyCode);
                            this.acknowledge(message);
                            this.device.notifyAmountData(resultht);
                            return;
                        }

                        // Tag 89 passes unsigned byte 0 minus 1, so a 1 becomes 0, and it passes
                        // byte 1 as true only when it equals exactly 1.
                        if (tag == 89) {
                            result = message.getData();
                            int responseCode = result[0] & 255;
                            boolean isOnlineProcess = result[1] == 1;
                            this.acknowledge(message);
                            this.device.notifyIntBoolResult(responseCode - 1, isOnlineProcess);
                        } else if (tag == 91) {
                            this.acknowledge(message);
                            this.device.notifyEnd();
                        } else if (tag == 71) {
                            result = message.getData();
                            byte result3 = result[0];
                            this.acknowledge(message);
                            TlvResult tlvResult;
                            if (result3 == 0) {
                                tlvResult = TlvResult.SUCCESS;
                                this.device.notifyTlvResult(tlvResult);
                            } else if (result3 == 1) {
                                tlvResult = TlvResult.TAG_NOT_FOUND;
                                this.device.notifyTlvResult(tlvResult);
                            } else if (result3 == 2) {
                                tlvResult = TlvResult.LENGTH_INCORRECT;
                                this.device.notifyTlvResult(tlvResult);
                            } else if (result3 == 3) {
                                tlvResult = TlvResult.TLV_INCORRECT;
                                this.device.notifyTlvResult(tlvResult);
                            } else if (result3 == 4) {
                                tlvResult = TlvResult.BOOTLOADER_NOT_SUPPORT;
                                this.device.notifyTlvResult(tlvResult);
                            } else {
                                this.device.notifyError(ErrorCode.UNKNOWN);
                            }
                        } else if (tag == 73) {
                            result = message.getData();
                            byte result4 = result[0];
                            if (result4 == 0) {
                                bytes = new byte[message.getData().length - 1];
                                System.arraycopy(message.getData(), 1, bytes, 0, bytes.length);
                                resultSt = HexUtils.toHexString(bytes);
                                this.acknowledge(message);
                                this.device.notifyTlvResult(TlvResult.SUCCESS, resultSt);
                            } else if (result4 == 1) {
                                this.acknowledge(message);
                                this.device.notifyTlvResult(TlvResult.TAG_NOT_FOUND, "");
                            } else if (result4 == 2) {
                                this.acknowledge(message);
                                this.device.notifyTlvResult(TlvResult.TAG_INCORRECT, "");
                            } else if (result4 == 3) {
                                this.acknowledge(message);
                                this.device.notifyTlvResult(TlvResult.BOOTLOADER_NOT_SUPPORT, "");
                            } else {
                                this.acknowledge(message);
                                this.device.notifyError(ErrorCode.UNKNOWN);
                            }
                        } else if (tag == 45) {
                            result = message.getData();
                            if (result != null && result.length != 0) {
                                resultSt = this.reassemble(message);
                                if (resultSt != null) {
                                    this.device.notifyBoolStringLegacy(true, resultSt);
                                }
                            } else {
                                this.acknowledge(message);
                                this.device.notifyBoolStringLegacy(false, "");
                            }
                        } else if (tag == 77) {
                            resultSt = this.reassemble(message);
                            if (resultSt != null) {
                                this.device.notifyBatchData(resultSt);
                            }
                        } else if (tag == -107) {
                            resultSt = this.reassemble(message);
                            if (resultSt != null) {
                                this.device.notifyOnlineProcess(resultSt);
                            }
                        } else if (tag == -105) {
                            resultSt = this.reassemble(message);
                            if (resultSt != null) {
                                this.device.notifyOnlineProcess(resultSt);
                            }
                        } else if (tag == -109) {
                            resultSt = this.reassemble(message);
                            if (resultSt != null) {
                                this.device.notifyBatchData(resultSt);
                            }
                        } else if (tag == 69) {
                            result = message.getData();
                            resultSt = "";
                            if (result != null && result.length > 0) {
                                resultSt = HexUtils.toHexString(result);
                            }

                            this.acknowledge(message);
                            this.device.notifyDeviceId(resultSt);
                        } else if (tag == 81) {
                            result = message.getData();
                            bytes = new byte[2];
                            System.arraycopy(result, 0, bytes, 0, bytes.length);
                            DeviceController.connectionInfo = bytes;
                            this.acknowledge(message);
                            if (DeviceController.getConnectionMode() == ConnectionType.BLUETOOTH_2) {
                                this.device.startBluetoothLe(ReaderController.bluetoothDevice);
                            } else if (DeviceController.getConnectionMode() == ConnectionType.BLUETOOTH_4) {
                                this.device.stopBluetoothLe();
                            }
                        } else {
                            result = message.getData();
                            if (result[0] == 80 && result[1] == 1) {
                                byte[] packet = new byte[result.length - 1];
                                System.arraycopy(result, 0, packet, 0, packet.length);
                                if (Crc16.crc(packet) == result[packet.length]) {
                                    this.device.resetCardProcessor();
                                } else {
                                    this.device.notifyError(ErrorCode.CRC_ERROR);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.device.sendReversalByte(tag);
        }

    }
}
