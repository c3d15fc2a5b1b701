package com.bbpos.dispatch;

/**
 * The one-byte check that ends every frame: all bytes XORed.
 */
final class Checksum {
    static byte calculate(byte[] data) {
        byte sum = 0;
        for (byte b : data) {
            sum ^= b;
        }
        return sum;
    }
}
