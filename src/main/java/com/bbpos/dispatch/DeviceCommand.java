package com.bbpos.dispatch;

/**
 * A command to the reader, or a data frame from it; sequence numbers the frames of one reply.
 */
final class DeviceCommand extends DeviceMessage {
    private final int sequence;
    private final byte[] payload;

    DeviceCommand(byte code, byte[] payload) {
        this(code, 0, payload);
    }

    DeviceCommand(byte code, int sequence, byte[] payload) {
        super(code);
        this.sequence = sequence;
        this.payload = payload == null ? new byte[0] : payload;
    }

    int getSequence() {
        return sequence;
    }

    byte[] getPayload() {
        return payload;
    }

    byte[] getBytes() {
        return frame(getCommandCode(), (byte) sequence, 0, payload);
    }
}
