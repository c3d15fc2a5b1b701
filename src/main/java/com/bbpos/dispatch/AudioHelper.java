package com.bbpos.dispatch;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.LinkedList;

/**
 * The phone-to-reader half of the audio link. Frames are queued and played one at a time on the
 * music stream, 8-bit stereo at 44100 Hz, in the F2F code that AudioRecorder reads: a bit cell per
 * 1/baudRate second with a level change at every cell start, and one more in the middle of a 1 bit.
 * A frame is a run of 0 bits, a two-cell sync pulse, the bytes (high bit first), a last cell edge
 * and silence. One command at a time awaits its answer; unanswered, it is played again after 1 s
 * (1.5 s with more than 200 payload bytes), and after four resends TIMEOUT is posted.
 */
final class AudioHelper {
    private static final int PREAMBLE_BITS = 16;
    private static final int LEVEL = 100;

    private final EmvSwipeController controller;
    private final LinkedList<DeviceMessage> queue = new LinkedList<DeviceMessage>();
    private Thread outputThread;
    private DeviceCommand current;
    private int retries;
    private long deadline;
    private double samplesPerCell;

    AudioHelper(EmvSwipeController controller, Context context) {
        this.controller = controller;
        refreshConfig();
    }

    final synchronized void refreshConfig() {
        samplesPerCell = (double) Constants.SAMPLE_RATE / Constants.baudRate;
    }

    /** False while another command awaits its answer. */
    final synchronized boolean sendCommand(DeviceCommand command) {
        if (current != null) {
            return false;
        }
        current = command;
        retries = 0;
        deadline = 0;
        queue.add(command);
        notifyAll();
        return true;
    }

    /** Queues an acknowledgement; one for the command awaiting its answer also answers it. */
    final synchronized void sendMessage(DeviceMessage message) {
        if (current != null && message.getCommandCode() == current.getCommandCode()) {
            current = null;
        }
        queue.add(message);
        notifyAll();
    }

    final synchronized byte getCurrentCommand() {
        return current == null ? -1 : current.getCommandCode();
    }

    final synchronized void completeCurrent() {
        current = null;
    }

    final synchronized void cancelCurrent() {
        current = null;
    }

    /** Plays the command awaiting its answer again, as after a lost answer. */
    final synchronized void retryCurrent() {
        if (current != null) {
            deadline = 0;
            queue.add(current);
            notifyAll();
        }
    }

    final synchronized void startOutput() {
        if (outputThread == null) {
            outputThread = new Thread(new Runnable() {
                public void run() {
                    playLoop(Thread.currentThread());
                }
            });
            outputThread.start();
        }
    }

    final void stopOutput() {
        Thread thread;
        synchronized (this) {
            thread = outputThread;
            outputThread = null;
            queue.clear();
            current = null;
            notifyAll();
        }
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
            }
        }
    }

    private void playLoop(Thread self) {
        while (true) {
            DeviceMessage message;
            byte unanswered;
            synchronized (this) {
                if (outputThread != self) {
                    return;
                }
                if (queue.isEmpty()) {
                    long now = System.currentTimeMillis();
                    if (current == null || deadline == 0 || now < deadline) {
                        try {
                            wait(current != null && deadline != 0 ? deadline - now : 0);
                        } catch (InterruptedException e) {
                        }
                        continue;
                    }
                    if (retries < 4) {
                        retries++;
                        retryCurrent();
                        continue;
                    }
                    unanswered = current.getCommandCode();
                    current = null;
                    message = null;
                } else {
                    unanswered = 0;
                    message = queue.removeFirst();
                }
            }
            if (message == null) {
                // Outside this object's lock: requestResponse holds EmvSwipeController.lock while
                // it sends. A version request that stays unanswered ends its wait too.
                if (unanswered == 80) {
                    synchronized (EmvSwipeController.lock) {
                        EmvSwipeController.lock.notify();
                    }
                }
                controller.postErrorCode(ErrorCode.TIMEOUT);
                continue;
            }
            play(modulate(message.getBytes()));
            synchronized (this) {
                if (message == current) {
                    deadline = System.currentTimeMillis() + (current.getPayload().length > 200 ? 1500 : 1000);
                }
            }
        }
    }

    private void play(byte[] pcm) {
        int size = Math.max(AudioTrack.getMinBufferSize(Constants.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_8BIT), pcm.length);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, Constants.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_8BIT, size, AudioTrack.MODE_STATIC);
        try {
            track.write(pcm, 0, pcm.length);
            track.play();
            // 8-bit stereo plays 2 * 44100 bytes a second.
            Thread.sleep(1000L * pcm.length / (2 * Constants.SAMPLE_RATE) + 30);
        } catch (Exception e) {
        } finally {
            track.release();
        }
    }

    /** The frame as 8-bit stereo samples. */
    final byte[] modulate(byte[] frame) {
        int bits = frame.length * 8;
        // Cell edges: the preamble, two cells of sync, the data, the closing edge and silence.
        int cells = PREAMBLE_BITS + 2 + bits + 8;
        byte[] pcm = new byte[2 * (int) Math.round(cells * samplesPerCell)];
        int level = LEVEL;
        int at = 0;
        for (int cell = 0; cell < cells; cell++) {
            boolean edge = cell <= PREAMBLE_BITS || cell >= PREAMBLE_BITS + 2 && cell <= PREAMBLE_BITS + 2 + bits;
            if (edge) {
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
}
