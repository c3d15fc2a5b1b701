/*
 * When requestResponse passes, sends the next hex entry of extraTags as command 118 behind a fixed
 * header; unlike the other senders, it has no device-controller branch.
 */
package com.bbpos.dispatch;

import java.io.ByteArrayOutputStream;

final class DeferredSendRequest implements Runnable {
    private EmvSwipeController controller;

    DeferredSendRequest(EmvSwipeController controller) {
        this.controller = controller;
    }

    public final void run() {
        if (controller.requestResponse()) {
            EmvSwipeController.commandTracker.reset();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] tagData = HexUtil.hexToBytes(EmvSwipeController.extraTags[EmvSwipeController.listIndex]);
            // listIndex is advanced after the read, so successive runs walk extraTags in order;
            // running past its end throws ArrayIndexOutOfBoundsException.
            EmvSwipeController.listIndex = EmvSwipeController.listIndex + 1;
            out.write(Constants.PACKET_START);
            out.write(27);
            out.write(255);
            out.write(0);
            out.write(0);
            // Two-byte big-endian length: 5 data bytes give 0x00 then 0x05.
            out.write((tagData.length >> 8) & 255);
            out.write(tagData.length & 255);
            out.write(tagData, 0, tagData.length);
            // A false return from sendCommand is reported as DEVICE_BUSY.
            if (!EmvSwipeController.sendCommand(new DeviceCommand((byte) 118, out.toByteArray()))) {
                controller.postErrorCode(ErrorCode.DEVICE_BUSY);
            }
        }
    }
}
