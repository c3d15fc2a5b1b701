package cn.common.util.codec;

/**
 * Stand-in for the hex codec of a common library that is not served (not product code): called
 * members only.
 */
public class HexUtil {
    /** Upper-case hex, two digits a byte. */
    public static String toHexString(byte[] data) {
        return cn.common.codec.hex.HexUtil.toHex(data);
    }
}
