/*
 * Starts a card check when run, but only if the controller's requestResponse check passes. In
 * device-controller mode it collects the non-null settings into a Hashtable, hands them to
 * deviceHandler.setCheckCardMode and sends no packet itself. Otherwise it resets commandTracker
 * and builds a packet from the start marker, the two-byte command code, and the length-prefixed
 * order ID and random number. It then sends that packet as command 122. The card mode, timeout,
 * keys and amount reach the device only through the device-controller path.
 */
package com.bbpos.dispatch;

import com.bbpos.controller.CardEntryMode;
import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

final class DeferredCheckCardStart implements Runnable {
    private EmvSwipeController controller;
    private final CardEntryMode checkCardMode;
    private final String checkCardTimeout;
    private final String orderId;
    private final String randomNumber;
    private final String encPinKey;
    private final String encDataKey;
    private final String encMacKey;
    private final String amount;
    private final int commandCode;

    DeferredCheckCardStart(EmvSwipeController controller, CardEntryMode checkCardMode, String checkCardTimeout,
                           String orderId, String randomNumber, String encPinKey, String encDataKey, String encMacKey,
                           String amount, int commandCode) {
        this.controller = controller;
        this.checkCardMode = checkCardMode;
        this.checkCardTimeout = checkCardTimeout;
        this.orderId = orderId;
        this.randomNumber = randomNumber;
        this.encPinKey = encPinKey;
        this.encDataKey = encDataKey;
        this.encMacKey = encMacKey;
        this.amount = amount;
        this.commandCode = commandCode;
    }

    public final void run() {
        byte[] randomBytes;
        // Nothing is sent unless requestResponse succeeds.
        if (controller.requestResponse()) {
            if (EmvSwipeController.deviceControllerMode) {
                Hashtable<String, Object> hashtable = new Hashtable<>();
                // Null settings are left out of the table rather than stored, because
                // Hashtable.put throws NullPointerException on a null value.
                if (checkCardMode != null) {
                    hashtable.put("checkCardMode", checkCardMode);
                }
                if (checkCardTimeout != null) {
                    hashtable.put("checkCardTimeout", checkCardTimeout);
                }
                if (orderId != null) {
                    hashtable.put("orderID", orderId);
                }
                if (randomNumber != null) {
                    hashtable.put("randomNumber", randomNumber);
                }
                if (encPinKey != null) {
                    hashtable.put("encPinKey", encPinKey);
                }
                if (encDataKey != null) {
                    hashtable.put("encDataKey", encDataKey);
                }
                if (encMacKey != null) {
                    hashtable.put("encMacKey", encMacKey);
                }
                if (amount != null) {
                    hashtable.put("amount", amount);
                }
                // Returning right after the hand-off keeps the packet path below from running in
                // this mode.
                EmvSwipeController.deviceHandler.setCheckCardMode(hashtable);
                return;
            }

            EmvSwipeController.commandTracker.reset();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(Constants.PACKET_START);
            // The command code goes out big-endian: for 0x0123 the bytes are 0x01 then 0x23, and
            // bits above 16 are dropped.
            out.write((byte) (commandCode >> 8));
            out.write((byte) commandCode);
            if (orderId != null) {
                // Each hex field is written as one length byte followed by its bytes, and
                // ByteArrayOutputStream.write(int) keeps only the low eight bits of that length. A
                // null field is written as a single 0 length byte with no data.
                randomBytes = HexUtil.hexToBytes(orderId);
                out.write(randomBytes.length);
                out.write(randomBytes, 0, randomBytes.length);
            } else {
                out.write(0);
            }
            if (randomNumber != null) {
                randomBytes = HexUtil.hexToBytes(randomNumber);
                out.write(randomBytes.length);
                out.write(randomBytes, 0, randomBytes.length);
            } else {
                out.write(0);
            }
            // A false return from sendCommand is reported as DEVICE_BUSY.
            if (!EmvSwipeController.sendCommand(new DeviceCommand((byte) 122, out.toByteArray()))) {
                controller.postErrorCode(ErrorCode.DEVICE_BUSY);
            }
        }
    }
}
