package com.itron.cswiper4;

/** Stand-in for the itron SDK's decode results (not served as a jar): why a read failed. */
public enum DecodeResult {
    DECODE_SWIPE_FAIL, DECODE_CRC_ERROR, DECODE_COMM_ERROR, DECODE_UNKNOWN_ERROR
}
