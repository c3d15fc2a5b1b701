/*
 * Packs demodulated bits, high bit first, into byte frames held in two alternating 2048-byte
 * buffers: currentBuffer receives bits while completedBuffer keeps the last finished frame.
 * feedBit sets each bit and moves through the byte. setState switches DecodeState, and in SILENCE
 * mode it publishes a frame when DATA gives way to IDLE. In LENGTH mode feedBit publishes once the
 * whole-byte count reaches lengthBits plus preambleBits. Callers check isFrameReady, then
 * extractFrame copies the frame and lowers the flag. Pulse-width thresholds derived from samples
 * per symbol are computed at construction.
 */
package com.bbpos.dispatch;

final class SignalDecoder {
  protected static final byte[] syncPattern = {-73, 65, -80, 68};
  /**
   * Thresholds in samples, each a fixed multiple of samplesPerSymbol, set by computeThresholds.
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
   * Set while a published frame awaits extractFrame; as long as it is set, no new frame replaces
   * completedBuffer.
   */
  private boolean frameReady;
  private byte[] bufferA;
  private byte[] bufferB;
  private byte[] currentBuffer;
  private byte[] completedBuffer;
  /**
   * Position of the byte being written, never advanced past 2047.
   */
  private int byteIndex;
  private int frameLength;
  private int preambleBits;
  private int lengthBits;
  /**
   * Mask for the next bit; -128 is 0x80, so each byte starts at its high bit.
   */
  private byte bitMask;
  private TagParser[] patterns;
  private SignalMode signalMode;
  private int sampleRate;
  private int baudRate;
  private double samplesPerSymbol;

  /**
   * Only a rate of exactly 16000 replaces the default 44100 sample rate; any other value is
   * ignored. Example: baud 2000 gives 22.05 samples per symbol, or 8 when rate is 16000. A baud of
   * 0 produces infinite thresholds, not an exception, since the division is in double.
   */
  public SignalDecoder(SignalMode mode, int baud, int rate, TagParser[] sigPatterns) {
    this.state = DecodeState.IDLE;
    this.frameReady = false;
    this.bufferA = new byte['\u0800'];
    this.bufferB = new byte['\u0800'];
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
   * The float constants are exact in binary, so they match their double forms. With 8 samples per
   * symbol this gives 2, 3.2, 4.8, 6, 10, 14, 18 and 48.
   */
  private void computeThresholds() {
    this.quarterPeriod = (double) 0.25F * this.samplesPerSymbol;
    this.fortyPercentPeriod = 0.4D * this.samplesPerSymbol;
    this.sixtyPercentPeriod = 0.6D * this.samplesPerSymbol;
    this.threeQuarterPeriod = (double) 0.75F * this.samplesPerSymbol;
    this.onePointTwentyFivePeriod = (double) 1.25F * this.samplesPerSymbol;
    this.onePointSeventyFivePeriod = (double) 1.75F * this.samplesPerSymbol;
    this.twoPointTwentyFivePeriod = (double) 2.25F * this.samplesPerSymbol;
    this.sixPeriod = (double) 6.0F * this.samplesPerSymbol;
  }

  final DecodeState getState() {
    return this.state;
  }

  /**
   * Bit values other than 0 and 1 leave the target bit unchanged but still advance the mask.
   */
  final void feedBit(byte bit) {
    if (bit == 0) {
      this.currentBuffer[this.byteIndex] = (byte) (this.currentBuffer[this.byteIndex] & ~this.bitMask);
    } else if (bit == 1) {
      this.currentBuffer[this.byteIndex] = (byte) (this.currentBuffer[this.byteIndex] | this.bitMask);
    }

    // The signed shift turns 0x80 into 0xC0; masking with 127 removes the extended sign, so the
    // mask runs 0x80 to 0x01 and then reaches 0 after eight bits.
    this.bitMask = (byte) (this.bitMask >> 1);
    this.bitMask = (byte) (this.bitMask & 127);
    if (this.byteIndex < 2 && this.byteIndex != 0 && this.byteIndex == 1) {
      byte[] buffer = this.currentBuffer;
    }

    if (this.bitMask == 0) {
      this.bitMask = -128;
      // Holding the index at 2047 keeps writes inside the 2048-byte array; longer input keeps
      // overwriting the final byte.
      if (this.byteIndex < 2047) {
        ++this.byteIndex;
      }

      if (this.signalMode != SignalMode.SILENCE && this.signalMode == SignalMode.LENGTH) {
        if (this.patterns == null)
          return;
        // Frame header taken from byte 0 as an unsigned value.
        int headerId = this.currentBuffer[0] & 255;
        // Once the first byte is complete, decoding continues only if patterns is non-empty and
        // the header is 0. Otherwise it returns to IDLE, which resets byteIndex. An empty array
        // always ends in IDLE.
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

        // At the fourth byte the header test may zero preambleBits, and processing of this byte
        // stops in both cases.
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

        // The count is in whole bytes, so publication happens on the first completed byte after
        // the fourth that reaches lengthBits plus preambleBits.
        if (this.byteIndex > 4 && this.byteIndex >= this.lengthBits + this.preambleBits) {
          this.setState(DecodeState.IDLE);
          // While an earlier frame is still unclaimed, this one is not published.
          if (this.frameReady) {
            return;
          }

          // The buffers trade roles: the full one becomes completedBuffer and new bits go to the
          // other, leaving the frame untouched until the next swap.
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
   * A call with the current state leaves buffers and counters alone.
   */
  final void setState(DecodeState newState) {
    DecodeState prevState = this.state;
    if (newState != this.state) {
      this.state = newState;
      if (this.state == DecodeState.IDLE) {
        if (this.signalMode == SignalMode.SILENCE) {
          // In SILENCE mode a DATA-to-IDLE change publishes the whole bytes received; a partly
          // filled byte is discarded. Example: 3 bytes plus 5 bits yields frameLength 3, and zero
          // bytes yields an empty frame.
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

        // Every entry into IDLE rewinds to byte 0's high bit, including right after a publish.
        this.byteIndex = 0;
        this.bitMask = -128;
      } else if (this.state == DecodeState.PREAMBLE) {
        // Entering PREAMBLE lowers frameReady, so an unclaimed frame is no longer offered, and
        // zeroes every counter.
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
   * Restores the constructed state with newly allocated zeroed buffers; mode, patterns, baud and
   * thresholds stay.
   */
  final void reset() {
    this.state = DecodeState.IDLE;
    this.bufferA = new byte['\u0800'];
    this.bufferB = new byte['\u0800'];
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
   * Copies frameLength bytes into a fresh array that later decoding cannot touch. Only valid after
   * isFrameReady returns true: after reset completedBuffer is null and System.arraycopy throws
   * NullPointerException.
   */
  final byte[] extractFrame() {
    byte[] frame = new byte[this.frameLength];
    System.arraycopy(this.completedBuffer, 0, frame, 0, this.frameLength);
    this.frameReady = false;
    return frame;
  }
}
