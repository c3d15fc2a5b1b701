package com.bbpos.controller;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays each frame to the reader on the audio jack, in the F2F code that F2fDecoder reads:
 * a bit cell per 1/AudioConfig.signalParamB second with a level change at every cell start and
 * one more in the middle of a 1 bit; a run of 0 bits, a two-cell sync pulse, the bytes (high bit
 * first), a last cell edge and silence. 8-bit stereo at 44100 Hz, at the volume DeviceController
 * set; send returns once the frame has been played.
 */
final class AudioSender extends SenderBase {
	private static final int PREAMBLE_BITS = 16;
	private static final int LEVEL = 100;

	@Override
	protected final void open() {
	}

	@Override
	protected final synchronized void send(byte[] frame) {
		byte[] pcm = encode(frame);
		AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO,
				AudioFormat.ENCODING_PCM_8BIT, Math.max(pcm.length, AudioTrack.getMinBufferSize(44100,
						AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT)), AudioTrack.MODE_STATIC);
		track.write(pcm, 0, pcm.length);
		try {
			track.play();
			Thread.sleep((int) Math.ceil(1000.0 * pcm.length / (2 * 44100.0)) + 30);
		} catch (IllegalStateException e) {
			CommController.deviceController.reportError(ErrorCode.FAIL_TO_START_AUDIO, "");
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			track.release();
		}
	}

	static byte[] encode(byte[] frame) {
		double samplesPerCell = 44100.0 / AudioConfig.signalParamB;
		int bits = frame.length * 8;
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
}
