package com.bbpos.dispatch;

import android.content.Context;

/**
 * Settings and state shared by the controller, its tasks and the audio link.
 */
final class Constants {
    /** The first byte of the version request (command 80). */
    static byte deviceId = 0;
    /** First payload byte of commands 42, 66 and -122/-121. */
    static final byte headerByte = 0;
    /** First payload byte of commands 104, 118 and 122. */
    static final byte PACKET_START = 0;
    /** First payload byte of command 64. */
    static final byte commandPrefix = 0;

    /** The audio link: samples per second both ways, and bit cells per second of its F2F code. */
    static final int SAMPLE_RATE = 44100;
    static int baudRate = 2000;

    /** Music volume on plug-in is the maximum less this. */
    static final int VOLUME_OFFSET = 0;
    static final boolean USE_VOLUME_HANDLER = false;
    static final boolean RESET_AUDIO_ON_UNPLUG = false;
    static final boolean keepAliveEnabled = false;
    /** Audio settings handed to the delegate; "" for none. */
    static String audioConfig = "";

    /** Set while a long operation runs on the reader; then new commands are refused. */
    static boolean busy = false;
    /** Decoder setting (0 normal); when it changes AudioRecorder.refreshConfig builds a new decoder. */
    static int audioMode = 0;
    /** Output in stream mode: one AudioTrack kept playing instead of a static one per message. */
    static boolean hardwareSupported = false;

    static EmvSwipeController controller;
    static AudioHelper audioHelper;
    static AudioRecorder audioRecorder;
    static Context context;

    static void applyAudioMode(boolean alternate) {
        audioMode = alternate ? 1 : 0;
    }

    static void resetAudioState() {
        audioMode = 0;
        hardwareSupported = false;
    }

    static void cancel(boolean stopped) {
        busy = false;
    }

    static void reset() {
        busy = false;
    }

    static void log(String message) {
        Logger2.log(message);
    }
}
