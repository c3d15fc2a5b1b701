/*
 * Sends one chunk of a larger upload as command 104 when run, numbering it against the total chunk
 * count of EmvSwipeController.pendingBytes.
 */
package com.bbpos.dispatch;

import java.io.ByteArrayOutputStream;

final class DeferredSendData implements Runnable {
    private EmvSwipeController controller;
    private final byte[] data;
    private final int length;

    DeferredSendData(EmvSwipeController controller, byte[] payload, int length) {
        this.controller = controller;
        data = payload;
        this.length = length;
    }

    /**
     * Only runs once requestResponse succeeds; the delegate path cannot send this command and
     * reports CMD_NOT_AVAILABLE.
     */
    public final void run() {
        if (controller.requestResponse()) {
            if (EmvSwipeController.deviceControllerMode) {
                controller.postErrorCode(ErrorCode.CMD_NOT_AVAILABLE);
                return;
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(Constants.PACKET_START);
            // The total chunk count assumes 240 bytes per chunk: a 500-byte pendingBytes gives
            // ceil(500 / 240.0) = 3. The count and the index are each written as a single byte.
            int totalChunks = (int) Math.ceil(((double) EmvSwipeController.pendingBytes.length) / 240.0d);
            // chunkIndex is advanced before it is written, so the packet carries the new value;
            // starting from 0, the first chunk goes out numbered 1.
            EmvSwipeController.chunkIndex = EmvSwipeController.chunkIndex + 1;
            out.write(totalChunks);
            out.write(EmvSwipeController.chunkIndex);
            out.write(data, 0, length);
            EmvSwipeController.commandTracker.reset();
            if (!EmvSwipeController.sendCommand(new DeviceCommand((byte) 104, out.toByteArray()))) {
                controller.postErrorCode(ErrorCode.DEVICE_BUSY);
            }
        }
    }
}
