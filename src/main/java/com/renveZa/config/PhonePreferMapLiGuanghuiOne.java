/*
 * Builds a fixed lookup table that maps model-name strings to PhonePrefer settings objects, and
 * fills it entirely inside the constructor with a long run of put calls. The class is itself a
 * LinkedHashMap, so callers look entries up by exact, case-sensitive key with the inherited get,
 * and iteration follows first-insertion order. The entries use several PhonePrefer constructor
 * forms. The short form has eight arguments: key, brand, text, two booleans and three ints. The
 * long forms add two more int groups, default sample counts read from PhonePrefer statics, a
 * mirrored pair of short values, a record position and one or more trailing values. When a key is
 * put a second time, the entry keeps the position of its first insertion but ends up holding the
 * later value.
 */
package com.renveZa.config;

import java.util.LinkedHashMap;

/**
 * Adds no storage or lookup logic of its own. Hashing, get, containsKey and ordered iteration all
 * come from LinkedHashMap, and the class only decides what goes in at construction. The map stays
 * mutable afterwards through the inherited put and remove, so any holder of a reference can add or
 * replace entries.
 */
class PhonePreferMapLiGuanghuiOne extends LinkedHashMap<String, PhonePrefer>
{
	/**
	 * Holds the PhonePreferListLiGuanghuiOne instance passed to the constructor. It is final, so
	 * the reference is fixed for the lifetime of this map, and it is set before any entry is
	 * added.
	 */
	private final PhonePreferListLiGuanghuiOne outer;

	/**
	 * Package-private, so only code in com.renveZa.config can build one. Each call creates new
	 * PhonePrefer objects for every put, so two maps built by separate calls never share these
	 * instances. The map is complete as soon as the constructor returns, and later code needs no
	 * initialisation call before using it.
	 */
	PhonePreferMapLiGuanghuiOne(PhonePreferListLiGuanghuiOne outer) {
		// Assigned first. None of the put calls below read it, so the order of this line relative
		// to them has no effect on the stored values.
		this.outer = outer;

		// A long-form entry with two extra trailing arguments, false and then true followed by 2,
		// making twenty-one arguments instead of nineteen. The sixteenth argument here is 9, while
		// many long entries below pass 8, 7 or 0 in that slot.
		put("M351", new PhonePrefer("M351",
				PhonePrefer.PhoneBrand.Meizu, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 9,
				0, PhonePrefer.defaultRecordPosition, false, true, 2));

		// A standard nineteen-argument long-form entry. Its short pair is 8000 and -8000, and the
		// two ints after the pair are both 0. Apart from that it matches the Meizu entry above
		// without the extra trailing true and 2.
		put("M040", new PhonePrefer("M040",
				PhonePrefer.PhoneBrand.Meizu, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 8000, (short) -8000, 0, 0,
				PhonePrefer.defaultRecordPosition, false));


		// Uses brand PHILIP, spelled exactly as the enum constant. Unlike the two Meizu entries,
		// the first boolean is true. The sixteenth argument is 7 and the short pair is the common
		// 1500 and -1500.
		put("W732", new PhonePrefer("W732",
				PhonePrefer.PhoneBrand.PHILIP, null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7,
				0, PhonePrefer.defaultRecordPosition, false));

		// Eight-argument short form. Every value the long entries pass after the three ints is
		// left to whatever this PhonePrefer constructor sets, so the result is not the same as a
		// long entry with 1500 and 0.
		put("HS-T958", new PhonePrefer("HS-T958",
				PhonePrefer.PhoneBrand.Hisense, null, true, true, 50, 50, 1));

		// Key text and brand are independent. The key starts with K-Touch, but the brand passed is
		// TianYu, and the map never derives a brand from the key. Both booleans are false, and the
		// sixteenth and seventeenth arguments are both 0.
		put("K-Touch T619+", new PhonePrefer("K-Touch T619+",
				PhonePrefer.PhoneBrand.TianYu, null, false, false,
				50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0,
				0, PhonePrefer.defaultRecordPosition, false));

		// Short-form entry with brand Gionee and both booleans true. A lookup must use the exact
		// string GN708T, so a lower-case gn708t returns null from get.
		put("GN708T", new PhonePrefer("GN708T",
				PhonePrefer.PhoneBrand.Gionee, null, true, true, 50, 50, 1));

		// The key contains a space, and lookups must include it, so PadFone2 would miss this
		// entry. The long-form values are the common ones except for the sixteenth argument, which
		// is 8.
		put("PadFone 2", new PhonePrefer("PadFone 2",
				PhonePrefer.PhoneBrand.Asus, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));


		// First of three Motorola entries. This one passes true for both booleans and 8 as the
		// sixteenth argument.
		put("MT887", new PhonePrefer("MT887",
				PhonePrefer.PhoneBrand.Motorola, null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Identical to the MT887 entry above except that the sixteenth argument is 0 instead of 8.
		// That makes it a direct comparison case if the meaning of that slot is ever changed.
		put("XT928", new PhonePrefer("XT928",
				PhonePrefer.PhoneBrand.Motorola, null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, false));
		// The key carries a MOT- prefix, so it is distinct from any key without it. Compared with
		// MT887, the first boolean is false. The other values match, including 8 in the sixteenth
		// slot.
		put("MOT-XT788", new PhonePrefer("MOT-XT788",
				PhonePrefer.PhoneBrand.Motorola, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));


		// Short form with 200 as the sixth argument, four times the 50 used by most entries, and
		// false for both booleans.
		put("HTC T327t", new PhonePrefer("HTC T327t",
				PhonePrefer.PhoneBrand.HTC, null, false, false, 200, 50, 1));
		// Long form whose sixth argument is 150 rather than 50, with 10 in the sixteenth slot.
		// These are the only two differences from the common HTC long-form values below.
		put("HTC One X", new PhonePrefer("HTC One X",
				PhonePrefer.PhoneBrand.HTC, null, false, true, 150, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 10, 0,
				PhonePrefer.defaultRecordPosition, false));

		// One of the few entries that pass a non-null text as the third argument. Here it is a
		// Chinese-language message naming a settings option. The seventh argument is 100, the
		// short pair is 7000 and -7000, and the sixteenth slot is 9.
		put("HTC T528t", new PhonePrefer("HTC T528t",
				PhonePrefer.PhoneBrand.HTC, "使用前请在 ‘设置’ 中将 ‘Beats Audio’选项打开！", false,
				true, 50, 100, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 7000, (short) -7000, 9, 0,
				PhonePrefer.defaultRecordPosition, false));

		// Passes the same text as the T528t entry, but the first boolean is true, the seventh
		// argument is the usual 50, and the short pair drops back to 1500 and -1500 with 8 in the
		// sixteenth slot.
		put("HTC 606w", new PhonePrefer("HTC 606w",
				PhonePrefer.PhoneBrand.HTC, "使用前请在 ‘设置’ 中将 ‘Beats Audio’选项打开！", true,
				true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Carries the largest short pair in the table, 15000 and -15000. This still fits in a Java
		// short, whose range is -32768 to 32767, so the (short) casts lose nothing. Values beyond
		// 32767 would wrap silently on the cast. The sixteenth slot is 0.
		put("HTC 802d", new PhonePrefer("HTC 802d",
				PhonePrefer.PhoneBrand.HTC, "使用前请在 ‘设置’ 中将 ‘Beats Audio’选项打开！", false,
				true, 50, 50, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 15000, (short) -15000, 0,
				0, PhonePrefer.defaultRecordPosition, false));
		// The only entry whose twelfth and thirteenth arguments are computed rather than passed as
		// the plain defaults. The twelfth is minHalfWaveSamplePointNumForZero times 4 and the
		// thirteenth is defaultminSampleNumOfWavZero minus 2, both evaluated from PhonePrefer
		// statics when this constructor runs. Changing either static therefore shifts this entry
		// as well. The seventeenth argument is 2 and the short pair is 3000.
		put("HTC T528d", new PhonePrefer("HTC T528d",
				PhonePrefer.PhoneBrand.HTC, "使用前请在 ‘设置’ >> ‘声音’ >> ‘音效增强器’ 中将 ‘打开Beats Audio’ 选项选中！", false,
				true, 50, 50, 1, 0, 50, 50, PhonePrefer.minHalfWaveSamplePointNumForZero * 4,
				PhonePrefer.defaultminSampleNumOfWavZero - 2, (short) 3000, (short) -3000, 0,
				2, PhonePrefer.defaultRecordPosition, false));

		// The key is a long phrase with spaces, and a lookup must reproduce it character for
		// character. Both booleans are false while the remaining long-form values are the common
		// ones, with 8 in the sixteenth slot.
		put("HTC Sensation XE with Beats Audio Z715e", new PhonePrefer(
				"HTC Sensation XE with Beats Audio Z715e",
				PhonePrefer.PhoneBrand.HTC, null, false, false, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// The only HTC entry that passes RecordPositon.UP instead of defaultRecordPosition as the
		// eighteenth argument. The enum name is used exactly as declared in PhonePrefer.
		put("HTC One S", new PhonePrefer("HTC One S",
				PhonePrefer.PhoneBrand.HTC, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.RecordPositon.UP, false));
		// A short-form entry that still passes a non-null text, showing that the text slot is
		// available in the eight-argument form too. Its sixth argument is 100 and both booleans
		// are false.
		put("HTC Desire S", new PhonePrefer("HTC Desire S",
				PhonePrefer.PhoneBrand.HTC, "使用前请在 ‘设置’ >> ‘设备’ 中将 ‘Beats Audio’ 打开！", false,
				false, 100, 50, 1));
		// Long form with both booleans false and otherwise the common values, including 8 in the
		// sixteenth slot. It is a separate key from HTC T328d further down, which uses the short
		// form.
		put("HTC T328w", new PhonePrefer("HTC T328w",
				PhonePrefer.PhoneBrand.HTC, null, false, false, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));

		// Sony long-form entry with 7 in the sixteenth slot. It is keyed by the bare model code,
		// so nothing in the key ties it to the SONY brand; the second argument sets that.
		put("LT29i", new PhonePrefer("LT29i",
				PhonePrefer.PhoneBrand.SONY, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 0,
				PhonePrefer.defaultRecordPosition, false));

		// Same long-form values as the LT29i entry except that the sixteenth slot is 8. A C6603
		// key appears later in the undefined-brand block as a separate short-form entry.
		put("C6602", new PhonePrefer("C6602", PhonePrefer.PhoneBrand.SONY,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));

		// Distinct from the LT26i key added later, since LinkedHashMap compares the full string.
		// This entry has 100 as the seventh argument.
		put("LT26ii", new PhonePrefer("LT26ii",
				PhonePrefer.PhoneBrand.SONY, null, false, true, 50, 100, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Sony long-form entry with the common values and 8 in the sixteenth slot.
		put("S39h", new PhonePrefer("S39h", PhonePrefer.PhoneBrand.SONY,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// First Mi entry, in short form with first boolean false and second true.
		put("MI 2A", new PhonePrefer("MI 2A", PhonePrefer.PhoneBrand.Mi,
				null, false, true, 50, 50, 1));
		// Passes a non-null Chinese-language text naming a settings path, 100 as the seventh
		// argument, and 0 in the sixteenth slot.
		put("MI 2S", new PhonePrefer(
				"MI 2S",
				PhonePrefer.PhoneBrand.Mi,
				"使用前请先将 ‘设置’ >> ‘全部设置’ >> ‘声音和振动’ >> ‘杜比音效’ 关闭", false,
				true, 50, 100, 1, 0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Long form identical in values to MI 2S except that the text is null and the seventh
		// argument is 50.
		put("MI 2SC", new PhonePrefer("MI 2SC",
				PhonePrefer.PhoneBrand.Mi, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Short form with 80 as the sixth argument, the only entry in the table that uses 80
		// there.
		put("MI 1S", new PhonePrefer("MI 1S", PhonePrefer.PhoneBrand.Mi,
				null, false, true, 80, 50, 1));
		// Plain short-form Mi entry with the common 50, 50, 1 ints.
		put("MI 4W", new PhonePrefer("MI 4W", PhonePrefer.PhoneBrand.Mi,
				null, false, true, 50, 50, 1));
		// A numeric-looking model code, stored as a String key like all others. get(2013022) with
		// an int would not match, because the map is typed by String. Both booleans are true.
		put("2013022", new PhonePrefer("2013022", PhonePrefer.PhoneBrand.Mi,
				null, true, true, 50, 50, 1));
		// Same short-form values as 2013022. A separate key is needed for each code because the
		// map does no prefix or pattern matching.
		put("2014501", new PhonePrefer("2014501", PhonePrefer.PhoneBrand.Mi,
				null, true, true, 50, 50, 1));
		// Short form with first boolean false; it and HM 1SW below carry identical argument lists
		// under different keys.
		put("HM 1SC", new PhonePrefer("HM 1SC", PhonePrefer.PhoneBrand.Mi,
				null, false, true, 50, 50, 1));
		// Same values as HM 1SC. Only the key differs, so both strings are needed for both devices
		// to resolve.
		put("HM 1SW", new PhonePrefer("HM 1SW", PhonePrefer.PhoneBrand.Mi,
				null, false, true, 50, 50, 1));
		// Short-form Mi entry with both booleans true. The key includes two spaces, and both are
		// part of the lookup string.
		put("HM NOTE 1TD", new PhonePrefer("HM NOTE 1TD",
				PhonePrefer.PhoneBrand.Mi, null, true, true, 50, 50, 1));
		// Numeric-code Mi entry matching 2013022 and 2014501 in values.
		put("2014011", new PhonePrefer("2014011", PhonePrefer.PhoneBrand.Mi,
				null, true, true, 50, 50, 1));

		// First BuBuGao entry. Its sixteenth slot is 12, a value no other entry uses; the other
		// long-form values are the common ones.
		put("vivo X510t", new PhonePrefer("vivo X510t",
				PhonePrefer.PhoneBrand.BuBuGao, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 12, 0,
				PhonePrefer.defaultRecordPosition, false));
		// BuBuGao long form with 0 in the sixteenth slot and otherwise the common values.
		put("vivo S7t", new PhonePrefer("vivo S7t",
				PhonePrefer.PhoneBrand.BuBuGao, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Common BuBuGao long-form values with 8 in the sixteenth slot; the R807, vivo Y11, R815T
		// and R811 entries below repeat them exactly.
		put("R813T", new PhonePrefer("R813T",
				PhonePrefer.PhoneBrand.BuBuGao, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as R813T, kept under its own key.
		put("R807", new PhonePrefer("R807",
				PhonePrefer.PhoneBrand.BuBuGao, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as R813T. It differs from vivo Y11t and vivo Y11i T further down, which are
		// separate short-form keys.
		put("vivo Y11", new PhonePrefer("vivo Y11",
				PhonePrefer.PhoneBrand.BuBuGao, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as R813T under the R815T key.
		put("R815T", new PhonePrefer("R815T",
				PhonePrefer.PhoneBrand.BuBuGao, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Differs from the neighbouring BuBuGao entries only in passing true as the first boolean.
		put("R821T", new PhonePrefer("R821T",
				PhonePrefer.PhoneBrand.BuBuGao, null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as R821T, including true as the first boolean.
		put("vivo Y19t", new PhonePrefer("vivo Y19t",
				PhonePrefer.PhoneBrand.BuBuGao, null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as R813T.
		put("R811", new PhonePrefer("R811",
				PhonePrefer.PhoneBrand.BuBuGao, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Carries the smallest short pair in the table, 250 and -250, together with 7 in the
		// sixteenth slot.
		put("vivo Y3t", new PhonePrefer("vivo Y3t",
				PhonePrefer.PhoneBrand.BuBuGao, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 250, (short) -250, 7, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Brand BuBuGao is passed explicitly here although the key carries no brand text. The
		// sixteenth slot is 7.
		put("Find 5", new PhonePrefer("Find 5",
				PhonePrefer.PhoneBrand.BuBuGao, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 0,
				PhonePrefer.defaultRecordPosition, false));

		// First Samsung entry, in short form with both booleans true.
		put("GT-N7100", new PhonePrefer("GT-N7100",
				PhonePrefer.PhoneBrand.Samsung, null, true, true, 50, 50, 1));
		// Long form with first boolean true and 0 in the sixteenth slot. GT-S7568I later is a
		// different key and does not override this one.
		put("GT-S7568", new PhonePrefer("GT-S7568",
				PhonePrefer.PhoneBrand.Samsung, null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as GT-S7568 under its own key.
		put("GT-I9260", new PhonePrefer("GT-I9260",
				PhonePrefer.PhoneBrand.Samsung, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as GT-S7568.
		put("GT-I9000", new PhonePrefer("GT-I9000",
				PhonePrefer.PhoneBrand.Samsung, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Short form with both booleans false, unlike the surrounding Samsung entries.
		put("GT-S5360", new PhonePrefer("GT-S5360",
				PhonePrefer.PhoneBrand.Samsung, null, false, false, 50, 50, 1));
		// Long form with both booleans false and 8 in the sixteenth slot.
		put("SCH-I699", new PhonePrefer("SCH-I699",
				PhonePrefer.PhoneBrand.Samsung, null, false, false, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Common Samsung long-form values with first boolean false, second true, and 8 in the
		// sixteenth slot.
		put("SCH-I939", new PhonePrefer("SCH-I939",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as SCH-I939.
		put("GT-S5368", new PhonePrefer("GT-S5368",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));

		// Twenty-one-argument form: after the nineteenth value false it adds true and 2, as the
		// M351 entry does. The sixth argument is 100 and the sixteenth slot is 0.
		put("GT-S7508", new PhonePrefer("GT-S7508",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 100, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500,  0, 0,
				PhonePrefer.defaultRecordPosition, false,true,2));
		// Common Samsung long-form values; GT-I8262D and GT-I9268 follow the same pattern with
		// small changes.
		put("GT-I8250", new PhonePrefer("GT-I8250",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as GT-I8250.
		put("GT-I8262D", new PhonePrefer("GT-I8262D",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same as GT-I8250 except that the first boolean is true.
		put("GT-I9268", new PhonePrefer("GT-I9268",
				PhonePrefer.PhoneBrand.Samsung, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Common Samsung long-form values under the SM-N9006 key.
		put("SM-N9006", new PhonePrefer("SM-N9006",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));

		// One of the few entries that pass true as the nineteenth argument. All other values match
		// the common Samsung long form with 8 in the sixteenth slot.
		put("GT-N7000", new PhonePrefer("GT-N7000",PhonePrefer.PhoneBrand.Samsung,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8,
				0, PhonePrefer.defaultRecordPosition, true));

		// Short pair of 10000 and -10000 with 0 in the sixteenth slot; otherwise the common
		// values.
		put("SM-N9002", new PhonePrefer("SM-N9002",PhonePrefer.PhoneBrand.Samsung,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 10000, (short) -10000, 0,
				0, PhonePrefer.defaultRecordPosition, false));

		// Short form with the usual first false, second true booleans.
		put("SCH-I779", new PhonePrefer("SCH-I779",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1));
		// Common Samsung long-form values with 8 in the sixteenth slot.
		put("SM-C101", new PhonePrefer("SM-C101",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));

		// Short form identical in values to SCH-I779 and SCH-I959.
		put("SM-N900", new PhonePrefer("SM-N900",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1));
		// Short form; the same values as SM-N900.
		put("SCH-I959", new PhonePrefer("SCH-I959",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1));

		// Combines true as the first boolean with true as the nineteenth argument, a pairing only
		// this entry and ZTE N986 use.
		put("GT-N7102", new PhonePrefer("GT-N7102",
				PhonePrefer.PhoneBrand.Samsung, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, true));

		// Long form with first boolean true; the nineteenth argument stays false.
		put("SCH-N719", new PhonePrefer("SCH-N719",
				PhonePrefer.PhoneBrand.Samsung, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Short form Samsung entry.
		put("GT-P3110", new PhonePrefer("GT-P3110",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1));
		// Short pair of 3800 and -3800, a value used only here; the sixteenth slot is 8.
		put("GT-B9062", new PhonePrefer("GT-B9062",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 3800, (short) -3800, 8, 0,
				PhonePrefer.defaultRecordPosition, false));

		// Twenty-one-argument form ending in true and 2, with a 9000 short pair and 10 in the
		// sixteenth slot.
		put("GT-I8268", new PhonePrefer("GT-I8268",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 9000, (short) -9000, 10,
				0, PhonePrefer.defaultRecordPosition, false,true,2));

		// Common Samsung long-form values with 8 in the sixteenth slot.
		put("GT-I8552", new PhonePrefer("GT-I8552",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Differs from the common Samsung values only in the sixteenth slot, which is 7.
		put("GT-I9500", new PhonePrefer("GT-I9500",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 0,
				PhonePrefer.defaultRecordPosition, false));
		// First boolean true and seventh argument 100; the rest match the common long form.
		put("GT-I9152", new PhonePrefer("GT-I9152",
				PhonePrefer.PhoneBrand.Samsung, null, true, true, 50, 100, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Common Samsung long-form values. GT-I9300I later in the file is a distinct key, so that
		// entry does not replace this one.
		put("GT-I9300", new PhonePrefer("GT-I9300",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Common long-form values. GT-S7562i later is a separate key because the trailing letter
		// is part of the string.
		put("GT-S7562", new PhonePrefer("GT-S7562",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Common Samsung long-form values, the last Samsung entry in this block.
		put("GT-S7572", new PhonePrefer("GT-S7572",
				PhonePrefer.PhoneBrand.Samsung, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));

		// First Lenovo entry. Its short pair is 3000 and -3000 and the sixteenth slot is 10.
		put("Lenovo K900", new PhonePrefer("Lenovo K900",
				PhonePrefer.PhoneBrand.Lenovo, null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 3000, (short) -3000, 10, 0,
				PhonePrefer.defaultRecordPosition, false));
		// The only entry that passes RecordPositon.DOWN. It also has a 10000 short pair, 1 in the
		// seventeenth slot, and the extended tail false, false, 4. That tail makes twenty-one
		// arguments, where the other twenty-one-argument entries pass true and 2.
		put("Lenovo A658t", new PhonePrefer("Lenovo A658t",
				PhonePrefer.PhoneBrand.Lenovo, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 10000, (short) -10000, 8,
				1, PhonePrefer.RecordPositon.DOWN, false, false, 4));
		// Common Lenovo long-form values with first boolean true and 8 in the sixteenth slot;
		// S720i below is identical.
		put("Lenovo S890", new PhonePrefer("Lenovo S890",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as S890.
		put("Lenovo S720i", new PhonePrefer("Lenovo S720i",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same as the common Lenovo values except that the sixth argument is 100.
		put("Lenovo A850", new PhonePrefer("Lenovo A850",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 100, 50, 1,
				0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Common Lenovo long-form values.
		put("Lenovo A800", new PhonePrefer("Lenovo A800",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// First boolean true and 7 in the sixteenth slot.
		put("Lenovo A766", new PhonePrefer("Lenovo A766",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same as A766 except that the first boolean is false.
		put("Lenovo A765e", new PhonePrefer("Lenovo A765e",
				PhonePrefer.PhoneBrand.Lenovo, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Long form with first boolean false and 8 in the sixteenth slot.
		put("Lenovo A760", new PhonePrefer("Lenovo A760",
				PhonePrefer.PhoneBrand.Lenovo, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Common Lenovo long-form values with first boolean true.
		put("Lenovo A656", new PhonePrefer("Lenovo A656",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));

		// Same values as A656.
		put("Lenovo A630", new PhonePrefer("Lenovo A630",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same as A630 except that the sixteenth slot is 0.
		put("Lenovo A590", new PhonePrefer("Lenovo A590",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, false));

		// Short pair of 5000 and -5000 with 0 and 1 in the sixteenth and seventeenth slots.
		put("Lenovo S868t", new PhonePrefer("Lenovo S868t",
				PhonePrefer.PhoneBrand.Lenovo, null, false, true, 50, 50, 1,
				0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 5000, (short) -5000, 0,
				1, PhonePrefer.defaultRecordPosition, false));

		// Long form with first boolean false and 8 in the sixteenth slot.
		put("Lenovo A670t", new PhonePrefer("Lenovo A670t",
				PhonePrefer.PhoneBrand.Lenovo, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Common Lenovo values. It is distinct from the Lenovo A630 key above because the trailing
		// t is part of the string.
		put("Lenovo A630t", new PhonePrefer("Lenovo A630t",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Common Lenovo long-form values. Lenovo A390t and Lenovo A390e are separate keys.
		put("Lenovo A390", new PhonePrefer("Lenovo A390",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));

		// Common Lenovo long-form values with first boolean true.
		put("Lenovo A308t", new PhonePrefer("Lenovo A308t",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));

		// Short form. Unlike A390 above, it leaves all long-form values to the eight-argument
		// constructor.
		put("Lenovo A390t", new PhonePrefer("Lenovo A390t",
				PhonePrefer.PhoneBrand.Lenovo, null, false, true, 50, 50, 1));
		// Short form with first boolean false.
		put("Lenovo A376", new PhonePrefer("Lenovo A376",
				PhonePrefer.PhoneBrand.Lenovo, null, false, true, 50, 50, 1));

		// First boolean true and 7 in the sixteenth slot.
		put("Lenovo P780", new PhonePrefer("Lenovo P780",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as P780.
		put("Lenovo A830", new PhonePrefer("Lenovo A830",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Short form with both booleans true.
		put("Lenovo S820", new PhonePrefer("Lenovo S820",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1));

		// Short form with first boolean false.
		put("Lenovo A278t", new PhonePrefer("Lenovo A278t",
				PhonePrefer.PhoneBrand.Lenovo, null, false, true, 50, 50, 1));
		// Common Lenovo long-form values with first boolean true.
		put("Lenovo S898t", new PhonePrefer("Lenovo S898t",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as S898t.
		put("Lenovo S920", new PhonePrefer("Lenovo S920",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as S898t.
		put("Lenovo P770", new PhonePrefer("Lenovo P770",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as S898t.
		put("Lenovo A820t", new PhonePrefer("Lenovo A820t",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Sixth argument 150 and 0 in the sixteenth slot.
		put("Lenovo A298t", new PhonePrefer("Lenovo A298t",
				PhonePrefer.PhoneBrand.Lenovo, null, false, true, 150, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Passes 200 for both the sixth and seventh arguments, the only long-form entry to raise
		// both, plus an 8000 short pair and 7 in the sixteenth slot.
		put("Lenovo S880i", new PhonePrefer("Lenovo S880i",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 200, 200, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 8000, (short) -8000, 7, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Ten in the sixteenth slot with otherwise common values.
		put("Lenovo A706", new PhonePrefer("Lenovo A706",
				PhonePrefer.PhoneBrand.Lenovo, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 10, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Common Lenovo values. Lenovo S720i above is a separate key.
		put("Lenovo S720", new PhonePrefer("Lenovo S720",
				PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Short-form Lenovo entry ending this brand group.
		put("Lenovo S899t", new PhonePrefer("Lenovo S899t",
				PhonePrefer.PhoneBrand.Lenovo, null, false, true, 50, 50, 1));

		// First HuaWei entry: long form with first boolean true and 0 in the sixteenth slot.
		put("HUAWEI G610-T00", new PhonePrefer("HUAWEI G610-T00",
				PhonePrefer.PhoneBrand.HuaWei, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Uses a twenty-four-argument constructor, the longest in the table. After the eighteenth
		// argument it passes false, false, 2, 0, 0 and true, and its short pair is 1000 and -1000.
		put("HUAWEI C8826D", new PhonePrefer("HUAWEI C8826D",
				PhonePrefer.PhoneBrand.HuaWei, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1000, (short)-1000, 0, 0,
				PhonePrefer.defaultRecordPosition, false, false,2,0,0, true));
		// Both booleans false, a 10000 short pair, and 11 in the sixteenth slot, a value only this
		// entry uses. HUAWEI C8650+ later is a separate key.
		put("C8650", new PhonePrefer("C8650",PhonePrefer.PhoneBrand.HuaWei,
				null, false, false, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 10000, (short) -10000, 11, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Long form with 0 in the sixteenth slot.
		put("HUAWEI Y320-T00", new PhonePrefer("HUAWEI Y320-T00",
				PhonePrefer.PhoneBrand.HuaWei, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Both booleans false and sixth argument 100.
		put("HUAWEI Y310-T10", new PhonePrefer("HUAWEI Y310-T10",
				PhonePrefer.PhoneBrand.HuaWei, null, false, false, 100, 50, 1,0, 50,
				50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, false));

		// Both booleans false and 8 in the sixteenth slot.
		put("HUAWEI MT1-U06", new PhonePrefer("HUAWEI MT1-U06",
				PhonePrefer.PhoneBrand.HuaWei, null, false, false, 50, 50, 1, 0, 50,
				50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));

		// Same as MT1-U06 except that the seventh argument is 100.
		put("HUAWEI MT1-T00", new PhonePrefer("HUAWEI MT1-T00",
				PhonePrefer.PhoneBrand.HuaWei, null, false, false, 50, 100, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));


		// A 10000 short pair with 0 and 1 in the sixteenth and seventeenth slots.
		put("HUAWEI G606-T00", new PhonePrefer("HUAWEI G606-T00",
				PhonePrefer.PhoneBrand.HuaWei, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 10000, (short) -10000, 0,
				1, PhonePrefer.defaultRecordPosition, false));

		// Both booleans false and 8 in the sixteenth slot.
		put("HUAWEI D2-2010", new PhonePrefer("HUAWEI D2-2010",
				PhonePrefer.PhoneBrand.HuaWei, null, false, false, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));

		// Same as D2-2010 except that the sixteenth slot is 7.
		put("HUAWEI D2-0082", new PhonePrefer("HUAWEI D2-0082",
				PhonePrefer.PhoneBrand.HuaWei, null, false, false, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 0,
				PhonePrefer.defaultRecordPosition, false));

		// Twenty-one-argument form ending in true and 2, with 7 in the sixteenth slot.
		put("HUAWEI C8813D", new PhonePrefer("HUAWEI C8813D",
				PhonePrefer.PhoneBrand.HuaWei, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 0,
				PhonePrefer.defaultRecordPosition, false,true,2));

		// Same arguments as C8813D under a different key.
		put("HUAWEI G520-0000", new PhonePrefer("HUAWEI G520-0000",
				PhonePrefer.PhoneBrand.HuaWei, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 0,
				PhonePrefer.defaultRecordPosition, false,true,2));

		// Twenty-one-argument form with a 10000 short pair and 0 in the sixteenth slot.
		put("HUAWEI C8813Q", new PhonePrefer("HUAWEI C8813Q",
				PhonePrefer.PhoneBrand.HuaWei, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 10000, (short) -10000, 0, 0,
				PhonePrefer.defaultRecordPosition, false,true,2));

		// Twenty-one-argument form with sixth argument 100, a 9000 short pair and 7 in the
		// sixteenth slot.
		put("HUAWEI G510-0010", new PhonePrefer("HUAWEI G510-0010",
				PhonePrefer.PhoneBrand.HuaWei, null, false, true, 100, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 9000, (short) -9000, 7,
				0, PhonePrefer.defaultRecordPosition, false,true,2));
		// Sixth argument 250, and 7 in the sixteenth slot.
		put("HUAWEI G525-U00", new PhonePrefer("HUAWEI G525-U00",
				PhonePrefer.PhoneBrand.HuaWei, null, false, true, 250, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 0,
				PhonePrefer.defaultRecordPosition, false));

		// Long form with 0 in the sixteenth slot.
		put("HUAWEI Y500-T00", new PhonePrefer("HUAWEI Y500-T00",
				PhonePrefer.PhoneBrand.HuaWei, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, false));

		// First boolean true and 7 in the sixteenth slot.
		put("HUAWEI G700-U00", new PhonePrefer("HUAWEI G700-U00",
				PhonePrefer.PhoneBrand.HuaWei, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Sixth argument 300, the largest in that position across the table, and true as the
		// nineteenth argument.
		put("HUAWEI C8815", new PhonePrefer("HUAWEI C8815",
				PhonePrefer.PhoneBrand.HuaWei, null, false, true, 300, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, true));

		// Short form with both booleans false.
		put("HUAWEI HN3-U01", new PhonePrefer("HUAWEI HN3-U01",
				PhonePrefer.PhoneBrand.HuaWei, null, false, false, 50, 50, 1));
		// Short form with both booleans true.
		put("HUAWEI T8951", new PhonePrefer("HUAWEI T8951",
				PhonePrefer.PhoneBrand.HuaWei, null, true, true, 50, 50, 1));
		// This key is put again in the undefined-brand block later in the file. The map keeps this
		// position in iteration order, but get returns the later object, whose brand is undefined
		// rather than HuaWei.
		put("HUAWEI U8825D", new PhonePrefer("HUAWEI U8825D",
				PhonePrefer.PhoneBrand.HuaWei, null, false, true, 50, 50, 1));
		// Long form with first boolean true and 0 in the sixteenth slot.
		put("HUAWEI G520-T10", new PhonePrefer("HUAWEI G520-T10",
				PhonePrefer.PhoneBrand.HuaWei, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, false));

		// First boolean true and 8 in the sixteenth slot.
		put("HUAWEI G700-T00", new PhonePrefer("HUAWEI G700-T00",
				PhonePrefer.PhoneBrand.HuaWei, null, true, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same as G700-T00 except that the seventh argument is 100.
		put("HUAWEI G610-U00", new PhonePrefer("HUAWEI G610-U00",
				PhonePrefer.PhoneBrand.HuaWei, null, true, true, 50, 100, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Both booleans false, a 5000 short pair, and 0 in the sixteenth slot.
		put("HUAWEI P6-U06", new PhonePrefer("HUAWEI P6-U06",
				PhonePrefer.PhoneBrand.HuaWei, null, false, false, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 5000, (short) -5000, 0, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Both booleans false and a 500 short pair.
		put("HUAWEI P6-T00", new PhonePrefer("HUAWEI P6-T00",
				PhonePrefer.PhoneBrand.HuaWei, null, false, false, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 500, (short) -500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Both booleans false and sixth argument 100.
		put("HUAWEI U9508", new PhonePrefer("HUAWEI U9508",
				PhonePrefer.PhoneBrand.HuaWei, null, false, false, 100, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));

		// LG short-form entry with both booleans true.
		put("Nexus 4", new PhonePrefer("Nexus 4", PhonePrefer.PhoneBrand.LG,
				null, true, true, 50, 50, 1));
		// LG long form with 0 in the sixteenth slot.
		put("Nexus 5", new PhonePrefer("Nexus 5",
				PhonePrefer.PhoneBrand.LG, null, false, true, 50, 50, 1, 0,
				50, 50, PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Short pair of 500 and -500 and 8 in the sixteenth slot.
		put("LG-D802", new PhonePrefer("LG-D802",PhonePrefer.PhoneBrand.LG,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 500, (short) -500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// First coolpad entry, in long form with sixth argument 200. The brand constant is spelled
		// in lower case, as declared.
		put("9120", new PhonePrefer("9120",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 200, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Long form with both booleans false.
		put("7260A", new PhonePrefer("7260A",PhonePrefer.PhoneBrand.coolpad,
				null, false, false, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// This key is put again further down with brand undefined in short form. After
		// construction, get returns that later object, so this long-form configuration is not what
		// lookups see, although the key stays at this position in iteration order.
		put("5860S", new PhonePrefer("5860S",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Long form with 7 in the sixteenth slot.
		put("8185", new PhonePrefer("8185",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 0,
				PhonePrefer.defaultRecordPosition, false));
		// First boolean true; 8190 without the Q is a separate key below.
		put("8190Q", new PhonePrefer("8190Q",PhonePrefer.PhoneBrand.coolpad,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as 8190Q.
		put("8295", new PhonePrefer("8295",PhonePrefer.PhoneBrand.coolpad,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Common coolpad long-form values with 8 in the sixteenth slot.
		put("Coolpad 5213", new PhonePrefer("Coolpad 5213",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Short-form coolpad entry.
		put("Coolpad 5216S", new PhonePrefer("Coolpad 5216S",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 50, 50, 1));
		// Common coolpad long-form values. Coolpad 5891Q later is a separate key.
		put("Coolpad 5891", new PhonePrefer("Coolpad 5891",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Common coolpad long-form values.
		put("Coolpad 5930", new PhonePrefer("Coolpad 5930",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Common coolpad long-form values.
		put("Coolpad 5950", new PhonePrefer("Coolpad 5950",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// First boolean true and 8 in the sixteenth slot.
		put("Coolpad 7235", new PhonePrefer("Coolpad 7235",PhonePrefer.PhoneBrand.coolpad,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as Coolpad 7235; the plus sign is part of the key.
		put("Coolpad 7295+", new PhonePrefer("Coolpad 7295+",PhonePrefer.PhoneBrand.coolpad,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as Coolpad 7235.
		put("Coolpad 7295A", new PhonePrefer("Coolpad 7295A",PhonePrefer.PhoneBrand.coolpad,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Both booleans false and seventh argument 100; the YL- prefix is part of the key.
		put("YL-Coolpad 5210S", new PhonePrefer("YL-Coolpad 5210S",PhonePrefer.PhoneBrand.coolpad,
				null, false, false, 50, 100, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// A 9000 short pair, 0 and 2 in the sixteenth and seventeenth slots, and true as the
		// nineteenth argument.
		put("Coolpad 8056", new PhonePrefer("Coolpad 8056",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 9000, (short) -9000, 0, 2,
				PhonePrefer.defaultRecordPosition, true));
		// Twenty-one-argument form combining 2 in the seventeenth slot, true as the nineteenth
		// argument, and the trailing true and 2.
		put("Coolpad 7269", new PhonePrefer("Coolpad 7269",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 2,
				PhonePrefer.defaultRecordPosition, true,true,2));
		// 0 and 1 in the sixteenth and seventeenth slots. 8085N later is a separate key.
		put("8085", new PhonePrefer("8085",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 1,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as 8085.
		put("8190", new PhonePrefer("8190",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 1,
				PhonePrefer.defaultRecordPosition, false));
		// Both booleans false and 8 in the sixteenth slot.
		put("Coolpad 7019", new PhonePrefer("Coolpad 7019",PhonePrefer.PhoneBrand.coolpad,
				null, false, false, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as 8085.
		put("8195", new PhonePrefer("8195",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 1,
				PhonePrefer.defaultRecordPosition, false));
		// Sixth argument 100 and 7 in the sixteenth slot.
		put("5876", new PhonePrefer("5876",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 100, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 0,
				PhonePrefer.defaultRecordPosition, false));
		// 7 and 1 in the sixteenth and seventeenth slots.
		put("8150D", new PhonePrefer("8150D",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 1,
				PhonePrefer.defaultRecordPosition, false));
		// Common coolpad long-form values.
		put("Coolpad 5890", new PhonePrefer("Coolpad 5890",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Common coolpad long-form values.
		put("Coolpad 7268", new PhonePrefer("Coolpad 7268",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// First boolean true and 8 in the sixteenth slot.
		put("Coolpad 7296", new PhonePrefer("Coolpad 7296",PhonePrefer.PhoneBrand.coolpad,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Sixth argument 100, a 10000 short pair, and 7 and 1 in the sixteenth and seventeenth
		// slots.
		put("8720", new PhonePrefer("8720",PhonePrefer.PhoneBrand.coolpad,
				null, false, true, 100, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 10000, (short) -10000, 7,
				1, PhonePrefer.defaultRecordPosition, false));
		// First boolean true and 7 in the sixteenth slot.
		put("Coolpad 9070", new PhonePrefer("Coolpad 9070",PhonePrefer.PhoneBrand.coolpad,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 0,
				PhonePrefer.defaultRecordPosition, false));
		// First ZTE entry, in long form with first boolean true.
		put("ZTE U795", new PhonePrefer("ZTE U795",PhonePrefer.PhoneBrand.ZTE,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Long form with first boolean false. ZTE U807N later is a separate key.
		put("ZTE U807", new PhonePrefer("ZTE U807",PhonePrefer.PhoneBrand.ZTE,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Twenty-one-argument form ending in true and 4, with a 10000 short pair and 1 in the
		// seventeenth slot.
		put("ZTE U930HD", new PhonePrefer("ZTE U930HD",PhonePrefer.PhoneBrand.ZTE,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 10000, (short) -10000, 0,
				1, PhonePrefer.defaultRecordPosition, false,true,4));
		// 13 in the sixteenth slot, the highest value in that position across the table.
		put("ZTE U809", new PhonePrefer("ZTE U809",PhonePrefer.PhoneBrand.ZTE,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 13,
				0, PhonePrefer.defaultRecordPosition, false));
		// This key is put again near the end of the file with brand undefined, first boolean false
		// and short form. get therefore returns that object, while iteration keeps this earlier
		// position.
		put("ZTE N5", new PhonePrefer("ZTE N5",PhonePrefer.PhoneBrand.ZTE,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 7, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Common ZTE long-form values with first boolean false.
		put("ZTE N909", new PhonePrefer("ZTE N909",PhonePrefer.PhoneBrand.ZTE,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as ZTE N909.
		put("ZTE N919", new PhonePrefer("ZTE N919",PhonePrefer.PhoneBrand.ZTE,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as ZTE N909.
		put("ZTE N980", new PhonePrefer("ZTE N980",PhonePrefer.PhoneBrand.ZTE,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// First boolean true and 8 in the sixteenth slot; ZTE V889S below is identical.
		put("ZTE V889M", new PhonePrefer("ZTE V889M",PhonePrefer.PhoneBrand.ZTE,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as ZTE V889M.
		put("ZTE V889S", new PhonePrefer("ZTE V889S",PhonePrefer.PhoneBrand.ZTE,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Common ZTE long-form values with first boolean false.
		put("ZTE V955", new PhonePrefer("ZTE V955",PhonePrefer.PhoneBrand.ZTE,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Short form with both booleans true.
		put("ZTE V965", new PhonePrefer("ZTE V965",PhonePrefer.PhoneBrand.ZTE,
				null, true, true, 50, 50, 1));
		// First boolean true and 8 in the sixteenth slot.
		put("ZTE V987", new PhonePrefer("ZTE V987",PhonePrefer.PhoneBrand.ZTE,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as ZTE V987.
		put("ZTE U817", new PhonePrefer("ZTE U817",PhonePrefer.PhoneBrand.ZTE,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Same values as ZTE V987.
		put("ZTE U819", new PhonePrefer("ZTE U819",PhonePrefer.PhoneBrand.ZTE,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Long form with first boolean false.
		put("ZTE V956", new PhonePrefer("ZTE V956",PhonePrefer.PhoneBrand.ZTE,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// 0 in the sixteenth slot.
		put("ZTE U808", new PhonePrefer("ZTE U808",PhonePrefer.PhoneBrand.ZTE,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 0, 0,
				PhonePrefer.defaultRecordPosition, false));
		// First boolean true with true as the nineteenth argument.
		put("ZTE N986", new PhonePrefer("ZTE N986",PhonePrefer.PhoneBrand.ZTE,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, true));
		// First boolean true.
		put("ZTE U956", new PhonePrefer("ZTE U956",PhonePrefer.PhoneBrand.ZTE,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Long form with first boolean false.
		put("ZTE V975", new PhonePrefer("ZTE V975",PhonePrefer.PhoneBrand.ZTE,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// First boolean true.
		put("ZTE V967S", new PhonePrefer("ZTE V967S",PhonePrefer.PhoneBrand.ZTE,
				null, true, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Last ZTE long-form entry, with first boolean false.
		put("ZTE U793", new PhonePrefer("ZTE U793",PhonePrefer.PhoneBrand.ZTE,
				null, false, true, 50, 50, 1, 0, 50, 50,
				PhonePrefer.defaultminSampleNumOfWavOne,
				PhonePrefer.defaultminSampleNumOfWavZero, (short) 1500, (short) -1500, 8, 0,
				PhonePrefer.defaultRecordPosition, false));
		// Start of a large block of short-form entries whose brand is undefined, listed roughly
		// alphabetically. Brand does not follow from the key: later entries with Coolpad, Lenovo
		// or Samsung in their names still pass undefined unless stated otherwise.
		put("3GNET T2", new PhonePrefer("3GNET T2",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// Passes 100 for both the sixth and seventh arguments, a pairing that many entries in this
		// block use instead of 50 and 50.
		put("3GNET T800", new PhonePrefer("3GNET T800",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("3GNET T900", new PhonePrefer("3GNET T900",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// The key 5860 is separate from 5860S below; the map does exact-string matching, not
		// prefix matching.
		put("5860", new PhonePrefer("5860",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// A second put for an existing key. LinkedHashMap replaces the value stored under 5860S
		// with this short-form, undefined-brand object and returns the coolpad object put earlier,
		// which the constructor discards. Iteration order keeps the earlier position because
		// reinsertion does not move a key.
		put("5860S", new PhonePrefer("5860S",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Short form with first boolean false, second true.
		put("5910", new PhonePrefer("5910",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("6605", new PhonePrefer("6605",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Short form with both booleans false.
		put("7230", new PhonePrefer("7230",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("7260", new PhonePrefer("7260",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("7266", new PhonePrefer("7266",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Both booleans false; 8022, 8060 and 8077 below share these values.
		put("8020", new PhonePrefer("8020",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("8022", new PhonePrefer("8022",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("8060", new PhonePrefer("8060",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("8077", new PhonePrefer("8077",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// Distinct from the 8085 key in the coolpad block; the trailing N makes it a separate
		// entry.
		put("8085N", new PhonePrefer("8085N",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("8180", new PhonePrefer("8180",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("8710", new PhonePrefer("8710",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// First boolean true with second false, a combination that appears only in short-form
		// entries.
		put("8730", new PhonePrefer("8730",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("8950", new PhonePrefer("8950",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Short form with common values.
		put("A0001", new PhonePrefer("A0001",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("A720", new PhonePrefer("A720",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("A73", new PhonePrefer("A73",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments with both booleans true.
		put("A790T", new PhonePrefer("A790T",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		// First boolean true, second false, and 100 for the sixth and seventh arguments.
		put("ADR6400L", new PhonePrefer("ADR6400L",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 100, 100, 1));
		put("AMOI E700T", new PhonePrefer("AMOI E700T",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// The parenthesised suffix is part of the key, so AMOI E700T and AMOI E700T(OPEN) are two
		// entries with identical values.
		put("AMOI E700T(OPEN)", new PhonePrefer("AMOI E700T(OPEN)",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("AMOI E820T", new PhonePrefer("AMOI E820T",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("AMOI N820", new PhonePrefer("AMOI N820",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// Short form with common values.
		put("ARCCRA A6", new PhonePrefer("ARCCRA A6",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("AUX V926T", new PhonePrefer("AUX V926T",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("AUX V965T", new PhonePrefer("AUX V965T",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("AUX V988", new PhonePrefer("AUX V988",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("AUX V990T", new PhonePrefer("AUX V990T",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("AWANG T45", new PhonePrefer("AWANG T45",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("AWANG T50", new PhonePrefer("AWANG T50",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("AWANG T53", new PhonePrefer("AWANG T53",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// This key uses a space before T898, while the next keys use an underscore and
		// BestsonnyT962 uses neither. Each spelling needs its own entry.
		put("Best sonny T898", new PhonePrefer("Best sonny T898",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("Best sonny_L82", new PhonePrefer("Best sonny_L82",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("Best sonny_T963", new PhonePrefer("Best sonny_T963",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments with both booleans true.
		put("Best sonny_T980", new PhonePrefer("Best sonny_T980",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("BestsonnyT962", new PhonePrefer("BestsonnyT962",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Same values as BestsonnyT962; the suffix makes the key distinct.
		put("BestsonnyT962(OPEN)", new PhonePrefer("BestsonnyT962(OPEN)",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("BestsonnyT965", new PhonePrefer("BestsonnyT965",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Bird E758", new PhonePrefer("Bird E758",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("Bird i580", new PhonePrefer("Bird i580",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Bird i900", new PhonePrefer("Bird i900",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Bird L900", new PhonePrefer("Bird L900",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("Bird LT02", new PhonePrefer("Bird LT02",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Bird T9609", new PhonePrefer("Bird T9609",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// First boolean true, second false.
		put("Bird W188", new PhonePrefer("Bird W188",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		// First boolean true, second false.
		put("Blade", new PhonePrefer("Blade",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("BOWAY U1", new PhonePrefer("BOWAY U1",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("BOWAY V6", new PhonePrefer("BOWAY V6",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// BOWAY V7 and BOWAY_V7 below are separate keys with identical values; a lookup matches
		// only one of them.
		put("BOWAY V7", new PhonePrefer("BOWAY V7",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("BOWAY_V7", new PhonePrefer("BOWAY_V7",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("BROR T3", new PhonePrefer("BROR T3",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Suffix variant of BROR T3 with the same values.
		put("BROR T3(OPEN)", new PhonePrefer("BROR T3(OPEN)",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("BROR T70", new PhonePrefer("BROR T70",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("BYSEA F1", new PhonePrefer("BYSEA F1",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("BYSEA M518", new PhonePrefer("BYSEA M518",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("C06", new PhonePrefer("C06",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// Separate from the SONY C6602 entry above, and uses brand undefined.
		put("C6603", new PhonePrefer("C6603",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("callbar T58", new PhonePrefer("callbar T58",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("callbar T91", new PhonePrefer("callbar T91",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("ChanghongP6t", new PhonePrefer("ChanghongP6t",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ChanghongV5t", new PhonePrefer("ChanghongV5t",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("ChanghongV9", new PhonePrefer("ChanghongV9",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ChanghongW6", new PhonePrefer("ChanghongW6",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("CONOR T900", new PhonePrefer("CONOR T900",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("CONOR TG99", new PhonePrefer("CONOR TG99",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Coolpad-named but passed brand undefined; only Coolpad 8122 below gets the coolpad brand
		// in this block.
		put("Coolpad 5219", new PhonePrefer("Coolpad 5219",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Coolpad 5891Q", new PhonePrefer("Coolpad 5891Q",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("Coolpad 5892", new PhonePrefer("Coolpad 5892",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("Coolpad 5951", new PhonePrefer("Coolpad 5951",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("Coolpad 7011", new PhonePrefer("Coolpad 7011",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Both booleans false. The coolpad-brand Coolpad 7019 above is a separate key.
		put("Coolpad 7019A", new PhonePrefer("Coolpad 7019A",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("Coolpad 7020", new PhonePrefer("Coolpad 7020",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Coolpad 7060", new PhonePrefer("Coolpad 7060",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Coolpad 7060S", new PhonePrefer("Coolpad 7060S",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("Coolpad 7061", new PhonePrefer("Coolpad 7061",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("Coolpad 7236", new PhonePrefer("Coolpad 7236",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		// First boolean true, second false.
		put("Coolpad 7295C", new PhonePrefer("Coolpad 7295C",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		// First boolean true, second false.
		put("Coolpad 7298A", new PhonePrefer("Coolpad 7298A",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("Coolpad 7620L", new PhonePrefer("Coolpad 7620L",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// A longer key that extends Coolpad 7620L, with 100 for both the sixth and seventh
		// arguments.
		put("Coolpad 7620L-W00", new PhonePrefer("Coolpad 7620L-W00",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("Coolpad 8017", new PhonePrefer("Coolpad 8017",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("Coolpad 8019", new PhonePrefer("Coolpad 8019",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("Coolpad 8071", new PhonePrefer("Coolpad 8071",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Coolpad 8076", new PhonePrefer("Coolpad 8076",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Coolpad 8079", new PhonePrefer("Coolpad 8079",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// The only entry in this block that passes brand coolpad although its neighbours use
		// undefined.
		put("Coolpad 8122", new PhonePrefer("Coolpad 8122",PhonePrefer.PhoneBrand.coolpad,
				null, true, true, 50, 50, 1));
		put("Coolpad 8702", new PhonePrefer("Coolpad 8702",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Coolpad 8705", new PhonePrefer("Coolpad 8705",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("Coolpad 8720L", new PhonePrefer("Coolpad 8720L",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("Coolpad 8729", new PhonePrefer("Coolpad 8729",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Coolpad 8730L", new PhonePrefer("Coolpad 8730L",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("Coolpad 8970L", new PhonePrefer("Coolpad 8970L",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("Coolpad 8971", new PhonePrefer("Coolpad 8971",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Coolpad 9970", new PhonePrefer("Coolpad 9970",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Coolpad W706", new PhonePrefer("Coolpad W706",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Coolpad W706+", new PhonePrefer("Coolpad W706+",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// No space between brand and number, and the capitalisation Coolpad differs from
		// CoolPad8012 below. Because String keys compare case-sensitively, a lookup of CoolPad7728
		// returns null.
		put("Coolpad7728", new PhonePrefer("Coolpad7728",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Spelled CoolPad with a capital P, unlike Coolpad8050; each exact spelling is its own
		// key.
		put("CoolPad8012", new PhonePrefer("CoolPad8012",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("CoolPad8028", new PhonePrefer("CoolPad8028",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Coolpad8050", new PhonePrefer("Coolpad8050",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("CoolPad8070", new PhonePrefer("CoolPad8070",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Coolpad8070D", new PhonePrefer("Coolpad8070D",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Coolpad8085Q", new PhonePrefer("Coolpad8085Q",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Coolpad8198T", new PhonePrefer("Coolpad8198T",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// First boolean true.
		put("Coolpad8295M", new PhonePrefer("Coolpad8295M",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("Coolpad8750", new PhonePrefer("Coolpad8750",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Coolpad8908", new PhonePrefer("Coolpad8908",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("DATANG S18", new PhonePrefer("DATANG S18",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("DATANG S18i", new PhonePrefer("DATANG S18i",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// First boolean true, second false, and 100 for the sixth and seventh arguments.
		put("DESAY TL1265", new PhonePrefer("DESAY TL1265",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 100, 100, 1));
		put("DESAY TL1268", new PhonePrefer("DESAY TL1268",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("DESAY TS1008", new PhonePrefer("DESAY TS1008",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// This key is put again later with identical arguments. The second put replaces this
		// object with an equal-valued new one, and the entry stays at this position in iteration
		// order.
		put("DESAY TS1018", new PhonePrefer("DESAY TS1018",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("DESAY TS1218", new PhonePrefer("DESAY TS1218",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("DESAY TS1258", new PhonePrefer("DESAY TS1258",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Both booleans false.
		put("DESAY TS908", new PhonePrefer("DESAY TS908",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("DESAY TS909", new PhonePrefer("DESAY TS909",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("DIM TD333", new PhonePrefer("DIM TD333",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("DIM TD777", new PhonePrefer("DIM TD777",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Doeasy E700", new PhonePrefer("Doeasy E700",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Both booleans true.
		put("DOOV C1", new PhonePrefer("DOOV C1",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("DOOV D30", new PhonePrefer("DOOV D30",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("DOOV D300", new PhonePrefer("DOOV D300",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("DOOV D360", new PhonePrefer("DOOV D360",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("DOOV D500", new PhonePrefer("DOOV D500",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("DOOV D8", new PhonePrefer("DOOV D8",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("DOOV D800", new PhonePrefer("DOOV D800",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("DOOV S1", new PhonePrefer("DOOV S1",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("DOOV T35", new PhonePrefer("DOOV T35",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("DOOV T60", new PhonePrefer("DOOV T60",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("DOOV T90", new PhonePrefer("DOOV T90",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("DOTS X6", new PhonePrefer("DOTS X6",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("DROID RAZR", new PhonePrefer("DROID RAZR",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("DW-E22", new PhonePrefer("DW-E22",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("E550w", new PhonePrefer("E550w",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("E60w", new PhonePrefer("E60w",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("E868", new PhonePrefer("E868",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("E9890", new PhonePrefer("E9890",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("EBEST T7", new PhonePrefer("EBEST T7",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments with both booleans true.
		put("EBEST Z5T", new PhonePrefer("EBEST Z5T",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("epade W520", new PhonePrefer("epade W520",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ETON D520", new PhonePrefer("ETON D520",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ETON D525", new PhonePrefer("ETON D525",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("EX450", new PhonePrefer("EX450",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("EZ108", new PhonePrefer("EZ108",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("FMEE G1", new PhonePrefer("FMEE G1",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("FONEE F2", new PhonePrefer("FONEE F2",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("G615-U10", new PhonePrefer("G615-U10",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("G620-L72", new PhonePrefer("G620-L72",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("G620-L75", new PhonePrefer("G620-L75",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("G630-U20", new PhonePrefer("G630-U20",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("G9", new PhonePrefer("G9",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// Short form with common values.
		put("Galaxy Nexus", new PhonePrefer("Galaxy Nexus",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GFIVE F600", new PhonePrefer("GFIVE F600",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("GIO-GiONEE C620", new PhonePrefer("GIO-GiONEE C620",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GK-I5", new PhonePrefer("GK-I5",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("GN136T", new PhonePrefer("GN136T",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("GN151", new PhonePrefer("GN151",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("GN305", new PhonePrefer("GN305",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("GN700W", new PhonePrefer("GN700W",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("GN705T", new PhonePrefer("GN705T",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("GN800", new PhonePrefer("GN800",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("GO N1-Y", new PhonePrefer("GO N1-Y",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		// Samsung-style code passed with brand undefined, like most GT- keys in this block.
		put("GT-B5510", new PhonePrefer("GT-B5510",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("GT-I5508", new PhonePrefer("GT-I5508",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I8160", new PhonePrefer("GT-I8160",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I8258", new PhonePrefer("GT-I8258",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("GT-I8530", new PhonePrefer("GT-I8530",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I8558", new PhonePrefer("GT-I8558",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I8580", new PhonePrefer("GT-I8580",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I9003", new PhonePrefer("GT-I9003",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I9008L", new PhonePrefer("GT-I9008L",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I9018", new PhonePrefer("GT-I9018",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I9050", new PhonePrefer("GT-I9050",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I9070", new PhonePrefer("GT-I9070",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I9082i", new PhonePrefer("GT-I9082i",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// GT-I9100 and GT-I9100G below are separate keys with identical values.
		put("GT-I9100", new PhonePrefer("GT-I9100",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I9100G", new PhonePrefer("GT-I9100G",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I9103", new PhonePrefer("GT-I9103",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("GT-I9108", new PhonePrefer("GT-I9108",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I9128", new PhonePrefer("GT-I9128",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// Case matters in the suffix: GT-I9128E and GT-I9128I are separate keys.
		put("GT-I9128E", new PhonePrefer("GT-I9128E",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I9128I", new PhonePrefer("GT-I9128I",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Separate from the Samsung long-form GT-I9152 entry; the trailing P makes a new key with
		// brand undefined.
		put("GT-I9152P", new PhonePrefer("GT-I9152P",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I9158", new PhonePrefer("GT-I9158",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I9158P", new PhonePrefer("GT-I9158P",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I9158V", new PhonePrefer("GT-I9158V",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Passed brand Samsung even though it sits in the undefined-brand block.
		put("GT-I9208", new PhonePrefer("GT-I9208",PhonePrefer.PhoneBrand.Samsung,
				null, true, true, 50, 50, 1));
		put("GT-I9295", new PhonePrefer("GT-I9295",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Distinct from GT-I9300 in the Samsung block; this short-form object has brand undefined.
		put("GT-I9300I", new PhonePrefer("GT-I9300I",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I9308", new PhonePrefer("GT-I9308",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I9507V", new PhonePrefer("GT-I9507V",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-I9508C", new PhonePrefer("GT-I9508C",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Both booleans true. GT-N7100 and GT-N7102 above are separate keys.
		put("GT-N7105", new PhonePrefer("GT-N7105",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("GT-S5570", new PhonePrefer("GT-S5570",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-S5660", new PhonePrefer("GT-S5660",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-S5670", new PhonePrefer("GT-S5670",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Both booleans false.
		put("GT-S5690", new PhonePrefer("GT-S5690",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("GT-S5698", new PhonePrefer("GT-S5698",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("GT-S5820", new PhonePrefer("GT-S5820",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("GT-S5830", new PhonePrefer("GT-S5830",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Lower-case i in the suffix; a lookup with GT-S5831I would miss.
		put("GT-S5831i", new PhonePrefer("GT-S5831i",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("GT-S5838", new PhonePrefer("GT-S5838",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-S6108", new PhonePrefer("GT-S6108",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-S6352", new PhonePrefer("GT-S6352",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("GT-S6358", new PhonePrefer("GT-S6358",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-S6500D", new PhonePrefer("GT-S6500D",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("GT-S6812C", new PhonePrefer("GT-S6812C",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("GT-S6812i", new PhonePrefer("GT-S6812i",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-S7278", new PhonePrefer("GT-S7278",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-S7500", new PhonePrefer("GT-S7500",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Separate from GT-S7562 above; the lower-case i is part of the key.
		put("GT-S7562i", new PhonePrefer("GT-S7562i",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// Separate from GT-S7568 above; here the suffix is an upper-case I.
		put("GT-S7568I", new PhonePrefer("GT-S7568I",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT-S7898", new PhonePrefer("GT-S7898",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GT99", new PhonePrefer("GT99",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("GXQ T6", new PhonePrefer("GXQ T6",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("H30-C00", new PhonePrefer("H30-C00",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Both booleans false while the sibling H30-C00 above has the second boolean true.
		put("H30-T00", new PhonePrefer("H30-T00",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("H60-L01", new PhonePrefer("H60-L01",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Haier HW-W850", new PhonePrefer("Haier HW-W850",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Haier W860", new PhonePrefer("Haier W860",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("Haier_HT-I600", new PhonePrefer("Haier_HT-I600",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Haier_HT-I601", new PhonePrefer("Haier_HT-I601",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Haipai Noble H1", new PhonePrefer("Haipai Noble H1",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Haipai Noble H2", new PhonePrefer("Haipai Noble H2",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Haipai Noble H4", new PhonePrefer("Haipai Noble H4",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Haipai Noble H5", new PhonePrefer("Haipai Noble H5",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments with both booleans true.
		put("HIKe 828A", new PhonePrefer("HIKe 828A",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("HL-6170T", new PhonePrefer("HL-6170T",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HONOR H30-L01", new PhonePrefer("HONOR H30-L01",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HONOR H30-L01M", new PhonePrefer("HONOR H30-L01M",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments, unlike the other HONOR H30 keys.
		put("HONOR H30-L02", new PhonePrefer("HONOR H30-L02",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("HOOW-G11", new PhonePrefer("HOOW-G11",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("HOOW-G7", new PhonePrefer("HOOW-G7",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// Both booleans false; the (OPEN) suffix is part of the key.
		put("HOSIN T60(OPEN)", new PhonePrefer("HOSIN T60(OPEN)",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("HOSIN T702(OPEN)", new PhonePrefer("HOSIN T702(OPEN)",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HOT S6352", new PhonePrefer("HOT S6352",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("HR568", new PhonePrefer("HR568",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HR588", new PhonePrefer("HR588",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("HS-EG970", new PhonePrefer("HS-EG970",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("HS-EG980", new PhonePrefer("HS-EG980",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("HS-T818", new PhonePrefer("HS-T818",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HS-T830", new PhonePrefer("HS-T830",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("HS-T9", new PhonePrefer("HS-T9",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HS-T909", new PhonePrefer("HS-T909",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("HS-T929", new PhonePrefer("HS-T929",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("HS-T959", new PhonePrefer("HS-T959",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("HS-T96", new PhonePrefer("HS-T96",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HS-T966", new PhonePrefer("HS-T966",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("HS-U860", new PhonePrefer("HS-U860",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("HS-U929", new PhonePrefer("HS-U929",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("HS-U930", new PhonePrefer("HS-U930",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("HS-U936", new PhonePrefer("HS-U936",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("HS-U950", new PhonePrefer("HS-U950",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HS-U958", new PhonePrefer("HS-U958",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HS-U971", new PhonePrefer("HS-U971",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HT-I619", new PhonePrefer("HT-I619",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HT-I736", new PhonePrefer("HT-I736",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HT-I756", new PhonePrefer("HT-I756",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HT-I918", new PhonePrefer("HT-I918",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// HTC-named keys from here on pass brand undefined, unlike the HTC group above.
		put("HTC 5088", new PhonePrefer("HTC 5088",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("HTC 609d", new PhonePrefer("HTC 609d",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("HTC 801e", new PhonePrefer("HTC 801e",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("HTC 8060", new PhonePrefer("HTC 8060",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("HTC 8088", new PhonePrefer("HTC 8088",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// Both booleans false with 100 for the sixth and seventh arguments.
		put("HTC Bee", new PhonePrefer("HTC Bee",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 100, 100, 1));
		put("HTC D310w", new PhonePrefer("HTC D310w",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("HTC D516w", new PhonePrefer("HTC D516w",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HTC D816e", new PhonePrefer("HTC D816e",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HTC D816t", new PhonePrefer("HTC D816t",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HTC D816w", new PhonePrefer("HTC D816w",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Separate from HTC Desire S above; this shorter key gets its own short-form entry.
		put("HTC Desire", new PhonePrefer("HTC Desire",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("HTC EVO 3D X515m", new PhonePrefer("HTC EVO 3D X515m",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HTC M8d", new PhonePrefer("HTC M8d",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HTC M8Sd", new PhonePrefer("HTC M8Sd",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HTC M8St", new PhonePrefer("HTC M8St",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HTC M8Sw", new PhonePrefer("HTC M8Sw",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HTC M8t", new PhonePrefer("HTC M8t",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HTC M8w", new PhonePrefer("HTC M8w",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HTC One V", new PhonePrefer("HTC One V",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HTC Raider X710e", new PhonePrefer("HTC Raider X710e",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// A long key holding spaces throughout; it differs from the Sensation XE key above.
		put("HTC Sensation XL with Beats Audio X315e", new PhonePrefer("HTC Sensation XL with Beats Audio X315e",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("HTC T320e", new PhonePrefer("HTC T320e",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Separate from HTC T328w above, with brand undefined and first boolean true.
		put("HTC T328d", new PhonePrefer("HTC T328d",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// Third member of the HTC T528 family: T528t, T528d and T528w are three distinct keys with
		// different argument lists.
		put("HTC T528w", new PhonePrefer("HTC T528w",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HTC Vision", new PhonePrefer("HTC Vision",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Uses an underscore, so it does not match HTC 7060 with a space.
		put("HTC_7060", new PhonePrefer("HTC_7060",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("HUAWEI B199", new PhonePrefer("HUAWEI B199",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HUAWEI C199", new PhonePrefer("HUAWEI C199",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// The plus sign makes this key distinct from C8650 and HUAWEI C8650.
		put("HUAWEI C8650+", new PhonePrefer("HUAWEI C8650+",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("HUAWEI C8810", new PhonePrefer("HUAWEI C8810",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("HUAWEI C8812E", new PhonePrefer("HUAWEI C8812E",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HUAWEI C8816D", new PhonePrefer("HUAWEI C8816D",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HUAWEI C8825D", new PhonePrefer("HUAWEI C8825D",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HUAWEI C8950D", new PhonePrefer("HUAWEI C8950D",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HUAWEI D2-6070", new PhonePrefer("HUAWEI D2-6070",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("HUAWEI G521-L076", new PhonePrefer("HUAWEI G521-L076",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HUAWEI G6-C00", new PhonePrefer("HUAWEI G6-C00",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HUAWEI G6-U00", new PhonePrefer("HUAWEI G6-U00",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HUAWEI G610-T11", new PhonePrefer("HUAWEI G610-T11",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("HUAWEI G616-L076", new PhonePrefer("HUAWEI G616-L076",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HUAWEI G630-T00", new PhonePrefer("HUAWEI G630-T00",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("HUAWEI G630-U00", new PhonePrefer("HUAWEI G630-U00",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HUAWEI G660-L075", new PhonePrefer("HUAWEI G660-L075",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HUAWEI G730-L075", new PhonePrefer("HUAWEI G730-L075",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HUAWEI G730-U30", new PhonePrefer("HUAWEI G730-U30",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HUAWEI MT7-TL10", new PhonePrefer("HUAWEI MT7-TL10",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HUAWEI P7-L07", new PhonePrefer("HUAWEI P7-L07",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HUAWEI T8828", new PhonePrefer("HUAWEI T8828",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("HUAWEI T8833", new PhonePrefer("HUAWEI T8833",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("HUAWEI U8661", new PhonePrefer("HUAWEI U8661",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// Second put for this key. It replaces the HuaWei-brand object stored earlier with this
		// undefined-brand one, and the earlier object is discarded. The other arguments are the
		// same, so only the brand changes for lookups.
		put("HUAWEI U8825D", new PhonePrefer("HUAWEI U8825D",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HUAWEI U9510", new PhonePrefer("HUAWEI U9510",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("HUAWEI Y210-0010", new PhonePrefer("HUAWEI Y210-0010",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments with both booleans true.
		put("HUAWEI Y523-L076", new PhonePrefer("HUAWEI Y523-L076",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("HUAWEI Y610-U00", new PhonePrefer("HUAWEI Y610-U00",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HW-N80W", new PhonePrefer("HW-N80W",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// First boolean true, second false.
		put("HYUNDAI H6", new PhonePrefer("HYUNDAI H6",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("HYUNDAI H9", new PhonePrefer("HYUNDAI H9",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("HYUNDAI T20", new PhonePrefer("HYUNDAI T20",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("HYUNDAI T28", new PhonePrefer("HYUNDAI T28",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("i300t", new PhonePrefer("i300t",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("i380w", new PhonePrefer("i380w",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("I828", new PhonePrefer("I828",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// Very short key; lookups still need the exact lower-case i9.
		put("i9", new PhonePrefer("i9",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("i90_u", new PhonePrefer("i90_u",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("i92", new PhonePrefer("i92",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("i93", new PhonePrefer("i93",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		// First boolean true, second false, and 100 for the sixth and seventh arguments.
		put("i96T", new PhonePrefer("i96T",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 100, 100, 1));
		put("intki E99", new PhonePrefer("intki E99",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("IUSAI US6", new PhonePrefer("IUSAI US6",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("IUSAI US8", new PhonePrefer("IUSAI US8",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("IUSAI X5", new PhonePrefer("IUSAI X5",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("J930", new PhonePrefer("J930",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("JXD-P3000", new PhonePrefer("JXD-P3000",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("JXD-T9000", new PhonePrefer("JXD-T9000",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("k-free F2", new PhonePrefer("k-free F2",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("k-free F3", new PhonePrefer("k-free F3",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("K-Touch C666t", new PhonePrefer("K-Touch C666t",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("K-Touch C960t", new PhonePrefer("K-Touch C960t",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("K-Touch C980t", new PhonePrefer("K-Touch C980t",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("K-Touch C986t", new PhonePrefer("K-Touch C986t",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("K-Touch C988t", new PhonePrefer("K-Touch C988t",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("K-Touch E619", new PhonePrefer("K-Touch E619",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments with both booleans true.
		put("K-Touch Kis 2w", new PhonePrefer("K-Touch Kis 2w",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("K-Touch Kis 3", new PhonePrefer("K-Touch Kis 3",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("K-Touch L810", new PhonePrefer("K-Touch L810",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("K-Touch T660", new PhonePrefer("K-Touch T660",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("K-Touch T780", new PhonePrefer("K-Touch T780",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// The plus sign makes this key separate from K-Touch T780.
		put("K-Touch T780+", new PhonePrefer("K-Touch T780+",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("K-Touch T789", new PhonePrefer("K-Touch T789",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("K-Touch T800C", new PhonePrefer("K-Touch T800C",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("K-Touch T82", new PhonePrefer("K-Touch T82",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("K-Touch T85", new PhonePrefer("K-Touch T85",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("K-Touch T85+", new PhonePrefer("K-Touch T85+",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("K-Touch T87", new PhonePrefer("K-Touch T87",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("K-Touch T90", new PhonePrefer("K-Touch T90",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("K-Touch T91", new PhonePrefer("K-Touch T91",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("K-Touch T93", new PhonePrefer("K-Touch T93",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// The space inside Tou ch is part of the key, so the same words without it would not
		// match.
		put("K-Touch Tou ch 1", new PhonePrefer("K-Touch Tou ch 1",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("K-Touch Tou ch 2w", new PhonePrefer("K-Touch Tou ch 2w",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("K-Touch U80t", new PhonePrefer("K-Touch U80t",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("K-Touch U81t", new PhonePrefer("K-Touch U81t",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("K-Touch U86", new PhonePrefer("K-Touch U86",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("K-Touch V9", new PhonePrefer("K-Touch V9",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("K-Touch W619", new PhonePrefer("K-Touch W619",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("K-Touch W71", new PhonePrefer("K-Touch W71",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("K-Touch W96", new PhonePrefer("K-Touch W96",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("K-Touch W98", new PhonePrefer("K-Touch W98",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("K3", new PhonePrefer("K3",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("K528t", new PhonePrefer("K528t",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("K8009", new PhonePrefer("K8009",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("KONKA V916", new PhonePrefer("KONKA V916",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("KONKA V926", new PhonePrefer("KONKA V926",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("KPT A6T", new PhonePrefer("KPT A6T",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("KXD I9300", new PhonePrefer("KXD I9300",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("KXD I9305", new PhonePrefer("KXD I9305",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("KXD N7100", new PhonePrefer("KXD N7100",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("L-S4", new PhonePrefer("L-S4",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("L35h", new PhonePrefer("L35h",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("L39h", new PhonePrefer("L39h",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("L50t", new PhonePrefer("L50t",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("L8001", new PhonePrefer("L8001",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("L808", new PhonePrefer("L808",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("L810", new PhonePrefer("L810",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Repeats the earlier DESAY TS1018 put with identical arguments. The map replaces the
		// stored object with this equal-valued new one and leaves the entry in its original place.
		put("DESAY TS1018", new PhonePrefer("DESAY TS1018",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("L827", new PhonePrefer("L827",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Lenovo-named keys in this block use brand undefined; the Lenovo group above passes the
		// Lenovo brand.
		put("Lenovo A228t", new PhonePrefer("Lenovo A228t",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("Lenovo A238t", new PhonePrefer("Lenovo A238t",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("Lenovo A300", new PhonePrefer("Lenovo A300",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("Lenovo A300t", new PhonePrefer("Lenovo A300t",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Lenovo A305e", new PhonePrefer("Lenovo A305e",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Lenovo A318t", new PhonePrefer("Lenovo A318t",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("Lenovo A320t", new PhonePrefer("Lenovo A320t",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		// 100 for both the sixth and seventh arguments with both booleans true.
		put("Lenovo A358t", new PhonePrefer("Lenovo A358t",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("Lenovo A360t", new PhonePrefer("Lenovo A360t",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("Lenovo A366t", new PhonePrefer("Lenovo A366t",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("Lenovo A380t", new PhonePrefer("Lenovo A380t",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("Lenovo A390e", new PhonePrefer("Lenovo A390e",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("Lenovo A398t", new PhonePrefer("Lenovo A398t",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Lenovo A399", new PhonePrefer("Lenovo A399",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("Lenovo A530", new PhonePrefer("Lenovo A530",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("Lenovo A560", new PhonePrefer("Lenovo A560",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Lenovo A580", new PhonePrefer("Lenovo A580",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("Lenovo A586", new PhonePrefer("Lenovo A586",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Lenovo A60", new PhonePrefer("Lenovo A60",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("Lenovo A606", new PhonePrefer("Lenovo A606",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("Lenovo A678t", new PhonePrefer("Lenovo A678t",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// First boolean true, second false, and 100 for the sixth and seventh arguments.
		put("Lenovo A688t", new PhonePrefer("Lenovo A688t",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 100, 100, 1));
		put("Lenovo A768t", new PhonePrefer("Lenovo A768t",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Lenovo A780", new PhonePrefer("Lenovo A780",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("Lenovo A789", new PhonePrefer("Lenovo A789",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("Lenovo A798t", new PhonePrefer("Lenovo A798t",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("Lenovo K800", new PhonePrefer("Lenovo K800",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Lenovo K910e", new PhonePrefer("Lenovo K910e",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Lenovo K920", new PhonePrefer("Lenovo K920",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Lenovo P700i", new PhonePrefer("Lenovo P700i",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("Lenovo S2-38AH0", new PhonePrefer("Lenovo S2-38AH0",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Lenovo S668t", new PhonePrefer("Lenovo S668t",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("Lenovo S968t", new PhonePrefer("Lenovo S968t",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("lephone A09", new PhonePrefer("lephone A09",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("lephone A100", new PhonePrefer("lephone A100",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("lephone T535", new PhonePrefer("lephone T535",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("lephone T588", new PhonePrefer("lephone T588",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("lephone T680", new PhonePrefer("lephone T680",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("lephone T708", new PhonePrefer("lephone T708",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Lephone_TD9268", new PhonePrefer("Lephone_TD9268",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("LG-E975", new PhonePrefer("LG-E975",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("LG-F160", new PhonePrefer("LG-F160",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("LG-LU6200", new PhonePrefer("LG-LU6200",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("LG-P350", new PhonePrefer("LG-P350",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("LG-P355", new PhonePrefer("LG-P355",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("LG-P920", new PhonePrefer("LG-P920",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("LG-P930", new PhonePrefer("LG-P930",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("LG-P970", new PhonePrefer("LG-P970",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("LG-P990", new PhonePrefer("LG-P990",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("LG-SU870", new PhonePrefer("LG-SU870",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("LG500", new PhonePrefer("LG500",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("LG600", new PhonePrefer("LG600",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// The LNV- prefix makes these separate keys from plain Lenovo ones.
		put("LNV-Lenovo A375e", new PhonePrefer("LNV-Lenovo A375e",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("LNV-Lenovo_A560e", new PhonePrefer("LNV-Lenovo_A560e",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("Lovme-X15", new PhonePrefer("Lovme-X15",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Lovme-X22", new PhonePrefer("Lovme-X22",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("LT15i", new PhonePrefer("LT15i",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("LT18i", new PhonePrefer("LT18i",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("LT25c", new PhonePrefer("LT25c",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("LT25i", new PhonePrefer("LT25i",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Separate from LT26ii in the Sony group; this one has brand undefined and short form.
		put("LT26i", new PhonePrefer("LT26i",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("LT26w", new PhonePrefer("LT26w",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("LT28h", new PhonePrefer("LT28h",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("LT28i", new PhonePrefer("LT28i",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("LT30p", new PhonePrefer("LT30p",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("M1", new PhonePrefer("M1",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("M35c", new PhonePrefer("M35c",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("M35t", new PhonePrefer("M35t",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("M36h", new PhonePrefer("M36h",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("M5", new PhonePrefer("M5",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("M516", new PhonePrefer("M516",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("M51w", new PhonePrefer("M51w",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("M7007", new PhonePrefer("M7007",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("M701", new PhonePrefer("M701",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("MALATA I60", new PhonePrefer("MALATA I60",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("MALATA I8", new PhonePrefer("MALATA I8",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("MALATA TD60", new PhonePrefer("MALATA TD60",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("MALATA TD81", new PhonePrefer("MALATA TD81",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("MASTONE G13", new PhonePrefer("MASTONE G13",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("MASTONE G15", new PhonePrefer("MASTONE G15",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("MASTONE G9", new PhonePrefer("MASTONE G9",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("MB886", new PhonePrefer("MB886",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("ME865", new PhonePrefer("ME865",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("MFT", new PhonePrefer("MFT",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("MK16i", new PhonePrefer("MK16i",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("MT11i", new PhonePrefer("MT11i",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("MT15i", new PhonePrefer("MT15i",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("MT680", new PhonePrefer("MT680",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("Mytel U58", new PhonePrefer("Mytel U58",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("N1T", new PhonePrefer("N1T",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("N629", new PhonePrefer("N629",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("neken NX", new PhonePrefer("neken NX",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("Newpostcom_N626", new PhonePrefer("Newpostcom_N626",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// First boolean true, second false.
		put("Nexus One", new PhonePrefer("Nexus One",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("Nexus S", new PhonePrefer("Nexus S",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("NOAIN T908", new PhonePrefer("NOAIN T908",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("NOAIN T918", new PhonePrefer("NOAIN T918",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Nokia_X", new PhonePrefer("Nokia_X",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("NOMI N1", new PhonePrefer("NOMI N1",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("OBEE K999", new PhonePrefer("OBEE K999",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("OBEE V8", new PhonePrefer("OBEE V8",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("OBEE V9", new PhonePrefer("OBEE V9",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("OONE T85", new PhonePrefer("OONE T85",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("OPSSON D1", new PhonePrefer("OPSSON D1",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("OUKI OKA35", new PhonePrefer("OUKI OKA35",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("PC36100", new PhonePrefer("PC36100",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("PHICOMM C230w", new PhonePrefer("PHICOMM C230w",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("PHICOMM i508", new PhonePrefer("PHICOMM i508",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Philips T539", new PhonePrefer("Philips T539",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Philips W8355", new PhonePrefer("Philips W8355",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("Pioneer E70w", new PhonePrefer("Pioneer E70w",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Pioneer E81c", new PhonePrefer("Pioneer E81c",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Pioneer E90w", new PhonePrefer("Pioneer E90w",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("PT-168", new PhonePrefer("PT-168",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("PT66", new PhonePrefer("PT66",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("PULID T7", new PhonePrefer("PULID T7",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("QXH TD999", new PhonePrefer("QXH TD999",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("R6007", new PhonePrefer("R6007",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("R7007", new PhonePrefer("R7007",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("R803", new PhonePrefer("R803",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("R817T", new PhonePrefer("R817T",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments with first boolean false.
		put("R831S", new PhonePrefer("R831S",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("R833T", new PhonePrefer("R833T",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("REDGOO L168", new PhonePrefer("REDGOO L168",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("RuiTel-6801", new PhonePrefer("RuiTel-6801",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("S1", new PhonePrefer("S1",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("S8600", new PhonePrefer("S8600",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("SAF-Philips D633", new PhonePrefer("SAF-Philips D633",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("SAGA A806", new PhonePrefer("SAGA A806",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SAGA X1", new PhonePrefer("SAGA X1",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Lower-case i after SCH-, while SCH-I519 below uses upper case; each spelling is its own
		// key.
		put("SCH-i509", new PhonePrefer("SCH-i509",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SCH-I519", new PhonePrefer("SCH-I519",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SCH-i569", new PhonePrefer("SCH-i569",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SCH-i579", new PhonePrefer("SCH-i579",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SCH-i589", new PhonePrefer("SCH-i589",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SCH-I619", new PhonePrefer("SCH-I619",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("SCH-I679", new PhonePrefer("SCH-I679",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SCH-I739", new PhonePrefer("SCH-I739",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SCH-I829", new PhonePrefer("SCH-I829",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("SCH-I919U", new PhonePrefer("SCH-I919U",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SCH-i929", new PhonePrefer("SCH-i929",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SCH-P709", new PhonePrefer("SCH-P709",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SGH-I897", new PhonePrefer("SGH-I897",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("SH837U", new PhonePrefer("SH837U",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("SHV-E120L", new PhonePrefer("SHV-E120L",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("simdo D920", new PhonePrefer("simdo D920",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SM-G3502C", new PhonePrefer("SM-G3502C",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SM-G3502I", new PhonePrefer("SM-G3502I",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SM-G3508", new PhonePrefer("SM-G3508",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SM-G3588V", new PhonePrefer("SM-G3588V",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SM-G3812", new PhonePrefer("SM-G3812",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("SM-G3818", new PhonePrefer("SM-G3818",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SM-G7106", new PhonePrefer("SM-G7106",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SM-G9006V", new PhonePrefer("SM-G9006V",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SM-G9009W", new PhonePrefer("SM-G9009W",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Separate from the Samsung-brand SM-N9006 and SM-N9002 above.
		put("SM-N9005", new PhonePrefer("SM-N9005",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SM-N9008", new PhonePrefer("SM-N9008",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SM-N9009", new PhonePrefer("SM-N9009",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SM-T2558", new PhonePrefer("SM-T2558",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SM701", new PhonePrefer("SM701",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SONIC", new PhonePrefer("SONIC",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("ST18i", new PhonePrefer("ST18i",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ST25i", new PhonePrefer("ST25i",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ST26i", new PhonePrefer("ST26i",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Sun A700", new PhonePrefer("Sun A700",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Sun A750", new PhonePrefer("Sun A750",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("Sun B660", new PhonePrefer("Sun B660",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("SZF TD188", new PhonePrefer("SZF TD188",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("T-smart D18", new PhonePrefer("T-smart D18",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("T-smart D28", new PhonePrefer("T-smart D28",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("T-smart D28X", new PhonePrefer("T-smart D28X",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("T-smart D58", new PhonePrefer("T-smart D58",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("T-smart D58X", new PhonePrefer("T-smart D58X",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("T-smart D608", new PhonePrefer("T-smart D608",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("T-smart D68X", new PhonePrefer("T-smart D68X",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("T-smart D98X", new PhonePrefer("T-smart D98X",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("T-smart L828", new PhonePrefer("T-smart L828",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("T-smart L838", new PhonePrefer("T-smart L838",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("T118A", new PhonePrefer("T118A",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("T118B", new PhonePrefer("T118B",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("T350", new PhonePrefer("T350",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("T520", new PhonePrefer("T520",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("T525", new PhonePrefer("T525",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("T550", new PhonePrefer("T550",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("T580", new PhonePrefer("T580",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("T700", new PhonePrefer("T700",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("T805A", new PhonePrefer("T805A",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("T828", new PhonePrefer("T828",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("T8620", new PhonePrefer("T8620",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("T868", new PhonePrefer("T868",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("T878", new PhonePrefer("T878",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("T9500", new PhonePrefer("T9500",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("T9600", new PhonePrefer("T9600",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("TC68", new PhonePrefer("TC68",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("TCL E928", new PhonePrefer("TCL E928",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("TCL H900M", new PhonePrefer("TCL H900M",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("TCL J310", new PhonePrefer("TCL J310",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("TCL J320T", new PhonePrefer("TCL J320T",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("TCL J326T", new PhonePrefer("TCL J326T",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("TCL J616T", new PhonePrefer("TCL J616T",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("TCL J620", new PhonePrefer("TCL J620",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("TCL J706T", new PhonePrefer("TCL J706T",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("TCL J720", new PhonePrefer("TCL J720",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("TCL J738M", new PhonePrefer("TCL J738M",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("TCL J900T", new PhonePrefer("TCL J900T",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("TCL P331M", new PhonePrefer("TCL P331M",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("TCL S500", new PhonePrefer("TCL S500",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("TCL S700", new PhonePrefer("TCL S700",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("TCL S710", new PhonePrefer("TCL S710",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("TCL S826L", new PhonePrefer("TCL S826L",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("TCL S900", new PhonePrefer("TCL S900",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("TCL S950T", new PhonePrefer("TCL S950T",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("TCL Y910", new PhonePrefer("TCL Y910",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// No space between TCL and W989, unlike the other TCL keys.
		put("TCLW989", new PhonePrefer("TCLW989",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("TCL_J305T", new PhonePrefer("TCL_J305T",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("TD136", new PhonePrefer("TD136",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("TD518", new PhonePrefer("TD518",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("TD569", new PhonePrefer("TD569",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("TD6666", new PhonePrefer("TD6666",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("TD800", new PhonePrefer("TD800",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("TD9229", new PhonePrefer("TD9229",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("TF-T668", new PhonePrefer("TF-T668",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("TF-T668S", new PhonePrefer("TF-T668S",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("TF-T698", new PhonePrefer("TF-T698",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("TF-T998", new PhonePrefer("TF-T998",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("TG88", new PhonePrefer("TG88",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("ThL T2", new PhonePrefer("ThL T2",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ThL V11", new PhonePrefer("ThL V11",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("ThL W2", new PhonePrefer("ThL W2",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// Separate from K-Touch E619 above; the TY- prefix, underscore and plus sign are all part
		// of this key.
		put("TY-K-Touch_E619+", new PhonePrefer("TY-K-Touch_E619+",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("U1205", new PhonePrefer("U1205",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("U705T", new PhonePrefer("U705T",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("U705W", new PhonePrefer("U705W",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("U8800Pro", new PhonePrefer("U8800Pro",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("U8818", new PhonePrefer("U8818",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("U9500", new PhonePrefer("U9500",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("U9500E", new PhonePrefer("U9500E",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("UNC-TD300", new PhonePrefer("UNC-TD300",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// The literal string unknown is an ordinary key here; get returns this object only when
		// asked for exactly that string.
		put("unknown", new PhonePrefer("unknown",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("V5320", new PhonePrefer("V5320",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("V615", new PhonePrefer("V615",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("V913", new PhonePrefer("V913",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("V915", new PhonePrefer("V915",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("V917", new PhonePrefer("V917",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("V923", new PhonePrefer("V923",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("V927", new PhonePrefer("V927",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("V931", new PhonePrefer("V931",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("V932", new PhonePrefer("V932",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("V936", new PhonePrefer("V936",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("V957", new PhonePrefer("V957",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("V966", new PhonePrefer("V966",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("V976", new PhonePrefer("V976",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("V980", new PhonePrefer("V980",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("V983", new PhonePrefer("V983",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("V985", new PhonePrefer("V985",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("VEION T3", new PhonePrefer("VEION T3",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("vivo S11t", new PhonePrefer("vivo S11t",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("vivo S3", new PhonePrefer("vivo S3",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("vivo S7i(t)", new PhonePrefer("vivo S7i(t)",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("vivo V1", new PhonePrefer("vivo V1",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("vivo V2", new PhonePrefer("vivo V2",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("vivo X1", new PhonePrefer("vivo X1",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("vivo X1St", new PhonePrefer("vivo X1St",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// First boolean true, second false; the key holds an inner space.
		put("vivo X3S W", new PhonePrefer("vivo X3S W",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("vivo X3t", new PhonePrefer("vivo X3t",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("vivo X5L", new PhonePrefer("vivo X5L",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("vivo X710F", new PhonePrefer("vivo X710F",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("vivo Xplay3S", new PhonePrefer("vivo Xplay3S",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("vivo Xshot", new PhonePrefer("vivo Xshot",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// Separate from vivo Y11t below and from the vivo Y11 entry in the BuBuGao group.
		put("vivo Y11i T", new PhonePrefer("vivo Y11i T",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("vivo Y11t", new PhonePrefer("vivo Y11t",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("vivo Y13", new PhonePrefer("vivo Y13",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("vivo Y17W", new PhonePrefer("vivo Y17W",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("vivo Y18L", new PhonePrefer("vivo Y18L",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("vivo Y22", new PhonePrefer("vivo Y22",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("vivo Y622", new PhonePrefer("vivo Y622",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("vollo Vk100", new PhonePrefer("vollo Vk100",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("vollo Vk202", new PhonePrefer("vollo Vk202",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("VOTO VT818", new PhonePrefer("VOTO VT818",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("VOTO VT898", new PhonePrefer("VOTO VT898",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("VT808", new PhonePrefer("VT808",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("vtel X5", new PhonePrefer("vtel X5",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("Wishway S100", new PhonePrefer("Wishway S100",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("WT19i", new PhonePrefer("WT19i",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// First boolean true, second false.
		put("X10i", new PhonePrefer("X10i",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("X7", new PhonePrefer("X7",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("X9007", new PhonePrefer("X9007",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("X905", new PhonePrefer("X905",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("X909", new PhonePrefer("X909",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("XT1055", new PhonePrefer("XT1055",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// First boolean true, second false.
		put("XT390", new PhonePrefer("XT390",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("XT531", new PhonePrefer("XT531",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("XT535", new PhonePrefer("XT535",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("XT536", new PhonePrefer("XT536",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// Both booleans false with 100 for the sixth and seventh arguments.
		put("XT550", new PhonePrefer("XT550",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 100, 100, 1));
		put("XT615", new PhonePrefer("XT615",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("XT885", new PhonePrefer("XT885",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("XT889", new PhonePrefer("XT889",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("XT925", new PhonePrefer("XT925",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("YTONE L919", new PhonePrefer("YTONE L919",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("YTONE L988", new PhonePrefer("YTONE L988",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments.
		put("YTONE L999", new PhonePrefer("YTONE L999",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		// 100 for both the sixth and seventh arguments with both booleans true.
		put("YUSUN L22", new PhonePrefer("YUSUN L22",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("YUSUN L63", new PhonePrefer("YUSUN L63",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("YUSUN L88", new PhonePrefer("YUSUN L88",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("YUSUN T22", new PhonePrefer("YUSUN T22",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("YUSUN T29", new PhonePrefer("YUSUN T29",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("YUSUN T30", new PhonePrefer("YUSUN T30",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("YUSUN T31", new PhonePrefer("YUSUN T31",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("YUSUN T60", new PhonePrefer("YUSUN T60",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ZLT E03", new PhonePrefer("ZLT E03",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ZORA T6", new PhonePrefer("ZORA T6",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ZT300", new PhonePrefer("ZT300",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// Second put for ZTE N5. The ZTE-brand long-form object from the ZTE group is replaced by
		// this undefined-brand short form with first boolean false, so get returns this object.
		// The key keeps its original position in iteration order.
		put("ZTE N5", new PhonePrefer("ZTE N5",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ZTE N880F", new PhonePrefer("ZTE N880F",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ZTE N880G", new PhonePrefer("ZTE N880G",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ZTE N881E", new PhonePrefer("ZTE N881E",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ZTE N970", new PhonePrefer("ZTE N970",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments with both booleans true.
		put("ZTE Q507T", new PhonePrefer("ZTE Q507T",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		// Passes brand ZTE although it sits in the undefined-brand block.
		put("ZTE Q802T", new PhonePrefer("ZTE Q802T",PhonePrefer.PhoneBrand.ZTE,
				null, false, true, 100, 100, 1));
		put("ZTE U5S", new PhonePrefer("ZTE U5S",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("ZTE U788", new PhonePrefer("ZTE U788",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("ZTE U795+", new PhonePrefer("ZTE U795+",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("ZTE U807N", new PhonePrefer("ZTE U807N",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// This key is put again a few entries below with identical arguments; the later put
		// replaces the object and keeps this position.
		put("ZTE U880E", new PhonePrefer("ZTE U880E",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("ZTE U880F1", new PhonePrefer("ZTE U880F1",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("ZTE U885", new PhonePrefer("ZTE U885",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("ZTE U887", new PhonePrefer("ZTE U887",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("ZTE U889", new PhonePrefer("ZTE U889",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ZTE U930", new PhonePrefer("ZTE U930",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ZTE U935", new PhonePrefer("ZTE U935",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		put("ZTE U960s2", new PhonePrefer("ZTE U960s2",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("ZTE U960s3", new PhonePrefer("ZTE U960s3",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// 100 for both the sixth and seventh arguments with both booleans true.
		put("ZTE V5S", new PhonePrefer("ZTE V5S",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 100, 100, 1));
		put("ZTE V788D", new PhonePrefer("ZTE V788D",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("ZTE V889D", new PhonePrefer("ZTE V889D",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ZTE V889F", new PhonePrefer("ZTE V889F",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		put("ZTE V988", new PhonePrefer("ZTE V988",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 100, 100, 1));
		// First boolean true, second false; the ZTE-C prefix keys below share these values.
		put("ZTE-C N760", new PhonePrefer("ZTE-C N760",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("ZTE-C N880", new PhonePrefer("ZTE-C N880",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("ZTE-C N880S", new PhonePrefer("ZTE-C N880S",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("ZTE-T U960", new PhonePrefer("ZTE-T U960",PhonePrefer.PhoneBrand.undefined,
				null, false, true, 50, 50, 1));
		put("ZTE-T U960s", new PhonePrefer("ZTE-T U960s",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// The ZTE-U prefix makes these separate keys from the ZTE-C ones above.
		put("ZTE-U V760", new PhonePrefer("ZTE-U V760",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("ZTE-U V880", new PhonePrefer("ZTE-U V880",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		put("ZTE-U V960", new PhonePrefer("ZTE-U V960",PhonePrefer.PhoneBrand.undefined,
				null, true, false, 50, 50, 1));
		// Last entry of the alphabetical run; the remaining puts come after it out of order.
		put("ZUOKU", new PhonePrefer("ZUOKU",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// Added after the alphabetical run. Because LinkedHashMap keeps insertion order, it
		// iterates after ZUOKU rather than beside DATANG S18.
		put("DATANG S19", new PhonePrefer("DATANG S19",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		put("Lenovo A698t", new PhonePrefer("Lenovo A698t",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// Second put of ZTE U880E with the same arguments. It replaces the stored object with an
		// equal-valued one and leaves the earlier position unchanged.
		put("ZTE U880E", new PhonePrefer("ZTE U880E",PhonePrefer.PhoneBrand.undefined,
				null, false, false, 50, 50, 1));
		// Passes brand HuaWei although it comes after the undefined-brand block.
		put("HUAWEI G750-T01", new PhonePrefer("HUAWEI G750-T01",PhonePrefer.PhoneBrand.HuaWei,
				null, true, true, 50, 50, 1));
		put("MOMO93G", new PhonePrefer("MOMO93G",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// Passes brand Lenovo in short form with both booleans true.
		put("Lenovo S5000-H", new PhonePrefer("Lenovo S5000-H",PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1));
		put("U27GT-S", new PhonePrefer("U27GT-S",PhonePrefer.PhoneBrand.undefined,
				null, true, true, 50, 50, 1));
		// Passes brand Hisense, like HS-T958 at the top, while the other HS- keys in the block use
		// undefined.
		put("HS-T980", new PhonePrefer("HS-T980", PhonePrefer.PhoneBrand.Hisense, null, true, true, 50, 50, 1));
		// The last put. It is the final new key in iteration order, and the map is complete once
		// it returns.
		put("Lenovo A3300-T",
				new PhonePrefer("Lenovo A3300-T", PhonePrefer.PhoneBrand.Lenovo, null, true, true, 50, 50, 1));
	}
}
