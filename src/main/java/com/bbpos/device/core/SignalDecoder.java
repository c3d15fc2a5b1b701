/*
 * Assembles demodulated bits into byte frames, most significant bit first, using two 2048-byte
 * buffers that alternate: one fills while the other holds the last finished frame. feedBit writes
 * each bit and advances the byte position. setState moves between DecodeState values, and in
 * SILENCE mode it closes a frame when DATA returns to IDLE; in LENGTH mode feedBit closes the
 * frame once the byte count reaches lengthBits plus preambleBits. A caller polls isFrameReady and
 * then calls extractFrame, which copies the frame out and clears the flag. The constructor also
 * derives pulse-width thresholds, in samples, from samples per symbol.
 */
package com.bbpos.device.core;

final class SignalDecoder {
  protected static final byte[] syncPattern = {-73, 65, -80, 68};
  /**
   * Each threshold below is a fixed multiple of samplesPerSymbol, refreshed by computeThresholds.
   */
  private double quarterPeriod;
  private double fortyPercentPeriod;
  private double sixtyPercentPeriod;
  private double threeQuarterPeriod;
  private double onePointTwentyFivePeriod;
  private double onePointSeventyFivePeriod;
  private double twoPointTwentyFivePeriod;
  private double sixPeriod;
  private DecodeState state;
  /**
   * True while completedBuffer holds a frame not yet extracted; while it is true, neither mode
   * publishes another frame.
   */
  private boolean frameReady;
  private byte[] bufferA;
  private byte[] bufferB;
  private byte[] currentBuffer;
  private byte[] completedBuffer;
  /**
   * Index of the byte being filled in currentBuffer, held at or below 2047.
   */
  private int byteIndex;
  private int frameLength;
  private int preambleBits;
  private int lengthBits;
  /**
   * Single-bit mask for the next incoming bit; -128 is 0x80, the high bit.
   */
  private byte bitMask;
  private SignalPattern[] patterns;
  private SignalMode signalMode;
  private int sampleRate;
  private int baudRate;
  private double samplesPerSymbol;

  /**
   * The rate argument only counts when it is exactly 16000; any other value leaves sampleRate at
   * 44100. Example: baud 2205 gives 44100 / 2205 = 20 samples per symbol, or about 7.26 when rate
   * is 16000. A baud of 0 yields infinite thresholds instead of an exception because the division
   * is done in double.
   */
  public SignalDecoder(SignalMode mode, int baud, int rate, SignalPattern[] sigPatterns) {
    this.state = DecodeState.IDLE;
    this.frameReady = false;
    this.bufferA = new byte[2048];
    this.bufferB = new byte[2048];
    this.currentBuffer = this.bufferA;
    this.completedBuffer = null;
    this.byteIndex = 0;
    this.frameLength = 0;
    this.preambleBits = 0;
    this.lengthBits = 0;
    this.bitMask = -128;
    this.patterns = sigPatterns;
    this.signalMode = mode;
    this.sampleRate = 44100;
    this.baudRate = baud;
    this.samplesPerSymbol = (double) this.sampleRate / (double) this.baudRate;
    this.computeThresholds();
    if (rate == 16000) {
      this.sampleRate = rate;
      this.samplesPerSymbol = (double) this.sampleRate / (double) this.baudRate;
      this.computeThresholds();
    }

    this.reset();
  }

  /**
   * With 20 samples per symbol this gives 5, 8, 12, 15, 25, 35, 45 and 120. It must be rerun
   * whenever samplesPerSymbol changes.
   */
  private void computeThresholds() {
    this.quarterPeriod = 0.25D * this.samplesPerSymbol;
    this.fortyPercentPeriod = 0.4D * this.samplesPerSymbol;
    this.sixtyPercentPeriod = 0.6D * this.samplesPerSymbol;
    this.threeQuarterPeriod = 0.75D * this.samplesPerSymbol;
    this.onePointTwentyFivePeriod = 1.25D * this.samplesPerSymbol;
    this.onePointSeventyFivePeriod = 1.75D * this.samplesPerSymbol;
    this.twoPointTwentyFivePeriod = 2.25D * this.samplesPerSymbol;
    this.sixPeriod = 6.0D * this.samplesPerSymbol;
  }

  final DecodeState getState() {
    return this.state;
  }

  /**
   * Values other than 0 and 1 leave the current bit position as it was, yet that position is still
   * used up.
   */
  final void feedBit(byte bit) {
    if (bit == 0) {
      this.currentBuffer[this.byteIndex] &= ~this.bitMask;
    } else if (bit == 1) {
      this.currentBuffer[this.byteIndex] |= this.bitMask;
    }

    // Shifting 0x80 right gives 0xC0 as a signed byte; masking with 127 clears the copied sign
    // bit, so the mask steps 0x80, 0x40, down to 0x01 and then 0, which marks a full byte.
    this.bitMask = (byte) (this.bitMask >> 1);
    this.bitMask = (byte) (this.bitMask & 127);
    if (this.byteIndex < 2 && this.byteIndex != 0 && this.byteIndex == 1) {
      byte[] buffer = this.currentBuffer;
    }

    if (this.bitMask == 0) {
      this.bitMask = -128;
      // The cap keeps the index inside the 2048-byte buffer; any further bytes overwrite the last
      // slot.
      if (this.byteIndex < 2047) {
        ++this.byteIndex;
      }

      if (this.signalMode != SignalMode.SILENCE && this.signalMode == SignalMode.LENGTH) {
        if (this.patterns == null)
          return;
        // First byte of the frame, read as unsigned 0 to 255.
        int headerId = this.currentBuffer[0] & 255;
        // After the first byte, a non-empty patterns array with a header of 0 lets decoding go on.
        // Otherwise the frame is dropped by entering IDLE, which rewinds byteIndex. An empty array
        // always leads to IDLE.
        if (this.byteIndex == 1) {
          Boolean lengthFound = false;
          int patternCount = this.patterns.length;

          for (int index = 0; index < patternCount; ++index) {
            if (headerId == 0) {
              this.lengthBits = 0;
              lengthFound = true;
              break;
            }
          }

          if (lengthFound) {
            return;
          }

          this.setState(DecodeState.IDLE);
          return;
        }

        // After the fourth byte the same header test may zero preambleBits; either way, handling
        // of this byte ends here.
        if (this.byteIndex == 4) {
          int patternCount = this.patterns.length;

          for (int index = 0; index < patternCount; ++index) {
            if (headerId == 0) {
              this.preambleBits = 0;
              return;
            }
          }

          return;
        }

        // Whole bytes are compared, so a frame closes at the first completed byte past the fourth
        // whose count reaches the sum.
        if (this.byteIndex > 4 && this.byteIndex >= this.lengthBits + this.preambleBits) {
          this.setState(DecodeState.IDLE);
          // An unextracted frame blocks publishing, so the bytes just decoded are not handed out.
          if (this.frameReady) {
            return;
          }

          // Swap: the filled buffer becomes completedBuffer and writing moves to the other, so the
          // finished frame stays intact until the next swap.
          if (this.currentBuffer == this.bufferA) {
            this.currentBuffer = this.bufferB;
            this.completedBuffer = this.bufferA;
          } else {
            this.currentBuffer = this.bufferA;
            this.completedBuffer = this.bufferB;
          }

          this.frameReady = true;
          this.byteIndex = 0;
          this.bitMask = -128;
          this.frameLength = this.lengthBits + this.preambleBits;
        }
      }
    }

  }

  /**
   * Does nothing to the buffers or counters when newState equals the current state.
   */
  final void setState(DecodeState newState) {
    DecodeState prevState = this.state;
    if (newState != this.state) {
      this.state = newState;
      if (this.state == DecodeState.IDLE) {
        if (this.signalMode == SignalMode.SILENCE) {
          // Leaving DATA in SILENCE mode closes the frame at the count of whole bytes and drops
          // the bits of an unfinished byte. Example: 7 full bytes plus 3 bits gives frameLength 7.
          if (prevState == DecodeState.DATA && !this.frameReady) {
            if (this.currentBuffer == this.bufferA) {
              this.currentBuffer = this.bufferB;
              this.completedBuffer = this.bufferA;
            } else {
              this.currentBuffer = this.bufferA;
              this.completedBuffer = this.bufferB;
            }

            this.frameReady = true;
            this.frameLength = this.byteIndex;
            this.byteIndex = 0;
            this.bitMask = -128;
          }
        } else {
          SignalMode lengthMode = SignalMode.LENGTH;
        }

        // Entering IDLE always rewinds to the high bit of byte 0, also right after the swap above.
        this.byteIndex = 0;
        this.bitMask = -128;
      } else if (this.state == DecodeState.PREAMBLE) {
        // Entering PREAMBLE clears frameReady, so a frame that was not extracted is no longer
        // offered, and restarts every counter.
        this.frameReady = false;
        this.preambleBits = 0;
        this.lengthBits = 0;
        this.byteIndex = 0;
        this.bitMask = -128;
      } else {
        DecodeState activeState = this.state;
        DecodeState dataState = DecodeState.DATA;
      }
    }

    DecodeState currentState = this.state;
    if (prevState != currentState && (prevState != DecodeState.IDLE || currentState != DecodeState.PREAMBLE)
        && (prevState != DecodeState.PREAMBLE || currentState != DecodeState.DATA)
        && (prevState != DecodeState.DATA || currentState != DecodeState.IDLE) && prevState == DecodeState.PREAMBLE) {
      DecodeState idleState = DecodeState.IDLE;
    }

  }

  final SignalMode getMode() {
    return this.signalMode;
  }

  final double getSamplesPerSymbol() {
    return this.samplesPerSymbol;
  }

  final boolean isFrameReady() {
    return this.frameReady;
  }

  final int getBaudRate() {
    return this.baudRate;
  }

  final double getQuarterPeriod() {
    return this.quarterPeriod;
  }

  final double getFortyPercentPeriod() {
    return this.fortyPercentPeriod;
  }

  final double getSixtyPercentPeriod() {
    return this.sixtyPercentPeriod;
  }

  final double getThreeQuarterPeriod() {
    return this.threeQuarterPeriod;
  }

  final double getOnePointTwentyFivePeriod() {
    return this.onePointTwentyFivePeriod;
  }

  final double getOnePointSeventyFivePeriod() {
    return this.onePointSeventyFivePeriod;
  }

  final double getTwoPointTwentyFivePeriod() {
    return this.twoPointTwentyFivePeriod;
  }

  final double getSixPeriod() {
    return this.sixPeriod;
  }

  /**
   * Returns to the constructed state with fresh zeroed buffers; mode, patterns, baud and
   * thresholds are kept.
   */
  final void reset() {
    this.state = DecodeState.IDLE;
    this.bufferA = new byte[2048];
    this.bufferB = new byte[2048];
    this.currentBuffer = this.bufferA;
    this.completedBuffer = null;
    this.byteIndex = 0;
    this.frameLength = 0;
    this.bitMask = -128;
    this.frameReady = false;
    this.preambleBits = 0;
    this.lengthBits = 0;
  }

  /**
   * Returns a new array, so later decoding cannot change it. Call only after isFrameReady is true:
   * after reset completedBuffer is null and System.arraycopy throws NullPointerException.
   */
  final byte[] extractFrame() {
    byte[] frame = new byte[this.frameLength];
    System.arraycopy(this.completedBuffer, 0, frame, 0, this.frameLength);
    this.frameReady = false;
    return frame;
  }
}
