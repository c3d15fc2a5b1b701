package com.bbpos.controller;

import java.io.ByteArrayOutputStream;

/**
 * Reads the reader's F2F signal (see AudioSender) out of the recorded samples: a level change is
 * a sample past +-threshold after one past the other side, and the time between changes a
 * pulse: a run of whole cells, the two-cell sync pulse, then a 0 bit for a whole cell and a 1 bit
 * for two half cells. In SILENCE mode a frame ends where the signal stops for six cells.
 */
final class F2fDecoder {
	private static final int PREAMBLE_CELLS = 8;
	private final ResponseType mode;
	private final int threshold;
	private final double cell;
	private ParseState state = ParseState.IDLE;
	private int level = 0;
	private int sinceEdge = 0;
	private int preamble = 0;
	private boolean halfSeen = false;
	private int bit = 0;
	private int current = 0;
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private byte[] frame;
	private boolean frameEnd = false;

	F2fDecoder(ResponseType mode, int threshold, int sampleRate, int bitRate, Object[] patterns, ReaderMode readerMode) {
		this.mode = mode;
		this.threshold = threshold;
		this.cell = (double) sampleRate / bitRate;
	}

	/**
	 * Takes one sample; true when it completes a frame (getFrame).
	 */
	final boolean feed(short sample) {
		frameEnd = false;
		sinceEdge++;
		int side = sample > threshold ? 1 : sample < -threshold ? -1 : level;
		if (side != level) {
			boolean done = level != 0 && pulse(sinceEdge);
			level = side;
			sinceEdge = 0;
			return done;
		} else if (sinceEdge > 6 * cell && state != ParseState.IDLE) {
			return end();
		}
		return false;
	}

	final byte[] getFrame() {
		return frame;
	}

	final boolean isFrameEnd() {
		return frameEnd;
	}

	private boolean pulse(int width) {
		boolean half = width >= 0.25 * cell && width < 0.75 * cell;
		boolean whole = width >= 0.75 * cell && width < 1.25 * cell;
		boolean sync = width >= 1.75 * cell && width < 2.25 * cell;
		if (state == ParseState.IDLE) {
			preamble = whole ? preamble + 1 : 0;
			if (preamble >= PREAMBLE_CELLS) {
				state = ParseState.PREAMBLE;
			}
		} else if (state == ParseState.PREAMBLE) {
			if (sync) {
				state = ParseState.DATA;
				halfSeen = false;
				bit = 0;
				current = 0;
				bytes.reset();
			} else if (!whole) {
				state = ParseState.IDLE;
				preamble = 0;
			}
		} else if (half) {
			if (halfSeen) {
				bit(1);
			}
			halfSeen = !halfSeen;
		} else if (whole && !halfSeen) {
			bit(0);
		} else if (mode == ResponseType.SILENCE) {
			return end();
		}
		return false;
	}

	private void bit(int value) {
		current = (current << 1) | value;
		if (++bit == 8) {
			bytes.write(current);
			bit = 0;
			current = 0;
		}
	}

	private boolean end() {
		boolean data = state == ParseState.DATA && bytes.size() > 0;
		state = ParseState.IDLE;
		preamble = 0;
		frameEnd = true;
		if (data) {
			frame = bytes.toByteArray();
			bytes.reset();
		}
		return data;
	}
}
