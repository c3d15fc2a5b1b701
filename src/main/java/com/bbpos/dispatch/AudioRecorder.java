package com.bbpos.dispatch;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * The reader-to-phone half of the audio link: records 16-bit mono at 44100 Hz from the microphone
 * line and reads the F2F code that AudioHelper describes. The time between two level changes
 * sorts into half a cell, one cell (a 0 bit, or in a run of them the preamble) or two cells (the
 * sync); SignalDecoder gathers the bits, and six cells without a change end the frame. Each frame
 * goes to the controller: a status frame to onResponse, a data frame to receiveCommand. A frame
 * that fails its checksum has the command played again, up to four times, then CRC_ERROR.
 */
final class AudioRecorder {
    private static final int THRESHOLD = 2000;
    private static final int PREAMBLE_PULSES = 8;
    private static final Object lock = new Object();

    private final EmvSwipeController controller;
    int retryCount;
    private SignalDecoder decoder;
    private EdgeState level = EdgeState.NO_EDGE;
    private int sinceEdge;
    private int preamble;
    private boolean halfSeen;
    private AudioRecord recorder;
    private Thread recordThread;
    private volatile boolean running;

    AudioRecorder(EmvSwipeController controller) {
        this.controller = controller;
        refreshConfig();
    }

    final void refreshConfig() {
        decoder = new SignalDecoder(SignalMode.SILENCE, Constants.baudRate, Constants.SAMPLE_RATE, null);
    }

    final boolean isRecording() {
        return running;
    }

    final void start() {
        startRecording();
    }

    final void stop() {
        stopRecording();
    }

    final void startRecording() {
        synchronized (lock) {
            if (running) {
                return;
            }
            int size = AudioRecord.getMinBufferSize(Constants.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT) * 50;
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, Constants.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            recorder.startRecording();
            running = true;
            recordThread = new Thread(new Runnable() {
                public void run() {
                    readLoop();
                }
            });
            recordThread.start();
        }
    }

    final void stopRecording() {
        synchronized (lock) {
            running = false;
            if (recordThread != null && recordThread != Thread.currentThread()) {
                try {
                    recordThread.join();
                } catch (InterruptedException e) {
                }
            }
            recordThread = null;
            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (Exception e) {
                }
                recorder.release();
                recorder = null;
            }
        }
    }

    private void readLoop() {
        byte[] buffer = new byte[4096];
        while (running) {
            int read = recorder.read(buffer, 0, buffer.length);
            // Little-endian 16-bit samples; a trailing odd byte is dropped.
            for (int i = 0; i + 1 < read; i += 2) {
                byte[] frame = feed((short) ((buffer[i] & 0xFF) | (buffer[i + 1] << 8)));
                if (frame != null) {
                    deliver(DeviceMessage.parse(frame));
                }
            }
        }
    }

    private void deliver(DeviceMessage message) {
        if (message instanceof DeviceResponse) {
            controller.onResponse((DeviceResponse) message);
        } else if (message instanceof DeviceCommand) {
            EmvSwipeController.receiveCommand((DeviceCommand) message);
        } else if (retryCount < 4) {
            retryCount++;
            Constants.audioHelper.retryCurrent();
        } else {
            controller.postErrorCode(ErrorCode.CRC_ERROR);
        }
    }

    /** Takes one sample; returns the frame it completes, or null. */
    final byte[] feed(short sample) {
        sinceEdge++;
        EdgeState edge = sample > THRESHOLD ? EdgeState.RAISING : sample < -THRESHOLD ? EdgeState.FALLING : level;
        if (edge != level) {
            if (level != EdgeState.NO_EDGE) {
                pulse(sinceEdge);
            }
            level = edge;
            sinceEdge = 0;
        } else if (sinceEdge > decoder.getSixPeriod() && decoder.getState() != DecodeState.IDLE) {
            decoder.setState(DecodeState.IDLE);
            preamble = 0;
        }
        return decoder.isFrameReady() ? decoder.extractFrame() : null;
    }

    private void pulse(int width) {
        boolean half = width >= decoder.getQuarterPeriod() && width < decoder.getThreeQuarterPeriod();
        boolean cell = width >= decoder.getThreeQuarterPeriod() && width < decoder.getOnePointTwentyFivePeriod();
        boolean sync = width >= decoder.getOnePointSeventyFivePeriod() && width < decoder.getTwoPointTwentyFivePeriod();
        DecodeState state = decoder.getState();
        if (state == DecodeState.IDLE) {
            preamble = cell ? preamble + 1 : 0;
            if (preamble >= PREAMBLE_PULSES) {
                decoder.setState(DecodeState.PREAMBLE);
            }
        } else if (state == DecodeState.PREAMBLE) {
            if (sync) {
                decoder.setState(DecodeState.DATA);
                halfSeen = false;
            } else if (!cell) {
                decoder.setState(DecodeState.IDLE);
                preamble = 0;
            }
        } else if (half) {
            if (halfSeen) {
                decoder.feedBit((byte) 1);
            }
            halfSeen = !halfSeen;
        } else if (cell && !halfSeen) {
            decoder.feedBit((byte) 0);
        } else {
            decoder.setState(DecodeState.IDLE);
            preamble = 0;
        }
    }
}
