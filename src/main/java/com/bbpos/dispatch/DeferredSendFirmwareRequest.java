/*
 * When requestResponse passes, this either hands tagTable to deviceHandler.sendIndexedCommand in
 * device-controller mode, or sends the hex entry at commandList[commandIndex] as command 118
 * behind a fixed header. commandIndex is read but not advanced here, so the caller chooses which
 * entry goes out.
 */
package com.bbpos.dispatch;

import java.io.ByteArrayOutputStream;

final class DeferredSendFirmwareRequest implements Runnable {
    private EmvSwipeController controller;

    DeferredSendFirmwareRequest(EmvSwipeController controller) {
        this.controller = controller;
    }

    public final void run() {
        if (controller.requestResponse()) {
            if (EmvSwipeController.deviceControllerMode) {
                EmvSwipeController.deviceHandler.sendIndexedCommand(EmvSwipeController.tagTable);
                return;
            }

            EmvSwipeController.commandTracker.reset();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] cmdData = HexUtil.hexToBytes(EmvSwipeController.commandList[EmvSwipeController.commandIndex]);
            out.write(Constants.PACKET_START);
            out.write(33);
            out.write(255);
            out.write(0);
            out.write(0);
            // The data length is written big-endian in two bytes: 300 bytes gives 0x01 then 0x2C.
            out.write((cmdData.length >> 8) & 255);
            out.write(cmdData.length & 255);
            out.write(cmdData, 0, cmdData.length);
            // A false return from sendCommand is reported as DEVICE_BUSY.
            if (!EmvSwipeController.sendCommand(new DeviceCommand((byte) 118, out.toByteArray()))) {
                controller.postErrorCode(ErrorCode.DEVICE_BUSY);
            }
        }
    }
}
