package com.bbpos.dispatch;

/**
 * A status frame for a command: from the reader -10 to -16 (see EmvSwipeController.onResponse) or 0
 * when taken; from the phone the acknowledgement of a reader's frame.
 */
final class DeviceResponse extends DeviceMessage {
    private final byte status;

    DeviceResponse(byte code, byte status) {
        super(code);
        this.status = status;
    }

    byte getStatus() {
        return status;
    }

    byte[] getBytes() {
        return frame(getCommandCode(), status, 1, new byte[0]);
    }
}
