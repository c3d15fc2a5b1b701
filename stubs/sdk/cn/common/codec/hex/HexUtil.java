package cn.common.codec.hex;

/**
 * Stand-in for the hex codec of a common library that is not served (not product code): called
 * members only. Hex text is upper case.
 */
public class HexUtil {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = DIGITS[(data[i] >> 4) & 0xF];
            out[2 * i + 1] = DIGITS[data[i] & 0xF];
        }
        return new String(out);
    }

    /** Two hex digits a byte, either case; an odd last digit is dropped. */
    public static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static byte[] hexToBytes(String hex) {
        return fromHex(hex);
    }

    /** Unsigned big-endian. */
    public static int bytesToInt(byte[] b) {
        int value = 0;
        for (byte x : b) {
            value = value << 8 | (x & 0xFF);
        }
        return value;
    }

    /** The low len bytes of the value, big-endian. */
    public static byte[] intToBytes(int value, int len) {
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[len - 1 - i] = (byte) (value >>> (8 * i));
        }
        return out;
    }
}
