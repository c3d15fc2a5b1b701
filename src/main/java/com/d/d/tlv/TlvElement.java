/*
 * Holds one TLV item: a normalized tag and a raw value. encode serializes it as tag bytes, a
 * BER-style length and the value. The tag bytes are produced by ByteUtil.toBytes from the tag's
 * hex text, and encodeLength chooses the short or long length form from the value size.
 */
package com.d.d.tlv;

import com.mpos.core.tlv.TlvItem;
import com.sdk.core.util.ByteUtil;

public class TlvElement implements TlvItem {

    private int tag;

    /**
     * May be null, in which case encode writes only the tag and length.
     */
    protected byte[] value;

    public TlvElement() {
    }

    public TlvElement(int tag, byte[] value) {
        this.setTag(tag);
        this.value = value;
    }

    @Override
    public int getTag() {
        return this.tag;
    }

    public void setTag(int tag) {
        this.tag = ByteUtil.normalizeTag(tag);
    }

    @Override
    public byte[] getValue() {
        return this.value;
    }

    @Override
    public byte[] encode() {
        // Integer.toHexString drops leading zeros, so tag 0x5F2A is passed on as "5f2a".
        byte[] pbTagBytes = ByteUtil.toBytes(Integer.toHexString(tag));
        byte[] pbLengthBytes = encodeLength();
        byte[] pbEncodeBytes;
        if (value != null) {
            pbEncodeBytes = new byte[pbTagBytes.length + pbLengthBytes.length + value.length];
            System.arraycopy(pbTagBytes, 0, pbEncodeBytes, 0, pbTagBytes.length);
            System.arraycopy(pbLengthBytes, 0, pbEncodeBytes, pbTagBytes.length, pbLengthBytes.length);
            System.arraycopy(value, 0, pbEncodeBytes, pbTagBytes.length + pbLengthBytes.length, value.length);
        } else {
            pbEncodeBytes = new byte[pbTagBytes.length + pbLengthBytes.length];
            System.arraycopy(pbTagBytes, 0, pbEncodeBytes, 0, pbTagBytes.length);
            System.arraycopy(pbLengthBytes, 0, pbEncodeBytes, pbTagBytes.length, pbLengthBytes.length);
        }

        return pbEncodeBytes;
    }

    public byte[] encodeLength() {
        byte[] pbLengthBytes;
        int i;
        // A null or empty value is written as a single zero byte.
        if (this.value == null || this.value.length == 0) {
            pbLengthBytes = new byte[1];
        } else {
            i = 0;

            // Counts the significant bytes of the length: 200 needs one, 300 needs two.
            for (int remLength = this.value.length; remLength != 0; ++i) {
                remLength >>= 8;
            }

            // Long form: first byte is 0x80 plus the count of length bytes that follow
            if (i > 1 || this.value.length > 127) {
                pbLengthBytes = new byte[i + 1];
                pbLengthBytes[0] = (byte) (i | 128);
                int remLength = this.value.length;

                for (; i > 0; --i) {
                    pbLengthBytes[i] = (byte) (remLength & 255);
                    remLength >>= 8;
                }
            } else {
                // Short form, for example 5 becomes the single byte 05.
                pbLengthBytes = new byte[i];
                pbLengthBytes[0] = (byte) this.value.length;
            }
        }

        return pbLengthBytes;
    }
}
