package com.renveZa.nativeInterface;

import com.renveZa.audioDevice.ReadResult;

import java.util.Arrays;
import java.util.LinkedList;

import standin.XposReader;

/**
 * Stand-in for the native audio modem of the renveZa audio layer (a JNI library that cannot be
 * had), and for the jack with the Xpos reader plugged into it. Not product code.
 *
 * The modem frames data into 72-byte packages (wrap), turns a package into samples to play
 * (generateAudioData) and reads packages back out of the recorded samples that it is fed
 * (putAudioData, startAnalysis). A bit is one half-wave: a long one is 1, a short one is 0; a
 * package goes out as headOnes 1s, one 0, its 576 bits and tailOnes 1s.
 *
 * The jack: every package handed over to be played reaches the reader at once; the reader answers
 * with one package (see XposReader for the commands), and that answer, played by the reader's own
 * modem, is what the phone's microphone picks up next (record). Under Robolectric the test or the
 * start routes ShadowAudioRecord's source to record().
 */
public final class NativeAudioDataParser {
    private static final int LEN = 72, CORE = 66, CMD_RESEND = 2, CMD_RECEIVE_OK = 3;
    private static final Object lock = new Object();
    private static int headOnes = 50, tailOnes = 50, minOne = 36, minZero = 16;
    private static short top = 1500, bottom = -1500;
    private static boolean invertOutput = true;
    // what the microphone picks up from the jack, and how much of it was read
    private static short[] mic = new short[0];
    private static int micPos;
    // what the record task fed in for analysis
    private static short[] heard = new short[0];
    private static int heardLen;
    private static boolean stop;
    // the reader's side of the link: the command being received and the answer packages left
    private static byte[] command = new byte[0];
    private static final LinkedList<byte[]> answer = new LinkedList<>();
    private static byte[] lastSent;

    private NativeAudioDataParser() {
    }

    public static void setAdapterParams(String phoneName, boolean invertInput, boolean invertOut,
            int headOneNumber, int tailOneNumber, int algorithmId, int minSamplesOne,
            int minSamplesZero, short topThreshold, short bottomThreshold, int minVolume,
            int halfWaveMode, int outputZeros, boolean skipInflectionPoint, int maxSamplesOne,
            int maxSamplesZero) {
        synchronized (lock) {
            invertOutput = invertOut;
            headOnes = headOneNumber;
            tailOnes = tailOneNumber;
            minOne = minSamplesOne;
            minZero = minSamplesZero;
            top = topThreshold;
            bottom = bottomThreshold;
        }
    }

    /** Frames data into packages of 72 bytes; no data gives one empty package. */
    public static byte[] wrap(byte[] data, int len, int cmd) {
        int count = Math.max(1, (len + CORE - 1) / CORE);
        byte[] out = new byte[count * LEN];
        for (int i = 0; i < count; i++) {
            int at = i * LEN, n = Math.min(CORE, len - i * CORE);
            out[at] = (byte) cmd;
            out[at + 1] = (byte) (len == 0 ? 0 : count);
            out[at + 2] = (byte) (len == 0 ? 0 : i + 1);
            out[at + 3] = (byte) Math.max(n, 0);
            if (n > 0)
                System.arraycopy(data, i * CORE, out, at + 4, n);
            int sum = sum(out, at);
            out[at + 70] = (byte) (sum >> 8);
            out[at + 71] = (byte) sum;
        }
        return out;
    }

    /** The samples that play the package; the reader on the jack hears it and answers. */
    public static short[] generateAudioData(byte[] pkg, int len) {
        byte[] reply = readerHears(Arrays.copyOf(pkg, len));
        synchronized (lock) {
            heardLen = 0;
            mic = modulate(reply, false);
            micPos = 0;
            return modulate(Arrays.copyOf(pkg, len), invertOutput);
        }
    }

    /** The phone's microphone on the jack: the reader's last answer, then silence. */
    public static int record(short[] buf, int off, int n) {
        synchronized (lock) {
            int k = Math.min(n, mic.length - micPos);
            if (k > 0) {
                System.arraycopy(mic, micPos, buf, off, k);
                micPos += k;
                return k;
            }
        }
        Arrays.fill(buf, off, off + n, (short) 0);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return n;
    }

    /** Recorded samples, from the head of the wave on, handed over for analysis. */
    public static void putAudioData(short[] data, int off, int len) {
        synchronized (lock) {
            if (heardLen + len > heard.length)
                heard = Arrays.copyOf(heard, Math.max(2 * heard.length, heardLen + len));
            System.arraycopy(data, off, heard, heardLen, len);
            heardLen += len;
            lock.notifyAll();
        }
    }

    /** Waits until a whole package has been heard, or until stopAnalysis. */
    public static ReadResult startAnalysis() {
        long start = System.currentTimeMillis();
        synchronized (lock) {
            stop = false;
            byte[] pkg;
            while ((pkg = demodulate()) == null) {
                if (stop)
                    return new ReadResult(-1, null);
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    return new ReadResult(-1, null);
                }
            }
            ReadResult result = new ReadResult(0, pkg);
            result.consumeTime = System.currentTimeMillis() - start;
            return result;
        }
    }

    public static void stopAnalysis() {
        synchronized (lock) {
            stop = true;
            lock.notifyAll();
        }
    }

    public static void clearAudioData() {
        synchronized (lock) {
            heardLen = 0;
        }
    }

    /** The stand-in keeps no log. */
    public static void setLogcat(boolean debug1, boolean debug2) {
    }

    public static void setLogSavePath(String path) {
    }

    private static short[] modulate(byte[] pkg, boolean invert) {
        int one = minOne + 4, zero = minZero + 4, bits = headOnes + 1 + pkg.length * 8 + tailOnes;
        short level = (short) Math.min(30000, 2 * Math.max(top, -bottom));
        short[] pcm = new short[bits * one];
        int n = 0, sign = invert ? -1 : 1;
        for (int i = 0; i < bits; i++, sign = -sign) {
            int d = i - headOnes - 1;
            boolean bit = i < headOnes || d >= pkg.length * 8
                    || (d >= 0 && (pkg[d >> 3] >> (7 - (d & 7)) & 1) == 1);
            Arrays.fill(pcm, n, n += bit ? one : zero, (short) (sign * level));
        }
        return Arrays.copyOf(pcm, n);
    }

    /** The first package in what was heard: at least 8 ones, a zero, then 576 bits. */
    private static byte[] demodulate() {
        byte[] pkg = null;
        int ones = 0, got = -1;
        for (int i = 0, j; i < heardLen; i = j) {
            int level = level(heard[i]);
            for (j = i + 1; j < heardLen && level(heard[j]) == level; j++)
                ;
            if (j == heardLen)
                return null; // the last half-wave may go on
            int bit = level == 0 ? -2 : j - i >= minOne ? 1 : j - i >= minZero ? 0 : -1;
            if (bit == -2 || (got < 0 && bit == 0 && ones < 8)) {
                ones = 0;
                got = -1;
            } else if (got < 0 && bit == 1) {
                ones++;
            } else if (got < 0 && bit == 0) {
                got = 0;
                pkg = new byte[LEN];
            } else if (bit >= 0) {
                pkg[got >> 3] |= bit << (7 - (got & 7));
                if (++got == LEN * 8)
                    return pkg;
            }
        }
        return null;
    }

    private static int level(short s) {
        return s >= top ? 1 : s <= bottom ? -1 : 0;
    }

    private static int sum(byte[] b, int at) {
        int sum = 0;
        for (int i = 0; i < LEN - 2; i++)
            sum += b[at + i] & 0xFF;
        return sum & 0xFFFF;
    }

    /** The reader's end of the link: one package in, one package out. */
    private static synchronized byte[] readerHears(byte[] p) {
        if (p.length != LEN || p[3] < 0 || p[3] > CORE || sum(p, 0) != ((p[70] & 0xFF) << 8 | (p[71] & 0xFF)))
            return wrap(null, 0, CMD_RESEND);
        if (p[0] == CMD_RESEND && lastSent != null)
            return lastSent;
        if (p[1] == 0) {
            // asked for the next package of the answer, or whether a card was read
            byte[] card = answer.isEmpty() ? XposReader.takeCardData() : null;
            if (card != null)
                queue(card);
        } else {
            if (p[2] == 1)
                answer.clear();
            command = concat(p[2] == 1 ? new byte[0] : command, p, 4, p[3]);
            if (p[2] == p[1])
                queue(XposReader.answer(command));
        }
        return lastSent = answer.isEmpty() ? wrap(null, 0, CMD_RECEIVE_OK) : answer.poll();
    }

    private static void queue(byte[] data) {
        byte[] all = wrap(data, data.length, CMD_RECEIVE_OK);
        answer.clear();
        for (int at = 0; at < all.length; at += LEN)
            answer.add(Arrays.copyOfRange(all, at, at + LEN));
    }

    private static byte[] concat(byte[] a, byte[] b, int off, int len) {
        byte[] c = Arrays.copyOf(a, a.length + len);
        System.arraycopy(b, off, c, a.length, len);
        return c;
    }
}
