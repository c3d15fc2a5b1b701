package com.itron.android.ftf;

/** Stand-in for the itron SDK's Util (not served as a jar): the two conversions the app calls. */
public class Util {
    /** Hex digits (upper case) of length bytes of data from offset. */
    public static String BinToHex(byte[] data, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + length; i++) {
            sb.append(String.format("%02X", data[i]));
        }
        return sb.toString();
    }

    /** A string of up to eight '0'/'1' digits as a byte, "10001110" giving (byte) 0x8E. */
    public static byte binaryStr2Byte(String bits) {
        return (byte) Integer.parseInt(bits, 2);
    }
}
