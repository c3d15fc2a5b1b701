package com.pos.protocol.crypto.codec.impl;

import com.d.c.d.a.tlv.FieldTag;
import com.d.c.d.a.tlv.TlvEntity;
import com.d.c.d.a.tlv.TlvException;
import com.mpos.core.tlv.Storage;
import com.mpos.core.tlv.TlvItem;
import com.sdk.core.util.ByteUtil;

import java.lang.reflect.Field;
import java.util.Enumeration;

/**
 * The trade data of the EMV exchange: an entity's FieldTag fields go to the reader as TLV, and the
 * reader's TLV comes back into them and into the entity's storage. Strings travel as BCD/hex
 * digits (the padding F of the PAN, tag 5A, the one compressed number, dropped on the way back),
 * numbers as their fewest big-endian bytes, byte arrays as they are.
 */
public class CryptoCodec {

    public byte[] encrypt(TlvEntity entity) {
        Storage tlv = ByteUtil.newStorage();
        try {
            for (Field field : entity.getClass().getDeclaredFields()) {
                FieldTag tag = field.getAnnotation(FieldTag.class);
                if (tag == null) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(entity);
                if (value instanceof String) {
                    tlv.addString(tag.tag(), (String) value);
                } else if (value instanceof byte[]) {
                    tlv.addValue(tag.tag(), (byte[]) value);
                } else if (value instanceof Number) {
                    tlv.addValue(tag.tag(), ByteUtil.intToBytes(((Number) value).intValue(), true));
                }
            }
        } catch (IllegalAccessException e) {
            throw new TlvException("encode trade data failed!", e);
        }
        return tlv.encode();
    }

    /**
     * Fills target, or a new instance of type when target is null, and returns it.
     */
    public <T extends TlvEntity> T decryptInto(byte[] data, Class<T> type, T target) {
        Storage tlv = ByteUtil.newStorage();
        tlv.parse(data);
        try {
            T entity = target != null ? target : type.getDeclaredConstructor().newInstance();
            for (Enumeration e = tlv.getElements(); e.hasMoreElements(); ) {
                TlvItem item = (TlvItem) e.nextElement();
                entity.store(item.getTag(), item.getValue());
            }
            for (Field field : type.getDeclaredFields()) {
                FieldTag tag = field.getAnnotation(FieldTag.class);
                byte[] value = tag == null ? null : tlv.getValue(tag.tag());
                if (value != null) {
                    field.setAccessible(true);
                    field.set(entity, valueOf(field.getType(), value, tag.tag()));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new TlvException("decode trade data failed!", e);
        }
    }

    private static Object valueOf(Class<?> type, byte[] value, int tag) {
        if (type == String.class) {
            return tag == 0x5a ? ByteUtil.toHex(value).replaceAll("F+$", "") : ByteUtil.toHex(value);
        } else if (type == Integer.class || type == int.class) {
            return ByteUtil.toInt(value, 0, value.length, true);
        } else if (type == byte.class) {
            return value[0];
        }
        return value;
    }
}
