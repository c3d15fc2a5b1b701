/*
 * Builds a lookup table from model-name strings to PhonePrefer settings objects, and fills it
 * entirely inside the constructor through a long run of put calls. Because the class extends
 * LinkedHashMap, a caller gets a value with an exact-string get and walks the entries in the order
 * written here. Each value is built through one of four argument-list lengths: 8, 19, 21 or 23
 * values. The list object passed in is kept in a final field before any entry is added. Nothing in
 * the class changes the map after construction, but it is a plain, unsynchronized LinkedHashMap,
 * so other code can still put or remove entries.
 */
package com.renveZa.config;

import java.util.LinkedHashMap;

/**
 * Audio preferences of known phone models, keyed by model name.
 */
class PhonePreferMapLiGuanghuiTwo extends LinkedHashMap<String, PhonePrefer> {

	/**
	 * Assigned once from the constructor argument, before any put runs, and fixed for the life of
	 * the map. It is package-private, so other classes in this package can read it. A null
	 * argument is stored as it is, because the constructor does not check it.
	 */
	final PhonePreferListLiGuanghuiTwo outer;

	/**
	 * The implicit super() call runs before this body, so the LinkedHashMap storage exists by the
	 * time put is called. Every entry is therefore present as soon as construction returns. The
	 * map starts at HashMap's default capacity of 16 with a load factor of 0.75 and resizes
	 * several times as entries arrive, which costs time only here. If a key were ever repeated,
	 * the later put would replace the value but leave the key at its first position in iteration
	 * order.
	 */
	PhonePreferMapLiGuanghuiTwo(PhonePreferListLiGuanghuiTwo list) {
		this.outer = list;

		// This entry uses the 21-value form: the 19 values of the common long form followed by a
		// boolean and an int, here true and 2. As in every entry, the key is the same literal as
		// the first constructor argument. A get with a model string that differs by one space or
		// in letter case finds nothing and returns null.
		put("M351", new PhonePrefer(
				"M351",
				PhonePrefer.PhoneBrand.Meizu,
				null,
				false,
				true,
				50,
				50,
				1,
				0,
				50,
				50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero,
				
				(short) 1500,
				(short) -1500,
				
				9,
				0,
				PhonePrefer.defaultRecordPosition,
				false,
				true,
				2));

				// This entry shows the common 19-value form. The casts are needed because Java
				// narrows an int constant implicitly only in assignments, not in method arguments,
				// so a short parameter would reject a bare literal. A cast of a constant above
				// 32767 wraps around: (short) 40000 gives -25536. In every long-form entry the
				// second short is the negation of the first, here 8000 and -8000 against the usual
				// 1500 and -1500.
				put("M040", new PhonePrefer(
						"M040",
						PhonePrefer.PhoneBrand.Meizu,
						null,
						false,
						true,
						50,
						50,
						1,
						0,
						50,
						50,
						PhonePrefer.defaultminSampleNumOfWavOne,
						PhonePrefer.defaultminSampleNumOfWavZero,
						
						(short) 8000,
						(short) -8000,
						
						0,
						0,
						PhonePrefer.defaultRecordPosition,
						false));

				// The shape matches the entry above. The fourth value is true where the two
				// entries before it pass false, and 7 replaces 0 as the first int after the
				// shorts.
				put("W732", new PhonePrefer(
						"W732",
						PhonePrefer.PhoneBrand.PHILIP,
						null,
						true,
						true,
						50,
						50,
						1,
						0,
						50,
						50,
						PhonePrefer.defaultminSampleNumOfWavOne,
						PhonePrefer.defaultminSampleNumOfWavZero,
						
						(short) 1500,
						(short) -1500,
						
						7,
						0,
						PhonePrefer.defaultRecordPosition,
						false));

				// This entry uses the shortest form, eight values: key string, brand constant,
				// null text, two booleans and three ints. Every setting past the eighth comes from
				// whatever that PhonePrefer constructor supplies. To set, say, the short pair for
				// such an entry, switch it to the 19-value form and write out every value in
				// between.
				put("HS-T958", new PhonePrefer("HS-T958", PhonePrefer.PhoneBrand.Hisense,
						null, true, true, 50, 50, 1));

				// The seventh value is 150 where most entries pass 50, and the position argument
				// is RecordPositon.DOWN instead of defaultRecordPosition. Because this entry names
				// the constant directly, a change to defaultRecordPosition in PhonePrefer leaves
				// it unaffected.
				put("K-Touch T619+", new PhonePrefer("K-Touch T619+", PhonePrefer.PhoneBrand.TianYu,
						null, false, false, 50, 150, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.RecordPositon.DOWN,false));

				put("GN708T", new PhonePrefer("GN708T", PhonePrefer.PhoneBrand.Gionee,
						null, true, true, 50, 50, 1));

				put("PadFone 2", new PhonePrefer("PadFone 2", PhonePrefer.PhoneBrand.Asus,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// These values follow the most common long-form pattern: 50, 50, 1, 0, 50, 50, the
				// two default sample counts, 1500 and -1500, 8 and 0, the default position and
				// false. Across much of the table only the two leading booleans vary between
				// entries like this one.
				put("MT887", new PhonePrefer("MT887", PhonePrefer.PhoneBrand.Motorola,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// This short-form entry passes true then false for its two booleans, the reverse
				// of most entries.
				put("XT928", new PhonePrefer("XT928",
						PhonePrefer.PhoneBrand.Motorola, null, true, false, 50, 50, 1));

				put("MOT-XT788", new PhonePrefer("MOT-XT788", PhonePrefer.PhoneBrand.Motorola,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// The sixth value is 150 instead of the usual 50, and the first int after the
				// shorts is 10 rather than 8.
				put("HTC One X", new PhonePrefer("HTC One X", PhonePrefer.PhoneBrand.HTC, null,
						false, true, 150, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));

				// The third argument here is a non-null string literal written as Unicode escapes
				// instead of null. The same literal recurs in the next two entries, so a change to
				// its text has to be made in each copy; equal literals share one interned String
				// instance but are still written out separately in the source. This entry also
				// uses a 7000 pair and 9 as the first int.
				put("HTC T528t", new PhonePrefer("HTC T528t", PhonePrefer.PhoneBrand.HTC, 
						"\u4f7f\u7528\u524d\u8bf7\u5728 \u2018\u8bbe\u7f6e\u2019 \u4e2d\u5c06 \u2018Beats Audio\u2019\u9009\u9879\u6253\u5f00\uff01", false, true, 50, 100, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 7000, (short)-7000, 9, 0, PhonePrefer.defaultRecordPosition,false));

				// The text matches the entry above. The fourth value is true and the pair is back
				// to 1500 and -1500.
				put("HTC 606w", new PhonePrefer("HTC 606w", PhonePrefer.PhoneBrand.HTC,
						"\u4f7f\u7528\u524d\u8bf7\u5728 \u2018\u8bbe\u7f6e\u2019 \u4e2d\u5c06 \u2018Beats Audio\u2019\u9009\u9879\u6253\u5f00\uff01", true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));

				// This entry uses the largest short pair in the table, 15000 and -15000, which is
				// still inside the short range of -32768 to 32767. Both ints after the pair are 0.
				put("HTC 802d", new PhonePrefer("HTC 802d", PhonePrefer.PhoneBrand.HTC,
						"\u4f7f\u7528\u524d\u8bf7\u5728 \u2018\u8bbe\u7f6e\u2019 \u4e2d\u5c06 \u2018Beats Audio\u2019\u9009\u9879\u6253\u5f00\uff01", false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 15000, (short)-15000, 0, 0, PhonePrefer.defaultRecordPosition,false));

				// The text literal differs from the three entries above. This is one of two
				// entries whose sample counts are computed rather than taken from the defaults:
				// the first is minHalfWaveSamplePointNumForZero * 4 and the second is
				// defaultminSampleNumOfWavZero - 2. For a constant of 6 and a default of 10, these
				// would be 24 and 8. The ints after the pair are 0 and 2.
				put("HTC T528d", new PhonePrefer("HTC T528d", PhonePrefer.PhoneBrand.HTC,
						"\u4f7f\u7528\u524d\u8bf7\u5728 \u2018\u8bbe\u7f6e\u2019 >> \u2018\u58f0\u97f3\u2019 >> \u2018\u97f3\u6548\u589e\u5f3a\u5668\u2019 \u4e2d\u5c06 \u2018\u6253\u5f00Beats Audio\u2019 \u9009\u9879\u9009\u4e2d\uff01", false, true, 50, 50, 1, 0, 50, 50,
						PhonePrefer.minHalfWaveSamplePointNumForZero * 4,
						PhonePrefer.defaultminSampleNumOfWavZero - 2, (short) 3000, (short)-3000, 0, 2, PhonePrefer.defaultRecordPosition,false));

				// The key is a long descriptive string with several spaces. As with every key, a
				// lookup has to supply exactly this text to match.
				put("HTC Sensation XE with Beats Audio Z715e", new PhonePrefer(
						"HTC Sensation XE with Beats Audio Z715e", PhonePrefer.PhoneBrand.HTC, null,
						false, false, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// This is the one entry passing RecordPositon.UP. Its other values match the
				// common pattern except that both leading booleans are false and true.
				put("HTC One S", new PhonePrefer("HTC One S", PhonePrefer.PhoneBrand.HTC, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.RecordPositon.UP,false));
				// This short-form entry raises the sixth value to 100 and passes false for both
				// booleans.
				put("HTC Desire S", new PhonePrefer("HTC Desire S", PhonePrefer.PhoneBrand.HTC,
						null, false, false, 100, 50, 1));

				put("HTC T328w", new PhonePrefer("HTC T328w", PhonePrefer.PhoneBrand.HTC, null,
						false, false, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("LT29i", new PhonePrefer("LT29i", PhonePrefer.PhoneBrand.SONY, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				put("C6602", new PhonePrefer("C6602", PhonePrefer.PhoneBrand.SONY, null, false,
						true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// The seventh value is 100, a departure from 50 that several other entries also
				// make.
				put("LT26ii", new PhonePrefer("LT26ii", PhonePrefer.PhoneBrand.SONY, null,
						false, true, 50, 100, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("S39h", new PhonePrefer("S39h", PhonePrefer.PhoneBrand.SONY, null, false,
						true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// The key is all digits but is stored as a String. A get with an Integer holding
				// the same digits fails, because String.equals never matches a non-String.
				put("2013022", new PhonePrefer("2013022", PhonePrefer.PhoneBrand.Mi, null, true,
						true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// This short-form entry carries a text literal. The same literal appears in the
				// next entry, which uses the long form instead, so the two entries share their
				// text but not their remaining settings.
				put("MI 2", new PhonePrefer("MI 2", PhonePrefer.PhoneBrand.Mi,
						"\u4f7f\u7528\u524d\u8bf7\u5148\u5c06 \u2018\u8bbe\u7f6e\u2019 >> \u2018\u5168\u90e8\u8bbe\u7f6e\u2019 >> \u2018\u58f0\u97f3\u548c\u632f\u52a8\u2019 >> \u2018\u675c\u6bd4\u97f3\u6548\u2019 \u5173\u95ed", false, true, 50, 100, 1));

				// The first int after the pair is 0 here, while the short-form entry above gets
				// that setting from the constructor's own default.
				put("MI 2S", new PhonePrefer("MI 2S", PhonePrefer.PhoneBrand.Mi,
						"\u4f7f\u7528\u524d\u8bf7\u5148\u5c06 \u2018\u8bbe\u7f6e\u2019 >> \u2018\u5168\u90e8\u8bbe\u7f6e\u2019 >> \u2018\u58f0\u97f3\u548c\u632f\u52a8\u2019 >> \u2018\u675c\u6bd4\u97f3\u6548\u2019 \u5173\u95ed", false, true, 50, 100, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));

				put("MI 2SC", new PhonePrefer("MI 2SC", PhonePrefer.PhoneBrand.Mi, null, false,
						true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));
				// This short-form entry passes 80 as its sixth value, the only 80 anywhere in the
				// table.
				put("MI 1S", new PhonePrefer("MI 1S", PhonePrefer.PhoneBrand.Mi,
						null, false, true, 80, 50, 1));

				// The whole call sits on one line. Line layout has no effect, and the values match
				// the entry two above.
				put("MI 3", new PhonePrefer("MI 3", PhonePrefer.PhoneBrand.Mi, null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				// This entry starts a run sharing one brand constant. Keys in the run mix prefixed
				// and bare model strings. The map does no prefix or partial matching, so each
				// spelling has to be its own key.
				put("vivo S7t", new PhonePrefer("vivo S7t", PhonePrefer.PhoneBrand.BuBuGao,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("R813T", new PhonePrefer("R813T", PhonePrefer.PhoneBrand.BuBuGao, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("R807", new PhonePrefer("R807", PhonePrefer.PhoneBrand.BuBuGao, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("vivo Y11", new PhonePrefer("vivo Y11", PhonePrefer.PhoneBrand.BuBuGao,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("R815T", new PhonePrefer("R815T", PhonePrefer.PhoneBrand.BuBuGao, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// The fourth value is true here, unlike most of the neighbouring entries with the
				// same brand.
				put("R821T", new PhonePrefer("R821T", PhonePrefer.PhoneBrand.BuBuGao, null,
						true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("vivo Y19t", new PhonePrefer("vivo Y19t", PhonePrefer.PhoneBrand.BuBuGao,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("R811", new PhonePrefer("R811", PhonePrefer.PhoneBrand.BuBuGao, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// This entry uses the smallest short pair in the table, 250 and -250, with 7 as
				// the first int.
				put("vivo Y3t", new PhonePrefer("vivo Y3t", PhonePrefer.PhoneBrand.BuBuGao,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 250, (short)-250, 7, 0, PhonePrefer.defaultRecordPosition,false));

				// The key shares no prefix with its neighbours, yet the entry carries the same
				// brand constant as the run above it.
				put("Find 5", new PhonePrefer("Find 5", PhonePrefer.PhoneBrand.BuBuGao, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				// The first int after the pair is 0, here and in the next entry, against 8 in most
				// of the run that follows.
				put("GT-I9260", new PhonePrefer("GT-I9260", PhonePrefer.PhoneBrand.Samsung,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));

				put("GT-I9000", new PhonePrefer("GT-I9000", PhonePrefer.PhoneBrand.Samsung,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));

				// This short-form entry passes false for both booleans.
				put("GT-S5360", new PhonePrefer("GT-S5360",
						PhonePrefer.PhoneBrand.Samsung, null, false, false, 50, 50, 1));

				put("SCH-I699", new PhonePrefer("SCH-I699", PhonePrefer.PhoneBrand.Samsung,
						null, false, false, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("SCH-I939", new PhonePrefer("SCH-I939", PhonePrefer.PhoneBrand.Samsung,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("GT-S5368", new PhonePrefer("GT-S5368",
						PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("GT-S7508", new PhonePrefer("GT-S7508", PhonePrefer.PhoneBrand.Samsung,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				put("GT-I8250", new PhonePrefer("GT-I8250", PhonePrefer.PhoneBrand.Samsung,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("GT-I8262D", new PhonePrefer("GT-I8262D", PhonePrefer.PhoneBrand.Samsung,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("GT-I9268", new PhonePrefer("GT-I9268", PhonePrefer.PhoneBrand.Samsung,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("SM-N9006", new PhonePrefer("SM-N9006", PhonePrefer.PhoneBrand.Samsung,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// The last value is true, which few 19-value entries set. Every other value
				// matches the common pattern.
				put("GT-N7000", new PhonePrefer("GT-N7000", PhonePrefer.PhoneBrand.Samsung,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,true));

				// This 21-value entry appends true and 2, and both ints after the pair are 0.
				put("GT-I9082i", new PhonePrefer("GT-I9082i", PhonePrefer.PhoneBrand.Samsung,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false,true,2));

				// This entry uses a 10000 pair with both ints at 0.
				put("SM-N9002", new PhonePrefer("SM-N9002", PhonePrefer.PhoneBrand.Samsung,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 10000, (short)-10000, 0, 0, PhonePrefer.defaultRecordPosition,false));

				// This short-form entry relies on the constructor's defaults past its eighth
				// value.
				put("SCH-I779", new PhonePrefer("SCH-I779", PhonePrefer.PhoneBrand.Samsung,
						null, false, true, 50, 50, 1));

				put("SM-C101", new PhonePrefer("SM-C101", PhonePrefer.PhoneBrand.Samsung, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("SM-N900", new PhonePrefer("SM-N900", PhonePrefer.PhoneBrand.Samsung, null,
						false, true, 50, 50, 1));

				put("SCH-I959", new PhonePrefer("SCH-I959", PhonePrefer.PhoneBrand.Samsung,
						null, false, true, 50, 50, 1));

				// The last value is true here as well; apart from that and the leading booleans,
				// the values match the common pattern.
				put("GT-N7102", new PhonePrefer("GT-N7102", PhonePrefer.PhoneBrand.Samsung,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,true));

				put("SCH-N719", new PhonePrefer("SCH-N719", PhonePrefer.PhoneBrand.Samsung,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("GT-P3110", new PhonePrefer("GT-P3110", PhonePrefer.PhoneBrand.Samsung,
						null, false, true, 50, 50, 1));

				// This entry uses a 3800 pair, the only one of that size.
				put("GT-B9062", new PhonePrefer("GT-B9062", PhonePrefer.PhoneBrand.Samsung,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 3800, (short)-3800, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// This entry combines a 9000 pair, 10 as the first int after it, and the true and
				// 2 tail of the 21-value form.
				put("GT-I8268", new PhonePrefer("GT-I8268", PhonePrefer.PhoneBrand.Samsung,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 9000, (short)-9000, 10, 0, PhonePrefer.defaultRecordPosition,false,true,2));

				put("GT-I8552", new PhonePrefer("GT-I8552", PhonePrefer.PhoneBrand.Samsung,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("GT-I9500", new PhonePrefer("GT-I9500", PhonePrefer.PhoneBrand.Samsung,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				// Both leading booleans are true and the seventh value is 100.
				put("GT-I9152", new PhonePrefer("GT-I9152", PhonePrefer.PhoneBrand.Samsung,
						null, true, true, 50, 100, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("GT-I9300", new PhonePrefer("GT-I9300", PhonePrefer.PhoneBrand.Samsung,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("GT-S7562", new PhonePrefer("GT-S7562", PhonePrefer.PhoneBrand.Samsung,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("GT-S7572", new PhonePrefer("GT-S7572", PhonePrefer.PhoneBrand.Samsung,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// This entry uses a 3000 pair with 10 as the first int. The entries that follow
				// form a run of keys sharing a word prefix and a space.
				put("Lenovo K900", new PhonePrefer("Lenovo K900", PhonePrefer.PhoneBrand.Lenovo,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 3000, (short)-3000, 10, 0, PhonePrefer.defaultRecordPosition,false));

				 // This is the only entry whose appended tail is false and 4. It also passes
				 // RecordPositon.DOWN, a 10000 pair, and 8 and 1 for the ints.
				 put("Lenovo A658t", new PhonePrefer("Lenovo A658t", PhonePrefer.PhoneBrand.Lenovo, null,
				 false, true, 50, 50, 1, 0, 50,50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 10000, (short)-10000, 8, 1, PhonePrefer.RecordPositon.DOWN,false,false,4));
			     // This entry passes RecordPositon.DOWN again, this time with the 19-value form
			     // and 0 and 0 for the ints.
			     put("Lenovo A789", new PhonePrefer("Lenovo A789", PhonePrefer.PhoneBrand.Lenovo,
			     null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 0, 0, PhonePrefer.RecordPositon.DOWN,false));

				put("Lenovo S890", new PhonePrefer("Lenovo S890", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo S720i", new PhonePrefer("Lenovo S720i", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// The sixth value is 100 while the rest follow the common pattern.
				put("Lenovo A850", new PhonePrefer("Lenovo A850", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 100, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo A800", new PhonePrefer("Lenovo A800", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo A766", new PhonePrefer("Lenovo A766", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo A765e", new PhonePrefer("Lenovo A765e", PhonePrefer.PhoneBrand.Lenovo,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo A760", new PhonePrefer("Lenovo A760", PhonePrefer.PhoneBrand.Lenovo,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo A656", new PhonePrefer("Lenovo A656", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo A630", new PhonePrefer("Lenovo A630", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// The first int after the pair is 9 rather than 8.
				put("Lenovo A590", new PhonePrefer("Lenovo A590", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));

				// This entry uses a 5000 pair with 0 and 1 for the ints, a combination of ints
				// that recurs later with other pairs.
				put("Lenovo S868t", new PhonePrefer("Lenovo S868t", PhonePrefer.PhoneBrand.Lenovo,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 5000, (short)-5000, 0, 1, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo A670t", new PhonePrefer("Lenovo A670t", PhonePrefer.PhoneBrand.Lenovo,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo A630t", new PhonePrefer("Lenovo A630t", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo A390", new PhonePrefer("Lenovo A390", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo A308t", new PhonePrefer("Lenovo A308t", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// This short-form entry and the next one differ only in the key.
				put("Lenovo A390t", new PhonePrefer("Lenovo A390t", PhonePrefer.PhoneBrand.Lenovo,
						null, false, true, 50, 50, 1));

				put("Lenovo A376", new PhonePrefer("Lenovo A376", PhonePrefer.PhoneBrand.Lenovo,
						null, false, true, 50, 50, 1));

				put("Lenovo P780", new PhonePrefer("Lenovo P780", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo A830", new PhonePrefer("Lenovo A830", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo S820", new PhonePrefer("Lenovo S820", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1));

				put("Lenovo A278t", new PhonePrefer("Lenovo A278t", PhonePrefer.PhoneBrand.Lenovo,
						null, false, true, 50, 50, 1));

				put("Lenovo S898t", new PhonePrefer("Lenovo S898t", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo S920", new PhonePrefer("Lenovo S920", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo P770", new PhonePrefer("Lenovo P770", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo A820t", new PhonePrefer("Lenovo A820t", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// The sixth value is 150 and both ints after the pair are 0.
				put("Lenovo A298t", new PhonePrefer("Lenovo A298t", PhonePrefer.PhoneBrand.Lenovo,
						null, false, true, 150, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
				// This is the only entry raising both the sixth and the seventh values, to 200
				// each, and it pairs them with 8000 and -8000.
				put("Lenovo S880i", new PhonePrefer("Lenovo S880i", PhonePrefer.PhoneBrand.Lenovo, null, true, true, 200, 200, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 8000, (short)-8000, 7, 0, PhonePrefer.defaultRecordPosition,false));

				// The first int after the pair is 10.
				put("Lenovo A706", new PhonePrefer("Lenovo A706", PhonePrefer.PhoneBrand.Lenovo,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo S720", new PhonePrefer("Lenovo S720", PhonePrefer.PhoneBrand.Lenovo,
						null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Lenovo S899t", new PhonePrefer("Lenovo S899t", PhonePrefer.PhoneBrand.Lenovo,
						null, false, true, 50, 50, 1));

				// This entry uses a 10000 pair with 11 as the first int.
				put("C8650", new PhonePrefer("C8650", PhonePrefer.PhoneBrand.HuaWei, null, false, false, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 10000, (short)-10000, 11, 0, PhonePrefer.defaultRecordPosition,false));

				put("HUAWEI Y320-T00", new PhonePrefer("HUAWEI Y320-T00", PhonePrefer.PhoneBrand.HuaWei,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));

				// The sixth value is 100, both booleans are false, and the first int is 7.
				put("HUAWEI Y310-T10", new PhonePrefer("HUAWEI Y310-T10", PhonePrefer.PhoneBrand.HuaWei,
						null, false, false, 100, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				put("HUAWEI MT1-U06", new PhonePrefer("HUAWEI MT1-U06", PhonePrefer.PhoneBrand.HuaWei,
						null, false, false, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// The seventh value is 100 and both booleans are false.
				put("HUAWEI MT1-T00", new PhonePrefer("HUAWEI MT1-T00", PhonePrefer.PhoneBrand.HuaWei,
						null, false, false, 50, 100, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// This entry uses a 10000 pair with 0 and 1 for the ints.
				put("HUAWEI G606-T00", new PhonePrefer("HUAWEI G606-T00", PhonePrefer.PhoneBrand.HuaWei,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 10000, (short)-10000, 0, 1, PhonePrefer.defaultRecordPosition,false));

				// This entry and the next differ only in the key and in the first int after the
				// pair, 8 here and 7 there.
				put("HUAWEI D2-2010", new PhonePrefer("HUAWEI D2-2010", PhonePrefer.PhoneBrand.HuaWei,null, false, false, 50, 50,
						1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));
						
				put("HUAWEI D2-0082", new PhonePrefer("HUAWEI D2-0082", PhonePrefer.PhoneBrand.HuaWei,null, false, false, 50, 50,
						1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				// This is the first of four consecutive entries using the 21-value form with true
				// and 2. They differ in sixth value, short pair and first int.
				put("HUAWEI C8813D", new PhonePrefer("HUAWEI C8813D", PhonePrefer.PhoneBrand.HuaWei,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false,true,2));

				put("HUAWEI G520-0000", new PhonePrefer("HUAWEI G520-0000", PhonePrefer.PhoneBrand.HuaWei,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false,true,2));

				put("HUAWEI C8813Q", new PhonePrefer("HUAWEI C8813Q", PhonePrefer.PhoneBrand.HuaWei,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 10000, (short)-10000, 0, 0, PhonePrefer.defaultRecordPosition,false,true,2));

				// The sixth value is 100 and the pair is 9000 and -9000, still inside the 21-value
				// form.
				put("HUAWEI G510-0010", new PhonePrefer("HUAWEI G510-0010", PhonePrefer.PhoneBrand.HuaWei,
						null, false, true, 100, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 9000, (short)-9000, 7, 0, PhonePrefer.defaultRecordPosition,false,true,2));

				// The sixth value is 250, second highest in the table. The key and the value are
				// split across lines but still form one put call.
				put("HUAWEI G525-U00",
						new PhonePrefer("HUAWEI G525-U00", PhonePrefer.PhoneBrand.HuaWei,
								null, false, true, 250, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				put("HUAWEI Y500-T00",
						new PhonePrefer("HUAWEI Y500-T00", PhonePrefer.PhoneBrand.HuaWei,
								null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));

				put("HUAWEI G700-U00",
						new PhonePrefer("HUAWEI G700-U00", PhonePrefer.PhoneBrand.HuaWei,
								null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				// The sixth value is 300, the highest in the table, combined with 0 and 0 for the
				// ints and a true last value.
				put("HUAWEI C8815",
						new PhonePrefer("HUAWEI C8815", PhonePrefer.PhoneBrand.HuaWei,
								null, false, true, 300, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,true));

				// This short-form entry passes false for both booleans.
				put("HUAWEI HN3-U01",
						new PhonePrefer("HUAWEI HN3-U01", PhonePrefer.PhoneBrand.HuaWei,
								null, false, false, 50, 50, 1));

				put("HUAWEI T8951", new PhonePrefer("HUAWEI T8951", PhonePrefer.PhoneBrand.HuaWei,
						null, true, true, 50, 50, 1));

				put("HUAWEI U8825D", new PhonePrefer("HUAWEI U8825D", PhonePrefer.PhoneBrand.HuaWei,
						null, false, true, 50, 50, 1));

				// This entry uses a 500 pair with 8 as the first int.
				put("HUAWEI G520-T10",
						new PhonePrefer("HUAWEI G520-T10", PhonePrefer.PhoneBrand.HuaWei,
								null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 500, (short)-500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("HUAWEI G700-T00",
						new PhonePrefer("HUAWEI G700-T00", PhonePrefer.PhoneBrand.HuaWei,
								null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("HUAWEI G610-U00",
						new PhonePrefer("HUAWEI G610-U00", PhonePrefer.PhoneBrand.HuaWei,
								null, true, true, 50, 100, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// This entry uses a 5000 pair with both ints at 0.
				put("HUAWEI P6-U06", new PhonePrefer("HUAWEI P6-U06", PhonePrefer.PhoneBrand.HuaWei,
						null, false, false, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 5000, (short)-5000, 0, 0, PhonePrefer.defaultRecordPosition,false));

				put("HUAWEI P6-T00", new PhonePrefer("HUAWEI P6-T00", PhonePrefer.PhoneBrand.HuaWei,
						null, false, false, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 500, (short)-500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("HUAWEI U9508", new PhonePrefer("HUAWEI U9508", PhonePrefer.PhoneBrand.HuaWei,
						null, false, false, 100, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// This short-form entry passes true then false.
				put("Nexus 4", new PhonePrefer("Nexus 4", PhonePrefer.PhoneBrand.LG, null, true,
						false, 50, 50, 1));
				
				put("Nexus 5", new PhonePrefer("Nexus 5",
						PhonePrefer.PhoneBrand.LG, null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));

				// This entry uses a 500 pair with 8 and 0.
				put("LG-D802", new PhonePrefer("LG-D802", PhonePrefer.PhoneBrand.LG, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 500, (short)-500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// The sixth value is 200 with 0 and 0 for the ints.
				put("9120", new PhonePrefer("9120", PhonePrefer.PhoneBrand.coolpad, null, false,
						true, 200, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));

				put("7260A", new PhonePrefer("7260A", PhonePrefer.PhoneBrand.coolpad, null,
						false, false, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// This key has no space and a capital letter inside it, unlike the spaced keys
				// further down. Case and spacing both count in lookups.
				put("CoolPad8070", new PhonePrefer("CoolPad8070", PhonePrefer.PhoneBrand.coolpad,
						null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("5860S", new PhonePrefer("5860S", PhonePrefer.PhoneBrand.coolpad, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				put("8185", new PhonePrefer("8185", PhonePrefer.PhoneBrand.coolpad, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				put("8190Q", new PhonePrefer("8190Q", PhonePrefer.PhoneBrand.coolpad, null,
						true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("8295", new PhonePrefer("8295", PhonePrefer.PhoneBrand.coolpad, null, true,
						true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// This entry starts a run of keys that share a word prefix followed by a space.
				put("Coolpad 5213", new PhonePrefer("Coolpad 5213",
						PhonePrefer.PhoneBrand.coolpad, null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Coolpad 5216S", new PhonePrefer("Coolpad 5216S",
						PhonePrefer.PhoneBrand.coolpad, null, false, true, 50, 100, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500,(short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Coolpad 5891", new PhonePrefer("Coolpad 5891",
						PhonePrefer.PhoneBrand.coolpad, null, false, true, 50, 50, 1, 0, 50, 50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Coolpad 5930", new PhonePrefer("Coolpad 5930",
						PhonePrefer.PhoneBrand.coolpad, null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Coolpad 5950", new PhonePrefer("Coolpad 5950",
						PhonePrefer.PhoneBrand.coolpad, null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Coolpad 7235", new PhonePrefer("Coolpad 7235",
						PhonePrefer.PhoneBrand.coolpad, null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Coolpad 7295+", new PhonePrefer("Coolpad 7295+",
						PhonePrefer.PhoneBrand.coolpad, null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Coolpad 7295A", new PhonePrefer("Coolpad 7295A",
						PhonePrefer.PhoneBrand.coolpad, null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// The key carries an extra prefix and is a separate key from any unprefixed
				// spelling. The seventh value is 100 and both booleans are false.
				put("YL-Coolpad 5210S", new PhonePrefer("YL-Coolpad 5210S", PhonePrefer.PhoneBrand.coolpad, null, false, false, 50, 100, 1, 0, 50, 50,  PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero,(short) 1500,(short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// This entry uses a 9000 pair, 0 and 2 for the ints, and true as the last value.
				put("Coolpad 8056", new PhonePrefer("Coolpad 8056",
						PhonePrefer.PhoneBrand.coolpad, null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 9000, (short)-9000, 0, 2, PhonePrefer.defaultRecordPosition,true));

				// This is the longest form, 23 values. After the true and 2 tail it adds two more
				// computed counts. Java evaluates * and / left to right, so each product is
				// divided after multiplying. With a constant of 7 the first gives 7*24/5 = 168/5 =
				// 33 by integer truncation, where 7*(24/5) would give 28. The four results for 7
				// are 33, 16, 42 and 22.
				put("Coolpad8720Q", new PhonePrefer("Coolpad8720Q",
						PhonePrefer.PhoneBrand.coolpad, null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.minHalfWaveSamplePointNumForZero*24/5, PhonePrefer.minHalfWaveSamplePointNumForZero*12/5, (short) 10000, (short)-10000, 10, 2, PhonePrefer.defaultRecordPosition,true,true,2
						,PhonePrefer.minHalfWaveSamplePointNumForZero*6,PhonePrefer.minHalfWaveSamplePointNumForZero*16/5));

				// This entry uses 7 and 2 for the ints, a true last value, and the true and 2
				// tail.
				put("Coolpad 7269", new PhonePrefer("Coolpad 7269",
						PhonePrefer.PhoneBrand.coolpad, null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 2, PhonePrefer.defaultRecordPosition,true,true,2));

				// This entry uses 0 and 1 for the ints with the default pair.
				put("8085", new PhonePrefer("8085", PhonePrefer.PhoneBrand.coolpad, null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 0, 1, PhonePrefer.defaultRecordPosition,false));

				// This key is distinct from the key that adds a trailing letter, because the map
				// never matches a key by its prefix. The values match the entry above.
				put("8190", new PhonePrefer("8190", PhonePrefer.PhoneBrand.coolpad, null, false, true, 50, 50, 1, 0, 50, 50,  PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 0,1, PhonePrefer.defaultRecordPosition,false));

				put("Coolpad 7019", new PhonePrefer("Coolpad 7019",
						PhonePrefer.PhoneBrand.coolpad, null, false, false, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("8195", new PhonePrefer("8195", PhonePrefer.PhoneBrand.coolpad, null, false, true, 50, 50, 1, 0, 50, 50,  PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0,1, PhonePrefer.defaultRecordPosition,false));

				// The sixth value is 100 with 7 as the first int.
				put("5876", new PhonePrefer("5876", PhonePrefer.PhoneBrand.coolpad, null, false, true, 100, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				// This entry uses 7 and 1 for the ints.
				put("8150D", new PhonePrefer("8150D", PhonePrefer.PhoneBrand.coolpad, null, false, true, 50, 50, 1, 0, 50, 50,  PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 7,1, PhonePrefer.defaultRecordPosition,false));

				put("Coolpad 5890", new PhonePrefer("Coolpad 5890",
						PhonePrefer.PhoneBrand.coolpad, null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero,  (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Coolpad 7268", new PhonePrefer("Coolpad 7268",
						PhonePrefer.PhoneBrand.coolpad, null, false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero,  (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("Coolpad 7296", new PhonePrefer("Coolpad 7296",
						PhonePrefer.PhoneBrand.coolpad, null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// The sixth value is 100, with a 10000 pair and 7 and 1 for the ints.
				put("8720", new PhonePrefer("8720", PhonePrefer.PhoneBrand.coolpad, null, false, true, 100, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 10000, (short)-10000, 7, 1, PhonePrefer.defaultRecordPosition,false));

				put("Coolpad 9070", new PhonePrefer("Coolpad 9070",
						PhonePrefer.PhoneBrand.coolpad, null, true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero,  (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				// This entry starts the final run of keys sharing a word prefix.
				put("ZTE U807", new PhonePrefer("ZTE U807", PhonePrefer.PhoneBrand.ZTE, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// This 21-value entry appends true and 4, with a 10000 pair and 0 and 1 for the
				// ints.
				put("ZTE U930HD", new PhonePrefer("ZTE U930HD", PhonePrefer.PhoneBrand.ZTE, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 10000, (short)-10000, 0, 1, PhonePrefer.defaultRecordPosition,false,true,4));

				// The first int after the pair is 13, the highest in the table, and the booleans
				// are true then false.
				put("ZTE U809", new PhonePrefer("ZTE U809", PhonePrefer.PhoneBrand.ZTE, null,
						true, false, 50, 50, 1, 0, 50, 50,  PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero,  (short) 1500,(short)-1500, 13, 0, PhonePrefer.defaultRecordPosition,false));

				put("ZTE N5", new PhonePrefer("ZTE N5", PhonePrefer.PhoneBrand.ZTE, null, true,
						true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero,  (short) 1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));

				put("ZTE N909", new PhonePrefer("ZTE N909", PhonePrefer.PhoneBrand.ZTE, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500,  (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("ZTE N919", new PhonePrefer("ZTE N919", PhonePrefer.PhoneBrand.ZTE, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("ZTE N980", new PhonePrefer("ZTE N980", PhonePrefer.PhoneBrand.ZTE, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("ZTE V889M", new PhonePrefer("ZTE V889M", PhonePrefer.PhoneBrand.ZTE, null,
						true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("ZTE V889S", new PhonePrefer("ZTE V889S", PhonePrefer.PhoneBrand.ZTE, null,
						true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("ZTE V955", new PhonePrefer("ZTE V955", PhonePrefer.PhoneBrand.ZTE, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// This short-form entry passes true for both booleans.
				put("ZTE V965", new PhonePrefer("ZTE V965", PhonePrefer.PhoneBrand.ZTE, null,
						true, true, 50, 50, 1));

				put("ZTE V987", new PhonePrefer("ZTE V987", PhonePrefer.PhoneBrand.ZTE, null,
						true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("ZTE U817", new PhonePrefer("ZTE U817", PhonePrefer.PhoneBrand.ZTE, null,
						true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("ZTE U819", new PhonePrefer("ZTE U819", PhonePrefer.PhoneBrand.ZTE, null,
						true, true, 50, 50, 1, 0, 50, 50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("ZTE V956", new PhonePrefer("ZTE V956", PhonePrefer.PhoneBrand.ZTE, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// Both ints after the pair are 0.
				put("ZTE U808", new PhonePrefer("ZTE U808", PhonePrefer.PhoneBrand.ZTE, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));

				// The last value is true, joining the few 19-value entries that set it.
				put("ZTE N986",
						new PhonePrefer("ZTE N986", PhonePrefer.PhoneBrand.ZTE, null, true,
								true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,true));

				put("ZTE U956", new PhonePrefer("ZTE U956", PhonePrefer.PhoneBrand.ZTE, null,
						true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("ZTE V975", new PhonePrefer("ZTE V975", PhonePrefer.PhoneBrand.ZTE, null,
						false, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				put("ZTE V967S", new PhonePrefer("ZTE V967S", PhonePrefer.PhoneBrand.ZTE, null,
						true, true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

				// After this entry the constructor returns, so the map holds every entry once
				// construction finishes, and nothing in this class adds more later.
				put("ZTE U793", new PhonePrefer("ZTE U793", PhonePrefer.PhoneBrand.ZTE, null,
						false, true, 50, 50, 1, 0, 50, 50,  PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));
			}
	

}
