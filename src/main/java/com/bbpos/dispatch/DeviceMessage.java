package com.bbpos.dispatch;

/**
 * A frame between phone and reader, the same both ways:
 * [code][sequence or status][kind][length high][length low][payload][checksum], kind 0 for a
 * command or data frame (DeviceCommand), 1 for a status frame (DeviceResponse); the checksum is
 * Checksum.calculate of every byte before it. On the line it is F2F code (getAudioData), which
 * AudioRecorder reads: a bit cell per 1/baudRate second with a level change at every cell start and
 * one more in the middle of a 1 bit; a run of 0 bits, a two-cell sync pulse, the bytes (high bit
 * first), a last cell edge and silence.
 */
abstract class DeviceMessage {
    private static final int PREAMBLE_BITS = 16;
    private static final int LEVEL = 100;
    private final byte code;

    DeviceMessage(byte code) {
        this.code = code;
    }

    final byte getCommandCode() {
        return code;
    }

    abstract byte[] getBytes();

    /** The frame as 8-bit stereo samples at Constants.SAMPLE_RATE. */
    final byte[] getAudioData() {
        byte[] frame = getBytes();
        double samplesPerCell = (double) Constants.SAMPLE_RATE / Constants.baudRate;
        int bits = frame.length * 8;
        // Cell edges: the preamble, two cells of sync, the data, the closing edge and silence.
        int cells = PREAMBLE_BITS + 2 + bits + 8;
        byte[] pcm = new byte[2 * (int) Math.round(cells * samplesPerCell)];
        int level = LEVEL;
        int at = 0;
        for (int cell = 0; cell < cells; cell++) {
            if (cell <= PREAMBLE_BITS || cell >= PREAMBLE_BITS + 2 && cell <= PREAMBLE_BITS + 2 + bits) {
                level = -level;
            }
            int bit = cell - PREAMBLE_BITS - 2;
            boolean one = bit >= 0 && bit < bits && (frame[bit / 8] & (0x80 >> (bit % 8))) != 0;
            int middle = (int) Math.round((cell + 0.5) * samplesPerCell);
            int end = (int) Math.round((cell + 1) * samplesPerCell);
            int value = cell > PREAMBLE_BITS + 3 + bits ? 0 : level;
            for (; at < end; at++) {
                if (one && at == middle) {
                    level = -level;
                    value = level;
                }
                pcm[2 * at] = pcm[2 * at + 1] = (byte) (128 + value);
            }
        }
        return pcm;
    }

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
