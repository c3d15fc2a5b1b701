package com.bbpos.bluetooth;

import java.util.ArrayList;
import java.util.List;

/**
 * One advertising structure of an LE scan record: its length byte (which counts the type), its
 * type and its data.
 */
final class AdStructure {
	int length;
	byte type;
	byte[] data;

	/**
	 * Reads structures until a zero length or the end of the record; one that runs past the end is
	 * dropped.
	 */
	static List<AdStructure> parse(byte[] scanRecord) {
		List<AdStructure> records = new ArrayList<AdStructure>();
		int i = 0;
		while (scanRecord != null && i < scanRecord.length) {
			int length = scanRecord[i] & 0xFF;
			if (length == 0 || i + 1 + length > scanRecord.length) {
				break;
			}
			AdStructure record = new AdStructure();
			record.length = length;
			record.type = scanRecord[i + 1];
			record.data = new byte[length - 1];
			System.arraycopy(scanRecord, i + 2, record.data, 0, record.data.length);
			records.add(record);
			i += 1 + length;
		}
		return records;
	}
}
