/*
 * Holds an ordered list of TLV items that can be parsed from bytes, looked up by tag, edited and
 * encoded again. parse walks a ByteBuffer, reading for each item a tag, a BER-style length and the
 * value, and appends each item made by createElement, which subclasses can override. Lookups
 * normalize the tag with ByteUtil.normalizeTag, return the first match and record it in lastTag
 * and lastIndex. encode joins each item's own encoding in list order.
 */
package com.d.d.tlv;

import com.pos.api.BaseException;
import com.mpos.core.tlv.Storage;
import com.mpos.core.tlv.TlvItem;
import com.sdk.core.util.ByteUtil;

import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Enumeration;
import java.util.Vector;

public class TlvContainer implements Storage, Serializable {

    /**
     * Raw Vector of TlvItem in insertion order; a tag may appear more than once, and lookups
     * return the earliest.
     */
    private Vector elements = new Vector();

    /**
     * Normalized tag of the most recent findElement or indexOfTag call.
     */
    private int lastTag = 0;

    /**
     * Position of that call's match, or -1 after a miss.
     */
    private int lastIndex = -1;

    /**
     * Returns null when only padding remained. A zero length yields an item whose value is null,
     * not an empty array.
     */
    private TlvItem readElement(ByteBuffer paramDataInput) {
        TlvItem result = null;
        int nTag = readTag(paramDataInput);
        // Throws code -105 when a tag has no bytes after it or its length exceeds what is left.
        if (nTag != 0) {
            if (!paramDataInput.hasRemaining()) {
                throw new BaseException(-105, "BAD TLV FORMAT - tag (" + Integer.toHexString
                        (nTag) + ") without length or value");
            }
            byte[] value = null;
            int nLenght = readLength(paramDataInput);
            if (nLenght > paramDataInput.remaining()) {
                throw new BaseException(-105, "BAD TLV FORMAT - tag (" + Integer
                        .toHexString(nTag) + ") length (" + nLenght + ") exceeds available data.");
            } else {
                if (nLenght > 0) {
                    value = new byte[nLenght];
                    paramDataInput.get(value);
                }

                result = createElement(nTag, value);
            }
        }

        return result;
    }

    private boolean hasMore(ByteBuffer paramDataInput) {
        return paramDataInput.hasRemaining();
    }

    private int readTag(ByteBuffer paramDataInput) {
        int nFirstByte = paramDataInput.get() & 255;
        int ret;
        // Skip padding bytes (0x00 / 0xFF) before the tag
        while (nFirstByte == 255 || nFirstByte == 0) {
            // A buffer that ends inside padding returns 0, which readElement treats as no element.
            if (!this.hasMore(paramDataInput)) {
                return 0;
            }
            nFirstByte = paramDataInput.get() & 255;
        }

        ret = nFirstByte;
        // A first byte with all five low bits set starts a multi-byte tag, and following bytes are
        // shifted in while their top bit is set: 9F 02 gives 0x9F02, and 5F 2A gives 0x5F2A.
        if ((nFirstByte & 31) == 31) {
            do {
                // nFirstByte holds a signed byte here; masking keeps only its eight bits in ret,
                // and the 0x80 test still reads the continuation bit.
                nFirstByte = paramDataInput.get();
                ret <<= 8;
                ret |= nFirstByte & 255;
            } while ((nFirstByte & 128) == 128);
        }

        return ret;
    }

    /**
     * In the short form, a first byte below 0x80 is itself the length. In the long form, 0x80 plus
     * n is followed by n big-endian bytes: 81 C8 gives 200, and 82 01 2C gives 300.
     */
    protected int readLength(ByteBuffer paramDataInput) {
        int nFirstByte = paramDataInput.get() & 255;
        int ret;
        if ((nFirstByte & 128) == 128) {
            nFirstByte -= 128;
            ret = 0;

            for (int numBytes = nFirstByte; numBytes > 0; --numBytes) {
                ret <<= 8;
                ret |= paramDataInput.get() & 255;
            }
        } else {
            ret = nFirstByte;
        }

        return ret;
    }

    @Override
    public Enumeration getElements() {
        return this.elements.elements();
    }

    @Override
    public void removeByTag(int tag) {
        // i advances only when nothing is removed, because a removal shifts the next item into
        // position i.
        for (int i = 0; i < this.elements.size(); ) {
            TlvItem item = (TlvItem) this.elements.elementAt(i);
            if (item.getTag() == tag) {
                this.elements.removeElement(item);
            } else {
                ++i;
            }
        }

    }

    @Override
    public void addString(int tag, String value) {
        this.add(new TlvElement(tag, ByteUtil.toBytes(value)));
    }

    @Override
    public void addValue(int tag, byte[] value) {
        this.add(new TlvElement(tag, value));
    }

    /**
     * Appends without checking for an existing tag, so getValue keeps returning the earlier item
     * for that tag.
     */
    @Override
    public void add(TlvItem element) {
        this.elements.add(element);
    }

    @Override
    public void parse(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data);

        while (this.hasMore(buf)) {
            TlvItem element = this.readElement(buf);
            if (element != null) {
                this.add(element);
            }
        }

    }

    /**
     * Hook through which subclasses can supply their own TlvItem type during parse.
     */
    protected TlvItem createElement(int tag, byte[] value) {
        return new TlvElement(tag, value);
    }

    @Override
    public byte[] encode() {
        // The buffer is sized to hold all encoded items together.
        int size = 0;
        // Each item is encoded twice, once to measure and once to write.
        for (int i = 0; i < this.elements.size(); ++i) {
            size += ((TlvItem) this.elements.elementAt(i)).encode().length;
        }
        ByteBuffer buffer = ByteBuffer.allocate(size);

        for (int i = 0; i < this.elements.size(); ++i) {
            TlvItem element = (TlvItem) this.elements.elementAt(i);
            buffer.put(element.encode());
        }

        // The buffer is filled exactly, so position equals size; an empty container yields an
        // empty array.
        byte[] pbRes = new byte[buffer.position()];
        ((Buffer) buffer).flip();
        buffer.get(pbRes);

        return pbRes;
    }

    @Override
    public byte[] getValue(int tag) {
        // Returns null both when the tag is absent and when the matching item's value is null.
        TlvItem element = this.findElement(tag);
        return element != null ? element.getValue() : null;
    }

    @Override
    public boolean containsTag(int tag) {
        return this.indexOfTag(tag) > -1;
    }

    public TlvItem findElement(int tag) {
        // Compares against the normalized tag, the same normalization TlvElement.setTag applies
        // when storing.
        this.lastTag = ByteUtil.normalizeTag(tag);
        TlvItem result = null;

        int index;
        for (index = 0; index < this.elements.size(); ++index) {
            TlvItem element = (TlvItem) this.elements.elementAt(index);
            if (element.getTag() == this.lastTag) {
                result = element;
                this.lastIndex = index;
                break;
            }
        }

        if (result == null) {
            this.lastIndex = -1;
        }

        return result;
    }

    /**
     * Same search as findElement but returns the position, or -1 when the tag is absent.
     */
    public int indexOfTag(int tag) {
        this.lastTag = ByteUtil.normalizeTag(tag);
        int ret = -1;

        int i;
        for (i = 0; i < this.elements.size(); ++i) {
            TlvItem element = (TlvItem) this.elements.elementAt(i);
            if (element.getTag() == this.lastTag) {
                ret = i;
                this.lastIndex = i;
                break;
            }
        }

        if (ret == -1) {
            this.lastIndex = -1;
        }

        return ret;
    }
}
