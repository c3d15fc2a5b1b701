package com.bbpos.dispatch;

import java.util.ArrayList;
import java.util.List;

/**
 * One tag-length-value item of a BER-TLV hex string (tag and value in hex).
 */
final class TagParser {
    final String tag;
    final String value;

    TagParser(String tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    /**
     * The items in order. Tags with the low five bits set continue while the next byte has its top
     * bit set; a length byte 0x81 or 0x82 is followed by one or two length bytes.
     */
    static List<TagParser> parse(String hex) {
        byte[] data = HexUtil.hexToBytes(hex);
        List<TagParser> items = new ArrayList<TagParser>();
        int i = 0;
        while (i < data.length) {
            int start = i;
            if ((data[i++] & 0x1F) == 0x1F) {
                while ((data[i++] & 0x80) != 0) {
                }
            }
            String tag = hex.substring(2 * start, 2 * i);
            int length = data[i++] & 0xFF;
            if (length > 0x80) {
                int count = length - 0x80;
                length = 0;
                while (count-- > 0) {
                    length = (length << 8) | (data[i++] & 0xFF);
                }
            }
            items.add(new TagParser(tag, hex.substring(2 * i, 2 * (i + length))));
            i += length;
        }
        return items;
    }

    static TagParser find(List<TagParser> items, String tag) {
        for (TagParser item : items) {
            if (item.tag.equalsIgnoreCase(tag)) {
                return item;
            }
        }
        return null;
    }
}
