package com.pos.protocol.convert;

import java.util.Arrays;

/**
 * Converts the constants of an enum to their codes on the wire and back: codes[i] is the code of
 * the constant with ordinal i. Without a table the ordinal is the one-byte code.
 */
public class BaseMessage {
    private final Class<?> enumType;
    private final byte[][] codes;

    protected BaseMessage(Class<?> enumType, byte[][] codes) {
        this.enumType = enumType;
        this.codes = codes;
    }

    private byte[] code(int ordinal) {
        return codes == null ? new byte[]{(byte) ordinal} : codes[ordinal];
    }

    public byte[] encode(Object obj) {
        return code(((Enum<?>) obj).ordinal());
    }

    public Object decode(byte[] data, int off, int len) {
        byte[] value = Arrays.copyOfRange(data, off, off + len);
        Object[] constants = enumType.getEnumConstants();
        for (int i = 0; i < constants.length; i++) {
            if (Arrays.equals(code(i), value)) {
                return constants[i];
            }
        }
        throw new IllegalArgumentException(enumType.getSimpleName() + " has no code " + Arrays.toString(value));
    }
}
