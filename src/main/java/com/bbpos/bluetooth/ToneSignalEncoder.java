/*
 * Turns a byte array into audio sample bytes, bit by bit, highest bit first. encodeSignal is the
 * only non-private entry: it frames the data with headLength zero bytes, a 0x01 byte, the data,
 * one 0x00 byte (three when frequency exceeds 10000) and tailLength zero bytes, then pads the rest
 * of the buffer with 0x80. For each bit, encodeByte chooses one of three writers by frequency:
 * fixed 8-byte patterns near 11025, fixed 6-byte patterns near 14700, and computed tone runs of
 * two-byte samples otherwise. The two pattern writers share the static previousBitState, so the
 * pattern picked for a bit depends on the bit and pattern before it.
 */
package com.bbpos.bluetooth;

final class ToneSignalEncoder {
	//---------- sample patterns ------------
	private static final byte[] pairLowHigh = new byte[]{(byte)0xfb, (byte)0x05};
	private static final byte[] pairHighLow = new byte[]{(byte)0x05, (byte)0xfb};
	
	private static final byte[] pairHighLowAlt = new byte[]{(byte)0x05, (byte)0xfb};
	private static final byte[] pairLowHighAlt = new byte[]{(byte)0xfb, (byte)0x05};
	
	private static final byte[] pairLowLow = new byte[]{(byte)0xfb, (byte)0xfb};
	private static final byte[] pairHighHigh = new byte[]{(byte)0x05, (byte)0x05};
	
	private static final byte[] pairHighHighAlt = new byte[]{(byte)0x05, (byte)0x05};
	private static final byte[] pairLowLowAlt = new byte[]{(byte)0xfb, (byte)0xfb};
	
	private static final byte[] frameBitZeroA = new byte[]{(byte)-128, (byte)0x80, 0, 0, (byte)0x80, (byte)0x80, (byte)0xff, (byte)0xff};
	private static final byte[] frameBitZeroB = new byte[]{(byte)-128, (byte)0x80, (byte)0xff, (byte)0xff, (byte)0x80, (byte)0x80, 0, 0};
	private static final byte[] frameBitZeroC = new byte[]{(byte)-128, (byte)0x80, (byte)0x26, (byte)0x26, 0, 0, (byte)0x26, (byte)0x26};
	private static final byte[] frameBitZeroD = new byte[]{(byte)-128, (byte)0x80, (byte)0xda, (byte)0xda, (byte)0xff, (byte)0xff, (byte)0xda, (byte)0xda};

	private static final byte[] frameBitOneA = new byte[]{0, 0, 0, 0, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff};
	private static final byte[] frameBitOneB = new byte[]{(byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, 0, 0, 0, 0};
	private static final byte[] frameBitOneC = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
	private static final byte[] frameBitOneD = new byte[]{(byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff};
	
	/**
	 * Index 0 holds the last bit written (0 or 1) and index 1 the last pattern type (0 to 3).
	 * Being static, it carries over from byte to byte and is shared by every call; encodeSignal
	 * sets it to {0, 0} first.
	 */
	private static byte[] previousBitState = new byte[2];
	
	private static final byte[] markerSixA = new byte[]{(byte)0x80, (byte)0x80, 0, 0, (byte)0xff, (byte)0xff};
	private static final byte[] markerSixB = new byte[]{(byte)0x80, (byte)0x80, (byte)0xff, (byte)0xff, 0, 0};
	private static final byte[] markerSixC = new byte[]{(byte)0x80, (byte)0x80, 0, 0, 0, 0};
	private static final byte[] markerSixD = new byte[]{(byte)0x80, (byte)0x80, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff};
	//--------------------------------------------------------------
	
	private static int encodeByte(byte[] bytes, int si, byte currentByte, double frequency, boolean isDoubleMode, int frequencyType) {
		// A one-bit mask shifted right eight times walks the byte from its top bit down. The
		// returned position is threaded through each writer, so si is a byte offset for the
		// pattern writers but a sample index for writeToneSamples.
		int marker = 0x80;
		for (int i=0; i < 8; i++) {
			// currentByte is sign-extended, but masking with a single bit still yields either 0 or
			// that bit, so a negative byte's top bit tests as set.
			if ((currentByte & marker) > 0) {
				// The narrow ranges match a frequency within one unit of 11025 or 14700 without
				// comparing doubles for equality.
				if (frequency > 11024 && frequency < 11026) {
					si = writeEightByteBit(bytes, si, true, frequencyType);
				} else if (frequency > 14699 && frequency < 14701) {
					si = writeSixByteBit(bytes, si, true);
				} else {
					si = writeToneSamples(bytes, si, true, frequency, isDoubleMode);
				}
			} else {
				if (frequency > 11024 && frequency < 11026) {
					si = writeEightByteBit(bytes, si, false, frequencyType);
				} else if (frequency > 14699 && frequency < 14701) {
					si = writeSixByteBit(bytes, si, false);
				} else {
					si = writeToneSamples(bytes, si, false, frequency, isDoubleMode);
				}
			}
			marker = marker >> 1;
		}
		return si;
	}
	
	/**
	 * type picks one of four tables, and any value above 2 selects the last. If fewer than six
	 * bytes remain, nothing is written and si comes back unchanged.
	 */
	private static int writeSixBytePattern(byte[] bytes, int si, int type) {
		int sLen = 6;
		if (si + sLen - 1 < bytes.length) {
			if (type == 0) {
				bytes[si] = markerSixA[0];
				bytes[si+1] = markerSixA[1];
				bytes[si+2] = markerSixA[2];
				bytes[si+3] = markerSixA[3];
				bytes[si+4] = markerSixA[4];
				bytes[si+5] = markerSixA[5];
			} else if (type == 1) {
				bytes[si] = markerSixB[0];
				bytes[si+1] = markerSixB[1];
				bytes[si+2] = markerSixB[2];
				bytes[si+3] = markerSixB[3];
				bytes[si+4] = markerSixB[4];
				bytes[si+5] = markerSixB[5];
			} else if (type == 2) {
				bytes[si] = markerSixC[0];
				bytes[si+1] = markerSixC[1];
				bytes[si+2] = markerSixC[2];
				bytes[si+3] = markerSixC[3];
				bytes[si+4] = markerSixC[4];
				bytes[si+5] = markerSixC[5];
			} else {
				bytes[si] = markerSixD[0];
				bytes[si+1] = markerSixD[1];
				bytes[si+2] = markerSixD[2];
				bytes[si+3] = markerSixD[3];
				bytes[si+4] = markerSixD[4];
				bytes[si+5] = markerSixD[5];
			}
			si += sLen;
		}
		return si;
	}
	
	/**
	 * fType 0 selects the frameBitZero set and any other fType the frameBitOne set, and type then
	 * picks one of its four entries. If fewer than eight bytes remain, the buffer is left
	 * untouched.
	 */
	private static int writeEightBytePattern(byte[] bytes, int si, int type, int fType) {
		int sLen;
		if (fType == 0) {
			sLen = 8;
			if (si + sLen - 1 < bytes.length) {
				if (type == 0) {
					bytes[si] = frameBitZeroA[0];
					bytes[si+1] = frameBitZeroA[1];
					bytes[si+2] = frameBitZeroA[2];
					bytes[si+3] = frameBitZeroA[3];
					bytes[si+4] = frameBitZeroA[4];
					bytes[si+5] = frameBitZeroA[5];
					bytes[si+6] = frameBitZeroA[6];
					bytes[si+7] = frameBitZeroA[7];
				} else if (type == 1) {
					bytes[si] = frameBitZeroB[0];
					bytes[si+1] = frameBitZeroB[1];
					bytes[si+2] = frameBitZeroB[2];
					bytes[si+3] = frameBitZeroB[3];
					bytes[si+4] = frameBitZeroB[4];
					bytes[si+5] = frameBitZeroB[5];
					bytes[si+6] = frameBitZeroB[6];
					bytes[si+7] = frameBitZeroB[7];
				} else if (type == 2) {
					bytes[si] = frameBitZeroC[0];
					bytes[si+1] = frameBitZeroC[1];
					bytes[si+2] = frameBitZeroC[2];
					bytes[si+3] = frameBitZeroC[3];
					bytes[si+4] = frameBitZeroC[4];
					bytes[si+5] = frameBitZeroC[5];
					bytes[si+6] = frameBitZeroC[6];
					bytes[si+7] = frameBitZeroC[7];
				} else {
					bytes[si] = frameBitZeroD[0];
					bytes[si+1] = frameBitZeroD[1];
					bytes[si+2] = frameBitZeroD[2];
					bytes[si+3] = frameBitZeroD[3];
					bytes[si+4] = frameBitZeroD[4];
					bytes[si+5] = frameBitZeroD[5];
					bytes[si+6] = frameBitZeroD[6];
					bytes[si+7] = frameBitZeroD[7];
				}
				si += sLen;
			}
		} else {
			sLen = 8;
			if (si + sLen - 1 < bytes.length) {
				if (type == 0) {
					bytes[si] = frameBitOneA[0];
					bytes[si+1] = frameBitOneA[1];
					bytes[si+2] = frameBitOneA[2];
					bytes[si+3] = frameBitOneA[3];
					bytes[si+4] = frameBitOneA[4];
					bytes[si+5] = frameBitOneA[5];
					bytes[si+6] = frameBitOneA[6];
					bytes[si+7] = frameBitOneA[7];
				} else if (type == 1) {
					bytes[si] = frameBitOneB[0];
					bytes[si+1] = frameBitOneB[1];
					bytes[si+2] = frameBitOneB[2];
					bytes[si+3] = frameBitOneB[3];
					bytes[si+4] = frameBitOneB[4];
					bytes[si+5] = frameBitOneB[5];
					bytes[si+6] = frameBitOneB[6];
					bytes[si+7] = frameBitOneB[7];
				} else if (type == 2) {
					bytes[si] = frameBitOneC[0];
					bytes[si+1] = frameBitOneC[1];
					bytes[si+2] = frameBitOneC[2];
					bytes[si+3] = frameBitOneC[3];
					bytes[si+4] = frameBitOneC[4];
					bytes[si+5] = frameBitOneC[5];
					bytes[si+6] = frameBitOneC[6];
					bytes[si+7] = frameBitOneC[7];
				} else {
					bytes[si] = frameBitOneD[0];
					bytes[si+1] = frameBitOneD[1];
					bytes[si+2] = frameBitOneD[2];
					bytes[si+3] = frameBitOneD[3];
					bytes[si+4] = frameBitOneD[4];
					bytes[si+5] = frameBitOneD[5];
					bytes[si+6] = frameBitOneD[6];
					bytes[si+7] = frameBitOneD[7];
				}
				si += sLen;
			}
		}
		return si;
	}
	
	/**
	 * A bit that differs from the last bit takes its type from {2, 3}, and a repeated bit takes it
	 * from {0, 1}. Within that pair the odd type is used when the last type was 1 or 2, and the
	 * even one otherwise. Starting from {0, 0}, the bits 1, 1, 0 give types 2, 1, 3 and end in
	 * state {0, 3}.
	 */
	private static int writeSixByteBit(byte[] bytes, int si, boolean bit) {
		if (bit) {
			if (previousBitState[0] == 0) {
				if (previousBitState[1] == 0) {
					writeSixBytePattern(bytes, si, 2);
					previousBitState[1] = 2;
				} else if (previousBitState[1] == 1) {
					writeSixBytePattern(bytes, si, 3);
					previousBitState[1] = 3;
				} else if (previousBitState[1] == 2) {
					writeSixBytePattern(bytes, si, 3);
					previousBitState[1] = 3;
				} else {
					writeSixBytePattern(bytes, si, 2);
					previousBitState[1] = 2;
				}
			} else {
				if (previousBitState[1] == 0) {
					writeSixBytePattern(bytes, si, 0);
					previousBitState[1] = 0;
				} else if (previousBitState[1] == 1) {
					writeSixBytePattern(bytes, si, 1);
					previousBitState[1] = 1;
				} else if (previousBitState[1] == 2) {
					writeSixBytePattern(bytes, si, 1);
					previousBitState[1] = 1;
				} else {
					writeSixBytePattern(bytes, si, 0);
					previousBitState[1] = 0;
				}
			}
			previousBitState[0] = 1;
		} else {
			if (previousBitState[0] == 0) {
				if (previousBitState[1] == 0) {
					writeSixBytePattern(bytes, si, 0);
					previousBitState[1] = 0;
				} else if (previousBitState[1] == 1) {
					writeSixBytePattern(bytes, si, 1);
					previousBitState[1] = 1;
				} else if (previousBitState[1] == 2) {
					writeSixBytePattern(bytes, si, 1);
					previousBitState[1] = 1;
				} else {
					writeSixBytePattern(bytes, si, 0);
					previousBitState[1] = 0;
				}
			} else {
				if (previousBitState[1] == 0) {
					writeSixBytePattern(bytes, si, 2);
					previousBitState[1] = 2;
				} else if (previousBitState[1] == 1) {
					writeSixBytePattern(bytes, si, 3);
					previousBitState[1] = 3;
				} else if (previousBitState[1] == 2) {
					writeSixBytePattern(bytes, si, 3);
					previousBitState[1] = 3;
				} else {
					writeSixBytePattern(bytes, si, 2);
					previousBitState[1] = 2;
				}
			}
			previousBitState[0] = 0;
		}
		return si + 6;
	}
	
	/**
	 * Writes one bit as a run of two-byte samples from sample index si to a frequency-derived end,
	 * taking the first half of the run from one pair and the second half from another.
	 * encodeSignal always passes isDoubleMode false, so a 0 bit uses pairHighHigh then pairLowLow
	 * and a 1 bit uses pairLowLowAlt then pairHighHighAlt.
	 */
	private static int writeToneSamples(byte[] bytes, int si, boolean bit, double frequency, boolean isDoubleMode) {
		byte[] sampleList1 = isDoubleMode ? pairLowHigh : pairLowLow;
		byte[] sampleList2 = isDoubleMode ? pairHighLow : pairHighHigh;
		byte[] sampleList1Alt = isDoubleMode ? pairHighLowAlt : pairHighHighAlt;
		byte[] sampleList2Alt = isDoubleMode ? pairLowHighAlt : pairLowLowAlt;
		
		// ceil recovers the grid index (in steps of 44100 / frequency) that si was floored from,
		// and +1 moves to the next grid point, floored to a whole sample, so rounding never
		// drifts. With frequency 3000 the run ends are 14 (from 14.7), 29 (from 29.4) and 44 (from
		// 44.1), giving runs of 14, 15 and 15 samples.
		int pos = (int)Math.ceil(si * frequency / 44100.0) + 1;
		int pos2 = (int)(44100 * pos/frequency);
		// (pos2 - si) / 2 is integer division, so an odd run gives its extra sample to the second
		// half; the run from 14 to 29 splits at 21 into 7 and 8 samples.
		int newI = Math.round((pos2 - si)/2 + si);
		for (int i = si; i < newI; i++) {
			if (bit) {
				// Sample i occupies bytes 2i and 2i+1, so the caller's buffer must be twice as
				// long as the sample count.
				System.arraycopy(sampleList2Alt, 0, bytes, i << 1, 2);
			} else {
				System.arraycopy(sampleList2, 0, bytes, i << 1, 2);
			}
		}
		for (int i = newI; i < pos2; i++) {
			if (bit) {
				System.arraycopy(sampleList1Alt, 0, bytes, i << 1, 2);
			} else {
				System.arraycopy(sampleList1, 0, bytes, i << 1, 2);
			}
		}
		return pos2;
	}
	
	/**
	 * Uses the same state machine and type choice as writeSixByteBit, but writes 8-byte patterns
	 * whose table set is fixed by fType for the whole signal.
	 */
	private static int writeEightByteBit(byte[] bytes, int si, boolean bit, int fType) {
		if (bit) {
			if (previousBitState[0] == 0) {
				if (previousBitState[1] == 0) {
					writeEightBytePattern(bytes, si, 2, fType);
					previousBitState[1] = 2;
				} else if (previousBitState[1] == 1) {
					writeEightBytePattern(bytes, si, 3, fType);
					previousBitState[1] = 3;
				} else if (previousBitState[1] == 2) {
					writeEightBytePattern(bytes, si, 3, fType);
					previousBitState[1] = 3;
				} else {
					writeEightBytePattern(bytes, si, 2, fType);
					previousBitState[1] = 2;
				}
			} else {
				if (previousBitState[1] == 0) {
					writeEightBytePattern(bytes, si, 0, fType);
					previousBitState[1] = 0;
				} else if (previousBitState[1] == 1) {
					writeEightBytePattern(bytes, si, 1, fType);
					previousBitState[1] = 1;
				} else if (previousBitState[1] == 2) {
					writeEightBytePattern(bytes, si, 1, fType);
					previousBitState[1] = 1;
				} else {
					writeEightBytePattern(bytes, si, 0, fType);
					previousBitState[1] = 0;
				}
			}
			previousBitState[0] = 1;
		} else {
			if (previousBitState[0] == 0) {
				if (previousBitState[1] == 0) {
					writeEightBytePattern(bytes, si, 0, fType);
					previousBitState[1] = 0;
				} else if (previousBitState[1] == 1) {
					writeEightBytePattern(bytes, si, 1, fType);
					previousBitState[1] = 1;
				} else if (previousBitState[1] == 2) {
					writeEightBytePattern(bytes, si, 1, fType);
					previousBitState[1] = 1;
				} else {
					writeEightBytePattern(bytes, si, 0, fType);
					previousBitState[1] = 0;
				}
			} else {
				if (previousBitState[1] == 0) {
					writeEightBytePattern(bytes, si, 2, fType);
					previousBitState[1] = 2;
				} else if (previousBitState[1] == 1) {
					writeEightBytePattern(bytes, si, 3, fType);
					previousBitState[1] = 3;
				} else if (previousBitState[1] == 2) {
					writeEightBytePattern(bytes, si, 3, fType);
					previousBitState[1] = 3;
				} else {
					writeEightBytePattern(bytes, si, 2, fType);
					previousBitState[1] = 2;
				}
			}
			previousBitState[0] = 0;
		}
		return si + 8;
	}
	
	static byte[] encodeSignal(byte[] bytes, double frequency, boolean isDoubleMode, int headLength, int tailLength, int fType) {
		// Resetting here makes every signal start from state {0, 0}, regardless of what an earlier
		// call left behind.
		previousBitState[0] = 0;
		previousBitState[1] = 0;
		
		// len counts bits: the head and tail zero bytes, the data, and 24 more covering the 0x01
		// byte, the 0x00 after the data and one spare byte. totalLen scales that count by 44100 /
		// frequency.
		int len = (headLength+tailLength) * 8 + 8 + 8 + ((bytes.length << 3)) + 8;
		int totalLen = (int)(len * (44100.0/frequency));
		
		if (frequency <= 10000) {
			totalLen = (int)(len * (44100.0/frequency));
		} else {
			// room for the two extra trailing zero bytes
			int totalPilot = headLength + tailLength;
			totalPilot++;
			totalPilot++;
			
			// With head 2, tail 2 and 3 data bytes at frequency 11025, len is 96 and totalLen is
			// 96 * 4 = 384, giving a 768-byte buffer. The 88 bits actually written, at 8 bytes
			// each, fill 704 of it.
			len = totalPilot * 8 + 8 + 8 + ((bytes.length << 3)) + 8;
			totalLen = (int)(len * (44100.0/frequency));
		}
		
		// Each counted sample gets two bytes, which covers tone mode's two bytes per sample index.
		// It also equals the 8 or 6 bytes per bit of the pattern modes, since 2 * 44100 /
		// frequency is 8 at 11025 and 6 at 14700.
		byte[] sampleBytes = new byte[totalLen << 1];

		int si = 0;
		for (int i = 0; i < headLength; i++) {
			si = encodeByte(sampleBytes, si, (byte)0x00, frequency, false, fType);
		}
		si = encodeByte(sampleBytes, si, (byte)0x01, frequency, false, fType);
		
		for (int i = 0; i < bytes.length; i++) {
			si = encodeByte(sampleBytes, si, bytes[i], frequency, false, fType);
		}
		
		si = encodeByte(sampleBytes, si, (byte)0x00, frequency, false, fType);
		// These extra zero bytes are written only above 10000, matching the larger len computed
		// for that case.
		if (frequency > 10000) {
			si = encodeByte(sampleBytes, si, (byte)0x00, frequency, false, fType);
			si = encodeByte(sampleBytes, si, (byte)0x00, frequency, false, fType);
		}
		
		for (int i = 0; i < tailLength; i++) {
			si = encodeByte(sampleBytes, si, (byte)0x00, frequency, false, fType);
		}
		
		
		// Everything after the last write becomes 0x80. In the pattern modes si is already a byte
		// offset, while in tone mode it is a sample index and is doubled to reach the byte offset.
		for (int i = (((frequency > 11024 && frequency < 11026) || (frequency > 14699 && frequency < 14701)) ? si : (si << 1)); i < sampleBytes.length; i++) {
			sampleBytes[i] = (byte)0x80;
		}
		return sampleBytes;
	}
}
