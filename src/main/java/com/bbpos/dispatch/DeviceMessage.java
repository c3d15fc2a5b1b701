package com.bbpos.dispatch;

/**
 * A frame between phone and reader, the same both ways:
 * [code][sequence or status][kind][length high][length low][payload][checksum], kind 0 for a
 * command or data frame (DeviceCommand), 1 for a status frame (DeviceResponse); the checksum is
 * Checksum.calculate of every byte before it.
 */
abstract class DeviceMessage {
    private final byte code;

    DeviceMessage(byte code) {
        this.code = code;
    }

    final byte getCommandCode() {
        return code;
    }

    abstract byte[] getBytes();

    static byte[] frame(byte code, byte second, int kind, byte[] payload) {
        byte[] frame = new byte[payload.length + 6];
        frame[0] = code;
        frame[1] = second;
        frame[2] = (byte) kind;
        frame[3] = (byte) (payload.length >> 8);
        frame[4] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 5, payload.length);
        byte[] body = new byte[frame.length - 1];
        System.arraycopy(frame, 0, body, 0, body.length);
        frame[frame.length - 1] = Checksum.calculate(body);
        return frame;
    }

    /** The message a received frame holds, or null when it is cut short or fails its checksum. */
    static DeviceMessage parse(byte[] frame) {
        if (frame.length < 6) {
            return null;
        }
        int length = ((frame[3] & 0xFF) << 8) | (frame[4] & 0xFF);
        if (frame.length < length + 6) {
            return null;
        }
        byte[] body = new byte[length + 5];
        System.arraycopy(frame, 0, body, 0, body.length);
        if (Checksum.calculate(body) != frame[length + 5]) {
            return null;
        }
        if (frame[2] == 1) {
            return new DeviceResponse(frame[0], frame[1]);
        }
        byte[] payload = new byte[length];
        System.arraycopy(frame, 5, payload, 0, length);
        return new DeviceCommand(frame[0], frame[1] & 0xFF, payload);
    }
}
