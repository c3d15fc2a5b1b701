package com.bbpos.device.core;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.ByteArrayOutputStream;

/**
 * Records 16-bit mono audio at 44100 Hz, which a RecordingLoop thread reads.
 */
final class AudioRecorder {
	DeviceController controller;
	AudioSettings audioConfig;

	boolean running = false;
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

	protected AudioRecorder(DeviceController controller) {
		this.controller = controller;
		initConfig();
	}

	protected final void initConfig() {
		audioConfig = new AudioSettings(SignalType.SILENCE, Config.signalThreshold, 44100,
				Config.bitRate, null, Config.decoderMode);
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
			recorder = new AudioRecord(Config.audioSource, 44100,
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

			recorder.startRecording();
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

}
