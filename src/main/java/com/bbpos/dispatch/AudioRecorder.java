package com.bbpos.dispatch;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.ByteArrayOutputStream;

/**
 * Records 16-bit mono audio at 44100 Hz, which a RecordingLoop thread reads. feed reads the F2F
 * code of DeviceMessage: the time between two level changes sorts into half a cell, one cell (a 0
 * bit, or in a run of them the preamble) or two cells (the sync); the decoder gathers the bits, and
 * six cells without a change end the frame. deliver hands it to the controller: a status frame to
 * onResponse, a data frame to receiveCommand; one that fails its checksum has the command played
 * again, up to four times, then CRC_ERROR.
 */
final class AudioRecorder {
	private static final int THRESHOLD = 2000;
	private static final int PREAMBLE_PULSES = 8;

	EmvSwipeController controller;
	SignalDecoder decoder;
	int retryCount;
	private EdgeState level = EdgeState.NO_EDGE;
	private int sinceEdge;
	private int preamble;
	private boolean halfSeen;

	volatile boolean running = false;
	private boolean stopping = false;
	ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	int samplesRead;
	AudioRecord recorder;
	protected final static byte[] sampleHeader = { 0x56, 0x69, (byte) 0xB5,
			(byte) 0x87, };
	private static final Object lock = new Object();
	/**
	 * Fifty times the platform minimum buffer size.
	 */
	private static final int bufferSize = AudioRecord.getMinBufferSize(44100,
			AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 50;
	private Thread recordThread;

	protected boolean signalDetected;
	protected int state = 0;

	protected AudioRecorder(EmvSwipeController controller) {
		this.controller = controller;
		refreshConfig();
	}

	protected final void refreshConfig() {
		decoder = new SignalDecoder(SignalMode.SILENCE, Constants.baudRate, 44100, null);
	}

	protected final boolean isRecording() {
		return running;
	}

	protected final void startRecording() {
		synchronized (lock) {
			// Repeated start calls do nothing while recording.
			if (running) {
				return;
			}
			running = true;
			try {
				if (recorder != null) {
					recorder.stop();
				}
			} catch (Exception e) {

			}
			recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
					bufferSize);
			// If the recorder is not initialized yet, waits 200 ms, then 1000 ms more, before
			// starting on the same object.
			if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			try {
				recorder.startRecording();
			} catch (IllegalStateException e) {
				running = false;
				throw e;
			}
		}

		// The loop thread is started outside the lock.
		recordThread = new Thread(new RecordingLoop(this));
		recordThread.start();
	}

	protected final void stopRecording() {
		synchronized (lock) {
			// running is cleared before the join, and the recorder is stopped only after the loop
			// thread has ended. The lock stays held during the join, so startRecording waits.
			running = false;
			if (recordThread != null) {
				try {
					recordThread.join();
				} catch (InterruptedException e) {
				}
			}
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

	protected final void deliver(DeviceMessage message) {
		if (message != null) {
			Constants.audioHelper.clearIfMatch(message);
			retryCount = 0;
		}
		if (message instanceof DeviceResponse) {
			controller.onResponse((DeviceResponse) message);
		} else if (message instanceof DeviceCommand) {
			EmvSwipeController.receiveCommand((DeviceCommand) message);
		} else if (retryCount < 4) {
			retryCount++;
			Constants.audioHelper.retryCommand();
		} else {
			retryCount = 0;
			controller.postErrorCode(ErrorCode.CRC_ERROR);
		}
	}

	/** Takes one sample; returns the frame it completes, or null. */
	protected final byte[] feed(short sample) {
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
