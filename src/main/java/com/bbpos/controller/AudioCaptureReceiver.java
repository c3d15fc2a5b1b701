/*
 * Captures 16-bit mono PCM audio at 44100 Hz and feeds it to a decoder that reports frames to a
 * DataSink. start builds and starts an AudioRecord while holding a static lock, then launches an
 * AudioCaptureTask thread that reads from recorder as long as running is true. stop clears
 * running, joins that thread, then stops and releases the recorder. The running flag, recorder,
 * decoder and sink are read directly by the capture thread through package access.
 */
package com.bbpos.controller;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.ByteArrayOutputStream;

final class AudioCaptureReceiver extends ReceiverBase
{
	/**
	 * Static, so start and stop calls on every instance are serialized against each other.
	 */
	private final static Object lock = new Object();
	
	/**
	 * Fifty times the platform minimum buffer for this rate and format.
	 */
	private final static int bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 50;
	
	private Thread captureThread;
	
	DataSink sink;
	/**
	 * Volatile because the capture thread polls it to decide when to leave its read loop.
	 */
	protected volatile boolean running = false;
	private boolean capturing = false;
	AudioRecord recorder;
	F2fDecoder decoder;
	
	ByteArrayOutputStream recordedData = new ByteArrayOutputStream();
	
	protected AudioCaptureReceiver(DataSink sink)
	{
		this.sink = sink;
		initDecoder();
	}

	@Override
	protected final void start()
	{
		if (!running) {
			synchronized (lock) {
				// Checked again under the lock so that two concurrent start calls create only one
				// recorder.
				if (running) {
					return;
				}
				running = true;
				try {
					// A recorder left from an earlier run is stopped before being replaced, and
					// any exception from that stop is ignored.
					if (recorder != null) {
						recorder.stop();
					}
				}
				catch (Exception e) {
					
				}
				recorder = new AudioRecord(AudioConfig.audioSource,
						44100,
						AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT,
						bufferSize);
				
				// A new recorder can still be uninitialized; this waits 200 ms, then 1 s more if
				// needed, and fails (FAIL_TO_START_AUDIO) if it is still uninitialized.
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
				
				
				if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
					recorder.release();
					recorder = null;
					// Reset before throwing, so a later start can try again; the caller gets an
					// IllegalStateException.
					running = false;
					throw new IllegalStateException("AudioRecord is not initialized");
				}
				recorder.startRecording();
			}
				
			captureThread = new Thread(new AudioCaptureTask(this));
			captureThread.start();
		}
	}
	
	@Override
	protected final void stop()
	{
		// The join happens under the lock, so the capture thread must leave its loop by itself; it
		// sees running as false after its current read returns.
		synchronized (lock) {
			running = false;
			if (captureThread != null) {
				try {
					captureThread.join();
				} catch (InterruptedException e) {
					
				}
			}
			if (recorder != null) {
				try {
					recorder.stop();
				}
				catch (Exception e) {
					
				}
				recorder.release();
				recorder = null;
			}
		}
	}
	
	/**
	 * Uses the same 44100 Hz rate as the recorder; a second call replaces the decoder and drops
	 * its state.
	 */
	protected final void initDecoder() {
		decoder = new F2fDecoder(ResponseType.SILENCE, AudioConfig.signalParamA, 44100, AudioConfig.signalParamB, null, AudioConfig.signalParamC);
	}
}
