/*
 * Builds a lookup table from device model strings to PhonePrefer settings objects, filled entirely
 * by an instance initializer that runs every time the map is constructed. Lookups go through the
 * inherited get with the exact model string; nothing here normalises case, spaces, hyphens or
 * underscores, so a caller's string must match a key character for character. Every value is a new
 * PhonePrefer built from positional arguments in one of three shapes: an eight-argument short
 * form, a nineteen-argument long form, or the long form with two more arguments. The puts run top
 * to bottom, so when a key is put twice the later value is the one kept, while the key keeps the
 * iteration position of its first insertion.
 */
package com.renveZa.config;

import java.util.LinkedHashMap;

import com.renveZa.config.PhonePrefer.PhoneBrand;

/**
 * Package-private, so only code in this package can create it. No constructor is declared, so the
 * implicit one first calls LinkedHashMap's no-argument constructor and then runs the initializer
 * block below. The table is therefore complete before construction returns, and each instance gets
 * its own set of PhonePrefer objects. The class adds no methods: every read and write goes through
 * the inherited LinkedHashMap API, which is unsynchronized and stays mutable, so a caller can
 * still put or remove entries afterwards.
 */
class PhonePreferMap extends LinkedHashMap<String, PhonePrefer> {

	{
		// The initializer calls this instance's put once per statement, in source order. This
		// first entry uses the longest argument list, the nineteen long-form arguments followed by
		// an extra boolean, here true, and an extra int, here 2. Only a few entries pass these two
		// trailing values. Java picks the overload by argument count, so dropping them from an
		// entry silently switches it to the nineteen-argument constructor and whatever that
		// overload does for the missing values.
		put("M351", new PhonePrefer("M351", PhoneBrand.Meizu, null , false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition,false,true, 2));
		// Reference layout for the nineteen-argument form: key, brand constant, optional text, two
		// booleans, three ints, three more ints, the two defaultminSampleNumOf constants, a pair
		// of shorts, two ints, a RecordPositon value and a final boolean. All of it is positional,
		// so swapping two neighbouring ints or booleans still compiles and quietly changes the
		// stored settings. This entry's short pair is 8000 and -8000, while most long-form entries
		// pass 1500 and -1500.
		put("M040", new PhonePrefer("M040", PhoneBrand.Meizu, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)8000, (short)-8000,0, 0, PhonePrefer.defaultRecordPosition,false));
		// Short eight-argument form: key, brand constant, text, two booleans and three ints. The
		// values that the long form spells out are left to this overload of the PhonePrefer
		// constructor. Rewriting an entry from one form to the other can therefore change more
		// than the arguments visible on the page, and the two forms should not be treated as
		// interchangeable without comparing them.
		put("HS-T958", new PhonePrefer("HS-T958", PhoneBrand.Hisense, null, true,true,50,50,1));


		// These put calls invoke the overridable put while the object is still being constructed.
		// A subclass that overrode put would have its override run here, before the subclass's own
		// field initializers. The key contains a digit run and a single space, both part of the
		// exact lookup string. Both booleans are false, one of the less common combinations among
		// short-form entries.
		put("3GNET T800", new PhonePrefer("3GNET T800", PhoneBrand.TianYu, null, false,false,50,50,1));
		
		// Short form with both booleans true and the usual 50, 50, 1 ints. Spacing between
		// arguments differs from entry to entry throughout the initializer. It has no effect on
		// the compiled calls, so formatting differences between otherwise equal entries mean
		// nothing.
		put("GN708T", new PhonePrefer("GN708T", PhoneBrand.Gionee, null, true,true, 50, 50, 1));
		

		// Long form that matches the most common long-form values except for the first boolean
		// being true. Those common values are false, true, then ints 50, 50, 1 and 0, 50, 50, the
		// two shared default constants, shorts 1500 and -1500, ints 0 and 0, defaultRecordPosition
		// and false. Holding a new entry against that baseline is the quickest way to see which
		// positions it actually changes.
		put("PadFone 2", new PhonePrefer("PadFone 2", PhoneBrand.Asus, null, true,true, 50, 50, 1,0, 50, 50, PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition,false));
		
		
		// The key is a bare model code with no brand prefix. The brand comes only from the second
		// argument, so entries tagged with the same brand constant can use unrelated key styles.
		// While these puts run the table grows from the default 16 buckets: at load factor 0.75
		// the threshold is 12, so the thirteenth distinct key doubles the table to 32 and
		// rehashes. Each later doubling works the same way.
		put("XT883", new PhonePrefer("XT883", PhoneBrand.Motorola, null, true,true, 50, 50, 1));
		// The (short) casts hand the constructor short values. Java's method-invocation conversion
		// never narrows an int constant, so if these parameters are short, bare literals would
		// fail to compile. Any value must stay within -32768 to 32767: for example, (short)40000
		// would wrap to 40000 - 65536 = -25536. The cast in (short)-1500 applies to the already
		// negated literal, giving -1500.
		put("DROID2 GLOBAL", new PhonePrefer("DROID2 GLOBAL", PhoneBrand.Motorola, null, false,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition,false));
		// Matches the common long-form values except that the first boolean is true. Entries under
		// this brand constant switch between true and false in that slot, and between the short
		// and long forms, so each entry has to be read on its own rather than inferred from its
		// neighbours.
		put("XT531", new PhonePrefer("XT531", PhoneBrand.Motorola, null, true,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,0,0, PhonePrefer.defaultRecordPosition,false));
		put("ME811", new PhonePrefer("ME811", PhoneBrand.Motorola, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,0,0, PhonePrefer.defaultRecordPosition,false));
		put("XT301", new PhonePrefer("XT301", PhoneBrand.Motorola, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition,false));
		put("XT760", new PhonePrefer("XT760", PhoneBrand.Motorola, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition,false));
		// Short form with both booleans true. The keys around it are plain model codes, so a
		// lookup has to pass the code alone, without any brand prefix or spaces added.
		put("XT889", new PhonePrefer("XT889", PhoneBrand.Motorola, null, true,true, 50, 50, 1));
		put("XT885", new PhonePrefer("XT885", PhoneBrand.Motorola, null, true,true, 50, 50, 1));
		put("MB501", new PhonePrefer("MB501", PhoneBrand.Motorola, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition,false));
		put("XT685", new PhonePrefer("XT685", PhoneBrand.Motorola, null, true,true, 50, 50, 1));
		put("XT615", new PhonePrefer("XT615", PhoneBrand.Motorola, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition,false));
		put("Motorola MOT-XT681", new PhonePrefer("Motorola MOT-XT681", PhoneBrand.Motorola, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition,false));
		// The sixteenth argument is 8 here, against the 0 used by the entries around it. Across
		// the table that int ranges from 0 up to 15. The int after it is 0 in nearly every entry,
		// so a nonzero value there marks one of the few unusual entries.
		put("MT887", new PhonePrefer("MT887", PhoneBrand.Motorola, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,8, 0, PhonePrefer.defaultRecordPosition, false));
		put("XT928", new PhonePrefer("XT928", PhoneBrand.Motorola, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition,false));
		// Short form with both booleans false. The key carries a hyphenated prefix, unlike the
		// plain codes above it, and the lookup string must include that prefix exactly.
		put("MOT-XT788", new PhonePrefer("MOT-XT788",PhoneBrand.Motorola, null, false,false,50,50,1));
		
	
		// Long form with 11 in the sixteenth position. The shorts stay at 1500 and -1500 and the
		// booleans are the common false, true, so this entry differs from the baseline only in
		// that one int.
		put("Desire HD", new PhonePrefer("Desire HD", PhoneBrand.HTC, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition,false));
		
		// The second boolean is false, which is uncommon among long-form entries, and the
		// sixteenth argument is 11. The key contains several spaces and a hyphenated prefix, all
		// part of the exact string a lookup must supply.
		put("T-Mobile myTouch 3G Slide", new PhonePrefer("T-Mobile myTouch 3G Slide", PhoneBrand.HTC, null, false,false, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition,false));
		
		// The extra space before the comma after null is only formatting. The sixteenth argument
		// is 10, and the rest of the values follow the common long-form baseline.
		put("HTC D816w", new PhonePrefer("HTC D816w", PhoneBrand.HTC, null , false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
		
		// Short form written with no spaces between arguments. The compiler treats it exactly like
		// the spaced entries, and the ints are the usual 50, 50, 1.
		put("HTC C510e", new PhonePrefer("HTC C510e",PhoneBrand.HTC,null,false,true,50,50,1));
		// Second boolean false and sixteenth argument 12. Every other argument matches the common
		// long-form values, so only those two positions separate this entry from the baseline.
		put("HTC A510c", new PhonePrefer("HTC A510c", PhoneBrand.HTC, null, false,false, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition, false));
		
		// The sixth argument is 100 instead of the usual 50, and the first boolean is true. The
		// seventh argument stays at 50 and the sixteenth at 0.
		put("HTC Rhyme S510b",new PhonePrefer("HTC Rhyme S510b",PhoneBrand.HTC,null,true,true,100,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		// Short form that also passes 100 in the sixth slot, so the eight-argument overload
		// receives the same kind of value in that position as the long form.
		put("HTC Desire S", new PhonePrefer("HTC Desire S",PhoneBrand.HTC,null,false,true,100,50,1));
		put("HTC Z710e", new PhonePrefer("HTC Z710e",PhoneBrand.HTC,null,false,true,50,50,1));
		put("HTC ChaCha A810e", new PhonePrefer("HTC ChaCha A810e",PhoneBrand.HTC,null,false,true,50,50,1));
		// Second boolean false and sixteenth argument 12. These are the same two deviations as the
		// earlier entry in this group that also sets the second boolean false.
		put("HTC Explorer A310e",new PhonePrefer("HTC Explorer A310e",PhoneBrand.HTC,null,false,false,50,50,1,0,50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,12, 0, PhonePrefer.defaultRecordPosition, false));
		put("HTC A320e", new PhonePrefer("HTC A320e", PhoneBrand.HTC, null, false,true, 50, 50,1,0,50, 50, PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,10, 0, PhonePrefer.defaultRecordPosition, false));
		// Booleans true then false, the reverse of the common pattern, with 9 in the sixteenth
		// position.
		put("HTC Desire",new PhonePrefer("HTC Desire",PhoneBrand.HTC,null,true,false,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,9, 0, PhonePrefer.defaultRecordPosition, false));
		put("HTC T329d",new PhonePrefer("HTC T329d",PhoneBrand.HTC,null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("HTC T320e", new PhonePrefer("HTC T320e",PhoneBrand.HTC,null,false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("HTC X720d",new PhonePrefer("HTC X720d",PhoneBrand.HTC,null,false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition, false));
		// The very next statement puts this key again with the same arguments. The object created
		// here is therefore dropped at once, and the map ends up with one entry for this key: the
		// second object, stored in this entry's iteration position.
		put("HTC Z560e", new PhonePrefer("HTC Z560e", PhoneBrand.HTC, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,10,0, PhonePrefer.defaultRecordPosition, false));
		// Replaces the value just stored under the same key. In its default insertion-order mode,
		// LinkedHashMap does not move a key that is put again, so iteration still reaches this key
		// where it was first added.
		put("HTC Z560e", new PhonePrefer("HTC Z560e", PhoneBrand.HTC, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10,0, PhonePrefer.defaultRecordPosition, false));
		put("HTC T328d",new PhonePrefer("HTC T328d",PhoneBrand.HTC,null,true,false,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		// Sixth argument 150, the largest value that entries with this brand constant pass in that
		// slot. The sixteenth argument is 10.
		put("HTC One X",new PhonePrefer("HTC One X",PhoneBrand.HTC,null,false,true,150,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));


		// One of the few entries that pass non-null text in the third slot: a Chinese-language
		// instruction to switch on an audio option in the device settings before use. The string
		// goes to the constructor verbatim, with its full-width punctuation and curly quotes.
		// Editing it means keeping the source file's character encoding intact.
		put("HTC 606w", new PhonePrefer("HTC 606w", PhoneBrand.HTC, "使用前请在 ‘设置’ 中将 ‘Beats Audio’选项打开！", true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition, false));
		// Also passes instruction text and uses 15000 and -15000 for the shorts. A later put under
		// this same key passes null text, shorts 1500 and -1500 and 9 in the sixteenth slot. The
		// later put wins, so a lookup returns that later object, and this statement only fixes the
		// key's early iteration position.
		put("HTC 802d",new PhonePrefer("HTC 802d",PhoneBrand.HTC,"使用前请在 ‘设置’ 中将 ‘Beats Audio’选项打开！",false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)15000,(short)-15000,0,0,PhonePrefer.defaultRecordPosition, false));
		
		// The argument list continues onto the next physical line, which Java ignores. The key is
		// the longest in this group and must match with every space in place.
		put("HTC Sensation XE with Beats Audio Z715e", new PhonePrefer("HTC Sensation XE with Beats Audio Z715e", PhoneBrand.HTC,null, false,false,50,50,1,0,50,50,
				PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		// One of two entries that pass an explicit RecordPositon constant, here UP, instead of
		// PhonePrefer.defaultRecordPosition. Its sixteenth argument is 8, and the booleans are the
		// common false, true.
		put("HTC One S", new PhonePrefer("HTC One S", PhoneBrand.HTC, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.RecordPositon.UP, false));
		// Second boolean false with 8 in the sixteenth slot. The key differs from another key in
		// this group only in its final letter, and HashMap treats the two as unrelated strings.
		put("HTC T328w", new PhonePrefer("HTC T328w", PhoneBrand.HTC, null, false,false,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		
		// Sixteenth argument 7, with every other value at the common long-form baseline.
		put("LT29i",new PhonePrefer("LT29i",PhoneBrand.SONY,null,false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));
		// Sixteenth argument 13. The key is a plain code with no spaces.
		put("C6602",new PhonePrefer("C6602",PhoneBrand.SONY,null,false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0, PhonePrefer.defaultRecordPosition,false));
		// Seventh argument 100 while the sixth stays 50, the reverse of the entries that raise the
		// sixth. The sixteenth argument is 0.
		put("LT26ii",new PhonePrefer("LT26ii",PhoneBrand.SONY,null,false,true,50,100,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,0,0, PhonePrefer.defaultRecordPosition,false));
		put("S39h",new PhonePrefer("S39h",PhoneBrand.SONY,null,false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition,false));
		
		
		// Short form with non-null text: a Chinese instruction to turn off an audio effect reached
		// through a chain of settings menus. The seventh argument is 100. The text sits in the
		// third position here just as in the long form, so both overloads take it in the same
		// place.
		put("MI 2", new PhonePrefer("MI 2", PhoneBrand.Mi, "使用前请先将 ‘设置’ >> ‘全部设置’ >> ‘声音和振动’ >> ‘杜比音效’ 关闭", false,true,50,100,1));
		// Carries the same text as the entry above, in the long form. The seventh argument is 100
		// here as well, and the rest matches the baseline.
		put("MI 2S", new PhonePrefer("MI 2S", PhoneBrand.Mi, "使用前请先将 ‘设置’ >> ‘全部设置’ >> ‘声音和振动’ >> ‘杜比音效’ 关闭", false,true,50,100,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		// Key differs from its neighbours by one trailing letter, and these are separate map
		// entries. This one passes null text and 50 in the seventh slot, unlike the two entries
		// just above.
		put("MI 2SC", new PhonePrefer("MI 2SC", PhoneBrand.Mi, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,0,0, PhonePrefer.defaultRecordPosition,false));
		// Sixth argument 80, the only value in that slot that is not a multiple of 50.
		put("MI 1S", new PhonePrefer("MI 1S",  PhoneBrand.Mi, null, false,true,80,50,1));
		
		// Long form with the baseline values throughout. The trailing tab after the statement is
		// only whitespace.
		put("MI 3", new PhonePrefer("MI 3",  PhoneBrand.Mi, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));		

		// Starts a run of entries that share one brand constant. The grouping exists only in the
		// source: LinkedHashMap neither sorts nor groups, and each value's brand comes from its
		// own second argument. The first boolean is true and the sixteenth argument 10.
		put("R831T", new PhonePrefer("R831T", PhoneBrand.BuBuGao, null, true,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition, false));
		put("R830", new PhonePrefer("R830", PhoneBrand.BuBuGao, null, true,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition, false));
		put("R833T", new PhonePrefer("R833T", PhoneBrand.BuBuGao, null, true,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition,false));
		put("N1W", new PhonePrefer("N1W", PhoneBrand.BuBuGao, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition, false));
		// Short form with 100 in the seventh slot. Its sibling keys nearby use the long form with
		// 50 there.
		put("N1T", new PhonePrefer("N1T", PhoneBrand.BuBuGao, null, false,true,50,100,1));
		put("R2017", new PhonePrefer("R2017", PhoneBrand.BuBuGao, null, false,true,50,100,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition, false));
		put("N5116", new PhonePrefer("N5116", PhoneBrand.BuBuGao, null, false,true,50,100,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0, PhonePrefer.defaultRecordPosition, false));
		put("R829T", new PhonePrefer("R829T", PhoneBrand.BuBuGao, null, true,true,50,50,1));
		// Short form with both booleans false. The key has a lowercase prefix and a space, and
		// lookups are case-sensitive.
		put("vivo Y20T", new PhonePrefer("vivo Y20T", PhoneBrand.BuBuGao, null, false,false,50,50,1));
		put("vivo Xplay", new PhonePrefer("vivo Xplay", PhoneBrand.BuBuGao, null, false,true, 50,50, 1));
		put("vivo X3S W", new PhonePrefer("vivo X3S W", PhoneBrand.BuBuGao, null, true,true, 50,50, 1));
		// First boolean true with 12 in the sixteenth slot. The other arguments follow the
		// baseline.
		put("vivo X1St", new PhonePrefer("vivo X1St", PhoneBrand.BuBuGao, null, true,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition, false));
		put("vivo E1", new PhonePrefer("vivo E1", PhoneBrand.BuBuGao, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition, false));
		// A later put under this key passes 8 instead of 10 in the sixteenth slot, so the later
		// value replaces this one. The space in PhonePrefer. defaultRecordPosition is only
		// whitespace between tokens, which Java allows around the dot, so it compiles the same as
		// the unspaced form.
		put("vivo Y11i T", new PhonePrefer("vivo Y11i T", PhoneBrand.BuBuGao, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0,PhonePrefer. defaultRecordPosition, false));
		put("vivo Y1", new PhonePrefer("vivo Y1", PhoneBrand.BuBuGao, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0,PhonePrefer.defaultRecordPosition, false));
		put("vivo X1", new PhonePrefer("vivo X1", PhoneBrand.BuBuGao, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0,PhonePrefer. defaultRecordPosition, false));
		// Parentheses in the key are ordinary characters and must be included in a lookup. The
		// sixteenth argument is 12.
		put("vivo S7i(t)", new PhonePrefer("vivo S7i(t)", PhoneBrand.BuBuGao, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0,PhonePrefer. defaultRecordPosition, false));
		put("vivo E5", new PhonePrefer("vivo E5", PhoneBrand.BuBuGao, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0,PhonePrefer. defaultRecordPosition, false));
		put("vivo S11t", new PhonePrefer("vivo S11t", PhoneBrand.BuBuGao, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0,PhonePrefer. defaultRecordPosition, false));
		// Sixteenth argument 6, among the lowest nonzero values used in that slot.
		put("X909", new PhonePrefer("X909", PhoneBrand.BuBuGao, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 6, 0, PhonePrefer.defaultRecordPosition, false));
		// This key is put again a few statements later with identical arguments. That later object
		// replaces this one, and the key keeps this position in iteration order.
		put("U705W", new PhonePrefer("U705W", PhoneBrand.BuBuGao, null, true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition, false));
		put("U707T", new PhonePrefer("U707T", PhoneBrand.BuBuGao, null, true,true, 50,50, 1));
		
		// Second put of a key already stored above. It swaps in a new object built from the same
		// arguments, so the resulting settings are the same.
		put("U705W", new PhonePrefer("U705W", PhoneBrand.BuBuGao, null, true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11,0, PhonePrefer.defaultRecordPosition, false));
	
		put("vivo Y17W", new PhonePrefer("vivo Y17W", PhoneBrand.BuBuGao, null, false,true, 50,50, 1));
		// Replaces the value stored earlier under this key, changing the sixteenth argument from
		// 10 to 8. Lookups see this value.
		put("vivo Y11i T", new PhonePrefer("vivo Y11i T", PhoneBrand.BuBuGao, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,8, 0,PhonePrefer. defaultRecordPosition, false));
		put("vivo Y13", new PhonePrefer("vivo Y13", PhoneBrand.BuBuGao, null, false,true, 50,50, 1));
		put("vivo Y15T", new PhonePrefer("vivo Y15T", PhoneBrand.BuBuGao, null, false,true, 50,50, 1));
		put("vivo Y17T", new PhonePrefer("vivo Y17T", PhoneBrand.BuBuGao, null, false,true, 50,50, 1));
		put("vivo S7t", new PhonePrefer("vivo S7t", PhoneBrand.BuBuGao, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,13, 0,PhonePrefer. defaultRecordPosition, false));
		put("vivo X510t", new PhonePrefer("vivo X510t", PhoneBrand.BuBuGao, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,12, 0,PhonePrefer. defaultRecordPosition, false));
		// Sixteenth argument 8, with every other value at the baseline. The next entry uses the
		// same values.
		put("R813T", new PhonePrefer("R813T", PhoneBrand.BuBuGao, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8,0, PhonePrefer.defaultRecordPosition, false));
		put("R807", new PhonePrefer("R807", PhoneBrand.BuBuGao, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8,0, PhonePrefer.defaultRecordPosition, false));
		put("vivo Y11", new PhonePrefer("vivo Y11", PhoneBrand.BuBuGao, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0,PhonePrefer. defaultRecordPosition, false));
		put("R815T", new PhonePrefer("R815T", PhoneBrand.BuBuGao, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0,PhonePrefer. defaultRecordPosition, false));
		// First boolean true with 0 in the sixteenth slot. The next entry passes identical values
		// under a different key.
		put("R821T", new PhonePrefer("R821T", PhoneBrand.BuBuGao, null, true,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition, false));
		put("vivo Y19t", new PhonePrefer("vivo Y19t", PhoneBrand.BuBuGao, null, true,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition, false));
		// Short form with booleans true then false.
		put("R811", new PhonePrefer("R811", PhoneBrand.BuBuGao, null, true,false, 50,50, 1));
		// The key contains a space and no brand prefix. It uses the brand constant of this run and
		// 9 in the sixteenth slot.
		put("Find 5", new PhonePrefer("Find 5", PhoneBrand.BuBuGao, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,9, 0, PhonePrefer.defaultRecordPosition, false));

		
		// Starts a long run under one brand constant, nearly all in the long form. The sixteenth
		// argument is mostly between 7 and 14, with a group near the end of the run passing 0. The
		// space after PhonePrefer. before the second default constant is again only whitespace.
		put("SAMSUNG-SGH-I997", new PhonePrefer("SAMSUNG-SGH-I997", PhoneBrand.Samsung, null, true,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition, false));
		put("SGH-T959", new PhonePrefer("SGH-T959", PhoneBrand.Samsung, null, true,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0,PhonePrefer. defaultRecordPosition,false));
		put("SCH-I939I", new PhonePrefer("SCH-I939I", PhoneBrand.Samsung, null, false,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0,PhonePrefer. defaultRecordPosition, false));
		put("SM-G3502U", new PhonePrefer("SM-G3502U", PhoneBrand.Samsung, null, true,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("SAMSUNG-SGH-I337", new PhonePrefer("SAMSUNG-SGH-I337", PhoneBrand.Samsung, null, false,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("SCH-I939D", new PhonePrefer("SCH-I939D", PhoneBrand.Samsung, null, false,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("SCH-I879", new PhonePrefer("SCH-I879", PhoneBrand.Samsung, null, false,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("SM-G3502I", new PhonePrefer("SM-G3502I", PhoneBrand.Samsung, null, false,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("SCH-i919", new PhonePrefer("SCH-i919", PhoneBrand.Samsung, null, false,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 7, 0,PhonePrefer. defaultRecordPosition, false));
		put("SCH-P709", new PhonePrefer("SCH-P709", PhoneBrand.Samsung, null, false,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("SHV-E220S", new PhonePrefer("SHV-E220S", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		// Second boolean false in the long form. The next key, which differs by one digit, keeps
		// true and uses 9 instead of 10.
		put("GT-I9192", new PhonePrefer("GT-I9192", PhoneBrand.Samsung, null, false,false, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-I9190", new PhonePrefer("GT-I9190", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-I9308I", new PhonePrefer("GT-I9308I", PhoneBrand.Samsung, null, false,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0,PhonePrefer. defaultRecordPosition, false));
		// Sixteenth argument 14, among the highest in this run, with the second boolean false.
		put("GT-I9195", new PhonePrefer("GT-I9195", PhoneBrand.Samsung, null, false,false, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 14, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S5578", new PhonePrefer("GT-S5578", PhoneBrand.Samsung, null, false,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S5570", new PhonePrefer("GT-S5570", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11 ,0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S5670", new PhonePrefer("GT-S5670", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));
		put("GT-I9205", new PhonePrefer("GT-I9205", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-I9158", new PhonePrefer("GT-I9158", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-I9208", new PhonePrefer("GT-I9208", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		// This short-form value is later replaced by a long-form put under the same key. After
		// construction the key maps to that later object but still iterates from this position.
		put("GT-I9500", new PhonePrefer("GT-I9500", PhoneBrand.Samsung, null, false,true, 50,50, 1));
		put("GT-I9308", new PhonePrefer("GT-I9308", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition,false));
		put("GT-I9268", new PhonePrefer("GT-I9268", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-I9508", new PhonePrefer("GT-I9508", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-N8010", new PhonePrefer("GT-N8010", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		// First boolean true with 12 in the sixteenth slot.
		put("GT-P1000", new PhonePrefer("GT-P1000", PhoneBrand.Samsung, null, true,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-P3100", new PhonePrefer("GT-P3100", PhoneBrand.Samsung, null, false,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-N5110", new PhonePrefer("GT-N5110", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-N5100", new PhonePrefer("GT-N5100", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-P7510", new PhonePrefer("GT-P7510", PhoneBrand.Samsung, null, true,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S6818", new PhonePrefer("GT-S6818", PhoneBrand.Samsung, null, true,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S5820", new PhonePrefer("GT-S5820", PhoneBrand.Samsung, null, false,false, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S5830", new PhonePrefer("GT-S5830", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S7278U", new PhonePrefer("GT-S7278U", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0,PhonePrefer. defaultRecordPosition, false));
		put("SCH-i569", new PhonePrefer("SCH-i569", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0,PhonePrefer. defaultRecordPosition, false));
		put("SCH-I519", new PhonePrefer("SCH-I519", PhoneBrand.Samsung, null, false,true, 50, 50, 1));
		put("SCH-I535", new PhonePrefer("SCH-I535", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0,PhonePrefer. defaultRecordPosition, false));
		// Passes 100 in the seventh slot and 12 in the sixteenth. A later put for this key passes
		// 50 and 0, and those later values are what the map holds.
		put("GT-S7572", new PhonePrefer("GT-S7572", PhoneBrand.Samsung, null, false,true,50,100, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0,PhonePrefer. defaultRecordPosition, false));
		put("SCH-I739", new PhonePrefer("SCH-I739", PhoneBrand.Samsung, null, false,true, 50, 50, 1));
		// A put near the end of the initializer repeats this key with the same arguments,
		// replacing this object with one built from identical values.
		put("SCH-I699I", new PhonePrefer("SCH-I699I", PhoneBrand.Samsung, null, false,false, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0,PhonePrefer. defaultRecordPosition, false));
		put("SCH-I679", new PhonePrefer("SCH-I679", PhoneBrand.Samsung, null, false,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0,PhonePrefer. defaultRecordPosition, false));
		// A later put under this key keeps the booleans and the 50, 100 ints but changes the
		// sixteenth argument from 9 to 0. The later value is the one stored.
		put("GT-I9152", new PhonePrefer("GT-I9152", PhoneBrand.Samsung, null, true,true, 50,100, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-I9152P", new PhonePrefer("GT-I9152P", PhoneBrand.Samsung, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-I9295", new PhonePrefer("GT-I9295", PhoneBrand.Samsung, null, false,true,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-I9505", new PhonePrefer("GT-I9505", PhoneBrand.Samsung, null, false,true,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0,PhonePrefer. defaultRecordPosition, false));
		// Replaced further down by a put that makes the first boolean true and changes the
		// sixteenth argument from 9 to 0.
		put("GT-I9260", new PhonePrefer("GT-I9260", PhoneBrand.Samsung, null, false,true,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-N7108", new PhonePrefer("GT-N7108", PhoneBrand.Samsung, null, false,true,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-N7105", new PhonePrefer("GT-N7105", PhoneBrand.Samsung, null, false,true,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S5660", new PhonePrefer("GT-S5660", PhoneBrand.Samsung, null, false,true,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S7566", new PhonePrefer("GT-S7566", PhoneBrand.Samsung, null, false,false,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S6812C", new PhonePrefer("GT-S6812C", PhoneBrand.Samsung, null, true,true,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S7562C", new PhonePrefer("GT-S7562C", PhoneBrand.Samsung, null, true,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S7562", new PhonePrefer("GT-S7562", PhoneBrand.Samsung, null, false,true,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S6358", new PhonePrefer("GT-S6358", PhoneBrand.Samsung, null, false,true,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0,PhonePrefer. defaultRecordPosition, false));
		// Sixteenth argument 14, the same as a sibling key further down in this run.
		put("SCH-i509", new PhonePrefer("SCH-i509", PhoneBrand.Samsung, null, false,true,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 14, 0,PhonePrefer. defaultRecordPosition, false));
		put("SCH-i589", new PhonePrefer("SCH-i589", PhoneBrand.Samsung, null, false,true,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S7898I", new PhonePrefer("GT-S7898I", PhoneBrand.Samsung, null, false,false,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0,PhonePrefer. defaultRecordPosition, false));
		put("I9023", new PhonePrefer("I9023", PhoneBrand.Samsung, null, true,true,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0,PhonePrefer. defaultRecordPosition, false));
		// A put near the end of the initializer changes this key's sixteenth argument from 8 to 11
		// and becomes the stored value.
		put("GT-S7568I", new PhonePrefer("GT-S7568I", PhoneBrand.Samsung, null, false,true,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S5831i", new PhonePrefer("GT-S5831i", PhoneBrand.Samsung, null, false,false,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S7278", new PhonePrefer("GT-S7278", PhoneBrand.Samsung, null, false,true,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S7272C", new PhonePrefer("GT-S7272C", PhoneBrand.Samsung, null, false,true,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S7270", new PhonePrefer("GT-S7270", PhoneBrand.Samsung, null, true,true,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S6500D", new PhonePrefer("GT-S6500D", PhoneBrand.Samsung, null, false,false,50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0,PhonePrefer. defaultRecordPosition, false));
		put("SCH-i579", new PhonePrefer("SCH-i579", PhoneBrand.Samsung, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S7898", new PhonePrefer("GT-S7898", PhoneBrand.Samsung, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 14, 0,PhonePrefer. defaultRecordPosition, false));
		put("SCH-I759", new PhonePrefer("SCH-I759", PhoneBrand.Samsung, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("SCH-I829", new PhonePrefer("SCH-I829", PhoneBrand.Samsung, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-I9118", new PhonePrefer("GT-I9118", PhoneBrand.Samsung, null, true,true,50,50,1));
		put("SCH-I545", new PhonePrefer("SCH-I545", PhoneBrand.Samsung, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0,PhonePrefer. defaultRecordPosition, false));
		// From here on, a group of long-form entries passes 0 in the sixteenth slot. They match
		// the baseline fully except, in some, the booleans.
		put("GT-S7568", new PhonePrefer("GT-S7568",  PhoneBrand.Samsung, null, true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0,PhonePrefer. defaultRecordPosition, false));
		// Second put of a key stored earlier in this run. True, true and 0 replace false, true and
		// 9, and the key keeps its earlier iteration position.
		put("GT-I9260", new PhonePrefer("GT-I9260",  PhoneBrand.Samsung, null, true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-I9000", new PhonePrefer("GT-I9000",  PhoneBrand.Samsung, null, true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0,PhonePrefer. defaultRecordPosition, false));
		// Short form with both booleans false.
		put("GT-S5360", new PhonePrefer("GT-S5360",PhoneBrand.Samsung,null,false,false,50,50,1));
		put("SCH-I699", new PhonePrefer("SCH-I699", PhoneBrand.Samsung, null, false,false,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0,PhonePrefer. defaultRecordPosition, false));
		put("SCH-I939", new PhonePrefer("SCH-I939",  PhoneBrand.Samsung, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0,PhonePrefer. defaultRecordPosition,false));
		put("GT-S5368", new PhonePrefer("GT-S5368",  PhoneBrand.Samsung, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-S7508", new PhonePrefer("GT-S7508",  PhoneBrand.Samsung, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0,PhonePrefer. defaultRecordPosition, false));
		put("GT-I8250", new PhonePrefer("GT-I8250", PhoneBrand.Samsung, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0,PhonePrefer. defaultRecordPosition, false));
		// A short-form put near the end replaces this value with both booleans false, so lookups
		// return that short-form object instead of the one built here.
		put("GT-I8262D", new PhonePrefer("GT-I8262D", PhoneBrand.Samsung, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0,PhonePrefer. defaultRecordPosition, false));
		
	
		put("SM-N9006", new PhonePrefer("SM-N9006", PhoneBrand.Samsung, null, false, true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0,PhonePrefer. defaultRecordPosition, false));
		// Final boolean true, one of the handful of long-form entries that set it. The remaining
		// arguments are the baseline values.
		put("GT-N7000", new PhonePrefer("GT-N7000", PhoneBrand.Samsung, null, false, true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, true));
		put("SM-N9002", new PhonePrefer("SM-N9002", PhoneBrand.Samsung, null, false, true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		put("SCH-I779", new PhonePrefer("SCH-I779", PhoneBrand.Samsung, null, false, true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		put("SM-C101", new PhonePrefer("SM-C101", PhoneBrand.Samsung, null, false, true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		// Short form with the common false, true booleans.
		put("SM-N900", new PhonePrefer("SM-N900", PhoneBrand.Samsung, null, false, true, 50, 50, 1));
		put("SCH-I959", new PhonePrefer("SCH-I959", PhoneBrand.Samsung, null, false,true,50,50,1));
		// First boolean and final boolean both true. Everything between them matches the baseline.
		put("GT-N7102", new PhonePrefer("GT-N7102", PhoneBrand.Samsung, null, true, true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, true));
		put("SCH-N719", new PhonePrefer("SCH-N719", PhoneBrand.Samsung, null, true, true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		put("GT-P3110", new PhonePrefer("GT-P3110", PhoneBrand.Samsung, null, false,true, 50, 50, 1));
		
		// Seventh argument 100 with 0 in the sixteenth slot.
		put("GT-B9062", new PhonePrefer("GT-B9062", PhoneBrand.Samsung, null, false, true, 50,100, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		put("GT-I9200", new PhonePrefer("GT-I9200", PhoneBrand.Samsung, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		put("GT-I8552", new PhonePrefer("GT-I8552", PhoneBrand.Samsung, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		// Replaces the short-form value stored earlier under this key with a long-form one. The
		// key keeps its earlier iteration position.
		put("GT-I9500", new PhonePrefer("GT-I9500", PhoneBrand.Samsung, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		put("GT-I9502", new PhonePrefer("GT-I9502", PhoneBrand.Samsung, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		// Replaces the earlier value for this key, changing only the sixteenth argument, from 9 to
		// 0.
		put("GT-I9152", new PhonePrefer("GT-I9152", PhoneBrand.Samsung, null, true,true, 50,100, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		put("GT-I9300", new PhonePrefer("GT-I9300", PhoneBrand.Samsung, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		// Replaces the earlier value for this key, changing the seventh argument from 100 to 50
		// and the sixteenth from 12 to 0.
		put("GT-S7572", new PhonePrefer("GT-S7572", PhoneBrand.Samsung, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		
		                  

	
		// Short form with booleans true then false. The key differs from another key further down
		// by one trailing letter, and HashMap matches whole strings only, so a lookup for one
		// never returns the other.
		put("Lenovo S720i",new PhonePrefer("Lenovo S720i",PhoneBrand.Lenovo,null,true,false,50,50,1));
		

		//Lenovo
		put("Lenovo A789", new PhonePrefer("Lenovo A789", PhoneBrand.Lenovo, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0,PhonePrefer. defaultRecordPosition, false));
		
		// Sixteenth argument 9, with the baseline booleans false, true.
		put("Lenovo K900", new PhonePrefer("Lenovo K900", PhoneBrand.Lenovo, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		
		
		// The long-form entry that departs furthest from the baseline: shorts 10000 and -10000,
		// then 8 and 1, RecordPositon.DOWN, and the extended tail false, 4. It is one of two
		// entries that pass an explicit RecordPositon constant, and the only extended entry whose
		// first extra argument is false.
		put("Lenovo A658t", new PhonePrefer("Lenovo A658t", PhoneBrand.Lenovo, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)10000, (short)-10000, 8, 1, PhonePrefer.RecordPositon.DOWN, false,false,4));
		
		put("Lenovo S890", new PhonePrefer("Lenovo S890", PhoneBrand.Lenovo, null, true,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		
		// Sixth and seventh arguments both 100, with the first boolean true and 12 in the
		// sixteenth slot.
		put("Lenovo A850", new PhonePrefer("Lenovo A850", PhoneBrand.Lenovo, null, true,true, 100, 100, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition, false));
		
		put("Lenovo A800", new PhonePrefer("Lenovo A800", PhoneBrand.Lenovo, null, true,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		
		put("Lenovo A766", new PhonePrefer("Lenovo A766", PhoneBrand.Lenovo, null, true,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition, false));
		
		// Sixth argument 150 and 7 in the sixteenth slot. Everything else follows the baseline.
		put("Lenovo A765e", new PhonePrefer("Lenovo A765e", PhoneBrand.Lenovo, null, false,true, 150, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition, false));
		
		put("Lenovo A760", new PhonePrefer("Lenovo A760", PhoneBrand.Lenovo, null, false,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		
		put("Lenovo A656", new PhonePrefer("Lenovo A656", PhoneBrand.Lenovo, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		
		put("Lenovo A630", new PhonePrefer("Lenovo A630", PhoneBrand.Lenovo, null, true,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		
		put("Lenovo A590", new PhonePrefer("Lenovo A590", PhoneBrand.Lenovo, null, true,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition, false));
		
		// Shorts 5000 and -5000 with 1 in the seventeenth slot, one of the few nonzero values
		// there. The sixteenth argument is 0.
		put("Lenovo S868t", new PhonePrefer("Lenovo S868t", PhoneBrand.Lenovo, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)5000, (short)-5000, 0, 1, PhonePrefer.defaultRecordPosition, false));
		
		put("Lenovo A670t", new PhonePrefer("Lenovo A670t", PhoneBrand.Lenovo, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		
		put("Lenovo A630t", new PhonePrefer("Lenovo A630t", PhoneBrand.Lenovo, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		
		put("Lenovo A390", new PhonePrefer("Lenovo A390", PhoneBrand.Lenovo, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		
		put("Lenovo A308t", new PhonePrefer("Lenovo A308t", PhoneBrand.Lenovo, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		
		// Short form written without spaces, with the common false, true booleans.
		put("Lenovo A390t", new PhonePrefer("Lenovo A390t",PhoneBrand.Lenovo,null,false,true,50,50,1));
		put("Lenovo A376", new PhonePrefer("Lenovo A376", PhoneBrand.Lenovo, null, false,true, 50,50, 1));
		put("Lenovo P780", new PhonePrefer("Lenovo P780", PhoneBrand.Lenovo,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition, false));
		put("Lenovo A830", new PhonePrefer("Lenovo A830", PhoneBrand.Lenovo,null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		put("Lenovo S820", new PhonePrefer("Lenovo S820",PhoneBrand.Lenovo,null,true,true, 50, 50,1));
		put("Lenovo A278t", new PhonePrefer("Lenovo A278t",PhoneBrand.Lenovo,null,false,true, 50,50,1));
		put("Lenovo S898t", new PhonePrefer("Lenovo S898t",PhoneBrand.Lenovo,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));
		put("Lenovo S920", new PhonePrefer("Lenovo S920",PhoneBrand.Lenovo,null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("Lenovo P770", new PhonePrefer("Lenovo P770", PhoneBrand.Lenovo, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));
		put("Lenovo A820t", new PhonePrefer("Lenovo A820t", PhoneBrand.Lenovo, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		// Sixth argument 150 with 0 in the sixteenth slot.
		put("Lenovo A298t", new PhonePrefer("Lenovo A298t", PhoneBrand.Lenovo, null, false,true, 150, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		put("Lenovo S880i", new PhonePrefer("Lenovo S880i", PhoneBrand.Lenovo, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition, false));
		// The key is a prefix of the earlier short-form key that ends in an extra letter. The two
		// are independent entries with different booleans.
		put("Lenovo S720", new PhonePrefer("Lenovo S720", PhoneBrand.Lenovo, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		// Short form. This key is the last of this brand's run before the next group.
		put("Lenovo S899t",new PhonePrefer("Lenovo S899t", PhoneBrand.Lenovo, null, false,true, 50,50, 1));

		
		
		//HUAWEI

		put("HUAWEI T8833", new PhonePrefer("HUAWEI T8833", PhoneBrand.HuaWei, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		
		// Shorts 10000 and -10000 with both booleans false and 11 in the sixteenth slot.
		put("C8650", new PhonePrefer("C8650", PhoneBrand.HuaWei, null, false,false, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)10000, (short)-10000, 11, 0, PhonePrefer.defaultRecordPosition, false));
		// Sixth argument 100 with both booleans false.
		put("HUAWEI Y310-T10",new PhonePrefer("HUAWEI Y310-T10",PhoneBrand.HuaWei,null,false,false,100,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		put("HUAWEI MT1-T00",new PhonePrefer("HUAWEI MT1-T00",PhoneBrand.HuaWei,null,false,false,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		put("HUAWEI D2-2010",new PhonePrefer("HUAWEI D2-2010",PhoneBrand.HuaWei,null,false,false,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		put("HUAWEI D2-0082",new PhonePrefer("HUAWEI D2-0082",PhoneBrand.HuaWei,null,false,false,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		// Extended form: after the usual final false come the extra boolean true and int 2, the
		// same tail as the first entry of the table.
		put("HUAWEI G520-0000",new PhonePrefer("HUAWEI G520-0000",PhoneBrand.HuaWei,null,false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false,true, 2));
		// Extended form with the true, 2 tail, combined with shorts 10000 and -10000.
		put("HUAWEI C8813Q", new PhonePrefer("HUAWEI C8813Q", PhoneBrand.HuaWei, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)10000, (short)-10000, 0, 0, PhonePrefer.defaultRecordPosition,false,true, 2));
		// Extended form with shorts 9000 and -9000 and 100 in the sixth slot. The extra arguments
		// are true and 2.
		put("HUAWEI G510-0010",new PhonePrefer("HUAWEI G510-0010",PhoneBrand.HuaWei,null,false,true,100,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)9000, (short)-9000, 0, 0, PhonePrefer.defaultRecordPosition,false,true, 2));
		// Sixth argument 250, with the rest at the baseline.
		put("HUAWEI G525-U00",new PhonePrefer("HUAWEI G525-U00",PhoneBrand.HuaWei,null,false,true,250,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		put("HUAWEI G700-U00",new PhonePrefer("HUAWEI G700-U00",PhoneBrand.HuaWei,null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		// Sixth argument 300, the largest used in that slot anywhere in the table, and the final
		// long-form boolean true.
		put("HUAWEI C8815",new PhonePrefer("HUAWEI C8815",PhoneBrand.HuaWei,null,false,true,300,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,true));
		// Short form with both booleans false.
		put("HUAWEI HN3-U01", new PhonePrefer("HUAWEI HN3-U01", PhoneBrand.HuaWei, null, false,false, 50, 50,1));
		put("HUAWEI T8951", new PhonePrefer("HUAWEI T8951", PhoneBrand.HuaWei, null, true,true, 50, 50, 1));
		put("HUAWEI U8825D", new PhonePrefer("HUAWEI U8825D", PhoneBrand.HuaWei, null, false,true, 50, 50, 1));
		put("HUAWEI G610-T00",new PhonePrefer("HUAWEI G610-T00",PhoneBrand.HuaWei,null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition,false));
		put("HUAWEI G520-T10",new PhonePrefer("HUAWEI G520-T10",PhoneBrand.HuaWei,null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition,false));
		put("HUAWEI G700-T00",new PhonePrefer("HUAWEI G700-T00",PhoneBrand.HuaWei,null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500,8,0, PhonePrefer.defaultRecordPosition, false));
		put("HUAWEI G610-U00",new PhonePrefer("HUAWEI G610-U00",PhoneBrand.HuaWei,null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500,10,0, PhonePrefer.defaultRecordPosition, false));
		put("HUAWEI P6-U06",new PhonePrefer("HUAWEI P6-U06",PhoneBrand.HuaWei,null,false,false,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition,false));
		// Both booleans false and 100 in the seventh slot.
		put("HUAWEI P6-T00",new PhonePrefer("HUAWEI P6-T00",PhoneBrand.HuaWei,null,false,false,50,100,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition,false));
		put("HUAWEI U9508",new PhonePrefer("HUAWEI U9508",PhoneBrand.HuaWei,null,false,false,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500,0, 0, PhonePrefer.defaultRecordPosition,false));
		

		// Sixteenth argument 15, the highest value used in that slot.
		put("LG-C550", new PhonePrefer("LG-C550", PhoneBrand.LG, null,false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 15, 0, PhonePrefer.defaultRecordPosition, false));
		put("LG-P970", new PhonePrefer("LG-P970", PhoneBrand.LG, null,false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));
		put("LG-F160K", new PhonePrefer("LG-F160K", PhoneBrand.LG, null,false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
		put("Nexus 4", new PhonePrefer("Nexus 4", PhoneBrand.LG, null,false,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
	
	
		//coolpad
		put("Coolpad W706+", new PhonePrefer("Coolpad W706+", PhoneBrand.coolpad, null,false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition, false));
		
		// Seventh argument 100. The key has no space between name and number, so a lookup must
		// omit it too.
		put("CoolPad8070", new PhonePrefer("CoolPad8070", PhoneBrand.coolpad, null,false,true, 50, 100,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		// Numeric-only key. It is still a String, so a lookup must pass the text rather than a
		// number. The sixth argument is 200.
		put("9120", new PhonePrefer("9120", PhoneBrand.coolpad, null,false,true, 200, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		// A later put under this key, in the second run for the same brand constant, sets the
		// second boolean false and the sixteenth argument to 10, replacing this value.
		put("7260A", new PhonePrefer("7260A", PhoneBrand.coolpad, null,false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		put("5860S", new PhonePrefer("5860S", PhoneBrand.coolpad, null,false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0, PhonePrefer.defaultRecordPosition,false));
		put("8185", new PhonePrefer("8185", PhoneBrand.coolpad, null,false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));
		put("8190Q", new PhonePrefer("8190Q", PhoneBrand.coolpad, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("8295", new PhonePrefer("8295", PhoneBrand.coolpad, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("Coolpad 5213", new PhonePrefer("Coolpad 5213", PhoneBrand.coolpad, null,false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		put("Coolpad 5216S", new PhonePrefer("Coolpad 5216S", PhoneBrand.coolpad, null,false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition, false));
		put("Coolpad 5891",  new PhonePrefer("Coolpad 5891", PhoneBrand.coolpad, null,false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0, PhonePrefer.defaultRecordPosition, false));
		put("Coolpad 5930",  new PhonePrefer("Coolpad 5930", PhoneBrand.coolpad, null,false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("Coolpad 5950", new PhonePrefer("Coolpad 5950", PhoneBrand.coolpad, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0, PhonePrefer.defaultRecordPosition, false));
		put("Coolpad 7235", new PhonePrefer("Coolpad 7235", PhoneBrand.coolpad, null, true, true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		put("Coolpad 7295+", new PhonePrefer("Coolpad 7295+", PhoneBrand.coolpad, null, true, true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("Coolpad 7295A", new PhonePrefer("Coolpad 7295A", PhoneBrand.coolpad, null, true, true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("YL-Coolpad 5210S",new PhonePrefer("YL-Coolpad 5210S", PhoneBrand.coolpad, null, false,false, 50, 100,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		put("Coolpad 7019",new PhonePrefer("Coolpad 7019", PhoneBrand.coolpad, null, false,false, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("5876",new PhonePrefer("5876", PhoneBrand.coolpad, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0, PhonePrefer.defaultRecordPosition,false));
		put("Coolpad 5890",new PhonePrefer("Coolpad 5890", PhoneBrand.coolpad, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		put("Coolpad 7268",new PhonePrefer("Coolpad 7268", PhoneBrand.coolpad, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		put("Coolpad 7296",new PhonePrefer("Coolpad 7296", PhoneBrand.coolpad, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		// Sixth argument 100, shorts 10000 and -10000, then 7 and 1 in the next two ints.
		put("8720",new PhonePrefer("8720", PhoneBrand.coolpad, null, false,true, 100, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)10000, (short)-10000, 7, 1, PhonePrefer.defaultRecordPosition, false));

		//zte

		put("V987", new PhonePrefer("V987", PhoneBrand.ZTE, null, true,false, 100, 50,1));
		// The key contains both a hyphen and a space, and each is significant for lookups.
		put("ZTE-T U880",new PhonePrefer("ZTE-T U880",PhoneBrand.ZTE,null,false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		put("ZTE U807",new PhonePrefer("ZTE U807",PhoneBrand.ZTE,null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,8,0, PhonePrefer.defaultRecordPosition,false));

		// Extended form with shorts 10000 and -10000, then 0 and 1, and the extra true, 4. Only
		// this entry and one other end in 4 rather than 2.
		put("ZTE U930HD", new PhonePrefer("ZTE U930HD", PhoneBrand.ZTE, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)10000, (short)-10000,0, 1, PhonePrefer.defaultRecordPosition,false,true, 4));

		put("ZTE U809", new PhonePrefer("ZTE U809", PhoneBrand.ZTE, null, true,false,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0, PhonePrefer.defaultRecordPosition, false));
		put("ZTE N5", new PhonePrefer("ZTE N5", PhoneBrand.ZTE, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		put("ZTE N909",new PhonePrefer("ZTE N909", PhoneBrand.ZTE, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		put("ZTE N919",new PhonePrefer("ZTE N919", PhoneBrand.ZTE, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		put("ZTE V889M",new PhonePrefer("ZTE V889M", PhoneBrand.ZTE, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition, false));
		put("ZTE V889S", new PhonePrefer("ZTE V889S", PhoneBrand.ZTE, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition, false));
		put("ZTE V955", new PhonePrefer("ZTE V955", PhoneBrand.ZTE, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("ZTE V965", new PhonePrefer("ZTE V965", PhoneBrand.ZTE, null, true,true, 50, 50, 1));
		// This key adds a prefix that an earlier short-form key for a similar code lacks. They are
		// separate map entries with different arguments.
		put("ZTE V987", new PhonePrefer("ZTE V987", PhoneBrand.ZTE, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("ZTE U817",new PhonePrefer("ZTE U817", PhoneBrand.ZTE, null, true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0,PhonePrefer. defaultRecordPosition,false));
		put("ZTE U819", new PhonePrefer("ZTE U819", PhoneBrand.ZTE, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		// Final long-form boolean true, with first boolean true and 8 in the sixteenth slot.
		put("ZTE N986", new PhonePrefer("ZTE N986", PhoneBrand.ZTE, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, true));
		put("ZTE U956", new PhonePrefer("ZTE U956", PhoneBrand.ZTE, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("ZTE V975", new PhonePrefer("ZTE V975", PhoneBrand.ZTE, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		put("ZTE V967S", new PhonePrefer("ZTE V967S", PhoneBrand.ZTE, null, true,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
		// Both booleans false in the long form, with 0 in the sixteenth slot.
		put("ZTE U793", new PhonePrefer("ZTE U793", PhoneBrand.ZTE, null, false,false, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 0, 0, PhonePrefer.defaultRecordPosition,false));
		
		
		// undefined
		
		put("W32", new PhonePrefer("W32", PhoneBrand.undefined, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition,false));
		
		// This key separates its parts with a space, while the next key uses an underscore. A
		// lookup must reproduce whichever separator is stored.
		put("MX S901", new PhonePrefer("MX S901",PhoneBrand.undefined,null,true,true,50,50,1));
		put("MX_S903", new PhonePrefer("MX_S903",PhoneBrand.undefined,null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
		put("MUCH G2", new PhonePrefer("MUCH G2", PhoneBrand.undefined, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10,0, PhonePrefer.defaultRecordPosition, false));
		put("MUCH i5", new PhonePrefer("MUCH i5", PhoneBrand.undefined, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0,PhonePrefer. defaultRecordPosition, false));
		put("ML-T718", new PhonePrefer("ML-T718", PhoneBrand.undefined, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 7, 0,PhonePrefer. defaultRecordPosition, false));
		put("KliTON I888",new PhonePrefer("KliTON I888",PhoneBrand.undefined,null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
		put("Ramos i10pro", new PhonePrefer("Ramos i10pro", PhoneBrand.undefined, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition, false));
		// Short form with booleans true then false.
		put("UTime U9", new PhonePrefer("UTime U9", PhoneBrand.undefined, null, true,false, 50, 50,1));

		put("Netpal_A8_miPad", new PhonePrefer("Netpal_A8_miPad", PhoneBrand.undefined, null, true,true, 50, 50, 1));
		put("MEILING-I9300",new PhonePrefer("MEILING-I9300", PhoneBrand.undefined, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0, PhonePrefer.defaultRecordPosition, false));
		put("OKU3",new PhonePrefer("OKU3",PhoneBrand.undefined,null,false,true, 50, 50, 1));

		// Key containing non-ASCII characters. The compiler must read this source file in its
		// actual character encoding. Otherwise the key string built here will differ from the one
		// a caller passes and the lookup will miss.
		put("A30至尊", new PhonePrefer("A30至尊",PhoneBrand.undefined,null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0,PhonePrefer. defaultRecordPosition,false));
		put("IUSAI US6", new PhonePrefer("IUSAI US6", PhoneBrand.undefined, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("F8", new PhonePrefer("F8",PhoneBrand.undefined,null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));
		put("HEDY T730",new PhonePrefer("HEDY T730",PhoneBrand.undefined,null,true,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("E5670", new PhonePrefer("E5670",PhoneBrand.undefined,null,true,true, 50, 50,1));
		put("H7538",new PhonePrefer("H7538",PhoneBrand.undefined,null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition, false));

		put("KT996", new PhonePrefer("KT996",PhoneBrand.undefined,null,false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 14, 0, PhonePrefer.defaultRecordPosition, false));

		// Both booleans false with 15 in the sixteenth slot.
		put("GRSED A9",new PhonePrefer("GRSED A9",PhoneBrand.undefined,null,false,false, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 15, 0, PhonePrefer.defaultRecordPosition, false));

		put("GFIVE I88",new PhonePrefer("GFIVE I88",PhoneBrand.undefined,null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition, false));

		put("TCL S720", new PhonePrefer("TCL S720", PhoneBrand.undefined, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition, false));

		put("T882",new PhonePrefer("T882",PhoneBrand.undefined,null,false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition, false));
		put("V958W",new PhonePrefer("V958W",PhoneBrand.undefined,null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("innos i6", new PhonePrefer("innos i6", PhoneBrand.undefined, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition, false));
		put("AUX W1", new PhonePrefer("AUX W1",PhoneBrand.undefined,null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0,PhonePrefer. defaultRecordPosition, false));
		put("E868", new PhonePrefer("E868",PhoneBrand.undefined,null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));
		put("BIRD I8S", new PhonePrefer("BIRD I8S", PhoneBrand.undefined, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));
		put("BIRD i9", new PhonePrefer("BIRD i9", PhoneBrand.undefined, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition, false));
		put("BAOFA-M2",new PhonePrefer("BAOFA-M2", PhoneBrand.undefined, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition, false));
		put("WTOO_W200", new PhonePrefer("WTOO_W200", PhoneBrand.undefined, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition, false));
		put("AUX T5001", new PhonePrefer("AUX T5001", PhoneBrand.undefined, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("AUX V965T", new PhonePrefer("AUX V965T", PhoneBrand.undefined,null,false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition, false));
		put("TCL Y910", new PhonePrefer("TCL Y910", PhoneBrand.undefined, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("Bird XL200",new PhonePrefer("Bird XL200", PhoneBrand.undefined, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition, false));
		put("BIHEE-I9", new PhonePrefer("BIHEE-I9", PhoneBrand.undefined, null,false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition, false));
		put("AUX W5001", new PhonePrefer("AUX W5001", PhoneBrand.undefined, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,6,0, PhonePrefer.defaultRecordPosition, false));
		put("ZP600", new PhonePrefer("ZP600", PhoneBrand.undefined, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition, false));
		put("TCL S950", new PhonePrefer("TCL S950",PhoneBrand.undefined,null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition,false));
		put("AUX I7", new PhonePrefer("AUX I7", PhoneBrand.undefined, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("AUX I6T", new PhonePrefer("AUX I6T", PhoneBrand.undefined, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,8,0, PhonePrefer.defaultRecordPosition, false));
		put("MO93GD", new PhonePrefer("MO93GD", PhoneBrand.undefined, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition, false));
		// Short form with both booleans true, set among long-form neighbours.
		put("HOSIN_U2",new PhonePrefer("HOSIN_U2", PhoneBrand.undefined, null,true,true, 50, 50,1));
		put("I9220D", new PhonePrefer("I9220D",PhoneBrand.undefined,null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition, false));
		put("PULID F18",new PhonePrefer("PULID F18", PhoneBrand.undefined, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition, false));
		put("PULID F3",new PhonePrefer("PULID F3", PhoneBrand.undefined, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition, false));
		put("DKL01", new PhonePrefer("DKL01",PhoneBrand.undefined,null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition, false));
		put("LA-M1", new PhonePrefer("LA-M1",PhoneBrand.undefined,null,false,true, 50, 50, 1));
		put("LA-M1-1", new PhonePrefer("LA-M1-1", PhoneBrand.undefined, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition, false));
		// Carries a named brand constant although it sits among entries tagged
		// PhoneBrand.undefined. Placement in the source has no effect, and only the second
		// argument sets the brand.
		put("MI 2A", new PhonePrefer("MI 2A", PhoneBrand.Mi, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,14, 0, PhonePrefer.defaultRecordPosition, false));


		// Sixth and seventh arguments both 100, with the first boolean true.
		put("mini 3G",new PhonePrefer("mini 3G",PhoneBrand.undefined,null, true,true, 100, 100,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));
		put("CB-P500",new PhonePrefer("CB-P500", PhoneBrand.undefined, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		put("SX30+", new PhonePrefer("SX30+", PhoneBrand.undefined, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 14, 0, PhonePrefer.defaultRecordPosition, false));
		put("ViewPad 7D Pro", new PhonePrefer("ViewPad 7D Pro", PhoneBrand.undefined, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition, false));
		// Short form with 100 in the sixth slot.
		put("Ferrari 458 Italia", new PhonePrefer("Ferrari 458 Italia", PhoneBrand.undefined, null, false,true, 100, 50, 1));
		put("P01C", new PhonePrefer("P01C", PhoneBrand.undefined, null, true,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		// Numeric-only key passed as text, with 9 in the sixteenth slot.
		put("588", new PhonePrefer("588", PhoneBrand.undefined, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("U558", new PhonePrefer("U558", PhoneBrand.undefined, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0,PhonePrefer. defaultRecordPosition, false));
		put("UNISTAR U5", new PhonePrefer("UNISTAR U5", PhoneBrand.undefined, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));

		// Single-word key. Lookups are case-sensitive, so a string with different capitalisation
		// will not match.
		put("Blade", new PhonePrefer("Blade", PhoneBrand.undefined, null, true,true, 50, 50,1));

		put("UMO W9220", new PhonePrefer("UMO W9220", PhoneBrand.undefined, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition, false));
		// Key with a doubled hyphen, which a lookup must repeat exactly.
		put("X5--3G", new PhonePrefer("X5--3G", PhoneBrand.undefined, null, true,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10,0, PhonePrefer.defaultRecordPosition, false));
		put("T5S", new PhonePrefer("T5S", PhoneBrand.undefined, null, true,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 6,0, PhonePrefer.defaultRecordPosition, false));
		put("V62C", new PhonePrefer("V62C", PhoneBrand.undefined,null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500, 8,0,PhonePrefer. defaultRecordPosition, false));

		put("T11",new PhonePrefer("T11", PhoneBrand.undefined, null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition, false));
		put("U1203",new PhonePrefer("U1203", PhoneBrand.undefined, null, false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500, 11, 0,PhonePrefer. defaultRecordPosition, false));
		put("US980", new PhonePrefer("US980", PhoneBrand.undefined, null, true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("UOOGOU-Q9", new PhonePrefer("UOOGOU-Q9", PhoneBrand.undefined, null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("A11", new PhonePrefer("A11", PhoneBrand.undefined, null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,11,0, PhonePrefer.defaultRecordPosition, false));
		put("Intki-E78", new PhonePrefer("Intki-E78", PhoneBrand.undefined, null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));

		// Key with a doubled hyphen and a space.
		put("YUSUN--W 800", new PhonePrefer("YUSUN--W 800", PhoneBrand.undefined, null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,8,0, PhonePrefer.defaultRecordPosition, false));
		// This key is a prefix of another key above it, but HashMap compares whole strings, so
		// neither lookup returns the other's value.
		put("UOOGOU", new PhonePrefer("UOOGOU", PhoneBrand.undefined, null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,9,0, PhonePrefer.defaultRecordPosition, false));
		put("U1201", new PhonePrefer("U1201", PhoneBrand.undefined, null,false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0,PhonePrefer. defaultRecordPosition, false));
		

		//HTC

		put("HTC 608t", new PhonePrefer("HTC 608t", PhoneBrand.HTC, null, true,true, 100, 50, 1));
		// Replaces the value stored earlier under this key, which had instruction text, shorts
		// 15000 and -15000 and 0 in the sixteenth slot. The new value has null text, 1500 and
		// -1500, and 9. The key keeps its earlier iteration position.
		put("HTC 802d", new PhonePrefer("HTC 802d", PhoneBrand.HTC, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition, false));
		// Sixth argument 100 and sixteenth 15.
		put("HTC 609d",new PhonePrefer("HTC 609d",PhoneBrand.HTC,null,true,true,100,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500, 15, 0,PhonePrefer. defaultRecordPosition, false));
		put("HTC 8160",new PhonePrefer("HTC 8160",PhoneBrand.HTC,null,false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500,10,0, PhonePrefer.defaultRecordPosition, false));


//		zte
		put("ZTE N880E", new PhonePrefer("ZTE N880E", PhoneBrand.ZTE, null,false,true,50,50, 1));
		put("ZTE N881E", new PhonePrefer("ZTE N881E", PhoneBrand.ZTE, null,false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500, 15, 0,PhonePrefer. defaultRecordPosition, false));
		put("ZTE N818", new PhonePrefer("ZTE N818", PhoneBrand.ZTE, null,false,true, 50, 50, 1));
		put("ZTE U879", new PhonePrefer("ZTE U879", PhoneBrand.ZTE, null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0,PhonePrefer. defaultRecordPosition, false));
		put("ZTE U960s2", new PhonePrefer("ZTE U960s2", PhoneBrand.ZTE, null,false,true, 50, 50, 1));
		put("ZTE-C N600+", new PhonePrefer("ZTE-C N600+", PhoneBrand.ZTE, null , true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0,PhonePrefer. defaultRecordPosition, false));
		put("ZTE U885", new PhonePrefer("ZTE U885", PhoneBrand.ZTE, null, false,true, 50, 50, 1));
		put("ZTE V788D", new PhonePrefer("ZTE V788D", PhoneBrand.ZTE, null, false,true, 50, 50, 1));
		put("ZTE V818", new PhonePrefer("ZTE V818", PhoneBrand.ZTE, null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition, false));
		// Put again a few statements below with the same arguments, so the value here is replaced
		// by one built from identical values.
		put("ZTE-C N606", new PhonePrefer("ZTE-C N606", PhoneBrand.ZTE, null,true,true, 50, 50,1));
		put("ZTE-C N880", new PhonePrefer("ZTE-C N880", PhoneBrand.ZTE, null,true,true, 50, 50,1));
		put("ZTE N855D", new PhonePrefer("ZTE N855D", PhoneBrand.ZTE, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition, false));
		put("ZTE U880s", new PhonePrefer("ZTE U880s", PhoneBrand.ZTE, null, false,true, 50, 50,1));
		put("ZTE V889D", new PhonePrefer("ZTE V889D", PhoneBrand.ZTE, null, false,true, 50, 50,1));
		// Second put of a key already stored earlier in this run.
		put("ZTE-C N606", new PhonePrefer("ZTE-C N606", PhoneBrand.ZTE, null, true,true, 50, 50,1));
		put("ZTE-C N760", new PhonePrefer("ZTE-C N760", PhoneBrand.ZTE, null, true,true, 50, 50,1));
		put("ZTE N807", new PhonePrefer("ZTE N807", PhoneBrand.ZTE, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0, PhonePrefer.defaultRecordPosition, false));
		// Second put of a key stored at the start of this run. The arguments are the same, so the
		// settings do not change.
		put("ZTE N880E", new PhonePrefer("ZTE N880E",PhoneBrand.ZTE,null,false,true,50,50,1));
		put("ZTE Q501U", new PhonePrefer("ZTE Q501U", PhoneBrand.ZTE,null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500, 9, 0,PhonePrefer. defaultRecordPosition, false));
		put("ZTE U889", new PhonePrefer("ZTE U889", PhoneBrand.ZTE,null,false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition, false));
		// Short key using the brand constant of this run.
		put("X850",new PhonePrefer("X850",PhoneBrand.ZTE,null,true,true, 50, 50,1));

		put("MI-ONE C1",  new PhonePrefer("MI-ONE C1",PhoneBrand.Mi,null,false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500, 13, 0,PhonePrefer. defaultRecordPosition, false));
		// A put two statements down with the same key raises the sixteenth argument from 10 to 15.
		// That later value is what the map holds.
		put("2013022",  new PhonePrefer("2013022",PhoneBrand.Mi,null,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500, 10, 0,PhonePrefer. defaultRecordPosition, false));
		put("MI-ONE",   new PhonePrefer("MI-ONE",PhoneBrand.Mi,null,false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500, 13, 0,PhonePrefer. defaultRecordPosition, false));
		// Replaces the value put two statements up under this key.
		put("2013022",   new PhonePrefer("2013022", PhoneBrand.Mi, null, true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 15, 0,PhonePrefer. defaultRecordPosition, false));

		put("MI-ONE Plus",  new PhonePrefer("MI-ONE Plus",PhoneBrand.Mi,null,false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0,PhonePrefer. defaultRecordPosition, false));


		put("HUAWEI A199",new PhonePrefer("HUAWEI A199",PhoneBrand.HuaWei,null,false,true, 50,50,1));
		put("Lenovo A269",new PhonePrefer("Lenovo A269",PhoneBrand.Lenovo,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 6, 0, PhonePrefer.defaultRecordPosition,false));
		put("Lenovo A305e",new PhonePrefer("Lenovo A305e",PhoneBrand.Lenovo,null,false,true, 50,50,1));
		put("Lenovo A3000-H",new PhonePrefer("Lenovo A3000-H",PhoneBrand.Lenovo,null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));
		// Key using its own brand constant. The next key differs only by a trailing letter and is
		// a separate entry, with 14 in the sixteenth slot instead of 12.
		put("100A",new PhonePrefer("100A",PhoneBrand.Baidu,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition, false));
		put("100AS",new PhonePrefer("100AS",PhoneBrand.Baidu,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 14, 0, PhonePrefer.defaultRecordPosition, false));
		put("Coolpad 7019A",new PhonePrefer("Coolpad 7019A",PhoneBrand.coolpad,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500,7, 0, PhonePrefer.defaultRecordPosition,false));
		put("7266",new PhonePrefer("7266",PhoneBrand.coolpad,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 14, 0, PhonePrefer.defaultRecordPosition,false));
		put("Coolpad 7295C",new PhonePrefer("Coolpad 7295C",PhoneBrand.coolpad,null,true,true, 50,50,1));
		put("Coolpad 5109",new PhonePrefer("Coolpad 5109",PhoneBrand.coolpad,null,false,true, 50,50,1));
		put("Coolpad8050",new PhonePrefer("Coolpad8050",PhoneBrand.coolpad,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 7, 0, PhonePrefer.defaultRecordPosition,false));
		put("5870",new PhonePrefer("5870",PhoneBrand.coolpad,null,false,true, 50,50,1));
		put("Coolpad 7270",new PhonePrefer("Coolpad 7270",PhoneBrand.coolpad,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));
		// The tab before the closing parenthesis is plain whitespace to the compiler.
		put("Coolpad8295M",new PhonePrefer("Coolpad8295M",PhoneBrand.coolpad,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false	));
		put("Coolpad8750",new PhonePrefer("Coolpad8750",PhoneBrand.coolpad,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 15, 0, PhonePrefer.defaultRecordPosition,false));
		put("5860A",new PhonePrefer("5860A",PhoneBrand.coolpad,null,false,true, 50,50,1));
		put("Coolpad 7020",new PhonePrefer("Coolpad 7020",PhoneBrand.coolpad,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
		// The tab before the comma between the ints is only whitespace. The values are the usual 1
		// then 0.
		put("Coolpad 7236",new PhonePrefer("Coolpad 7236",PhoneBrand.coolpad,null,false,true, 50, 50,1	,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));
		// Replaces the value stored under this key in the earlier run for this brand constant. The
		// second boolean becomes false and the sixteenth argument 10, and the key keeps its
		// earlier iteration position.
		put("7260A",new PhonePrefer("7260A",PhoneBrand.coolpad,null,false,false, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
		put("Coolpad 8079",new PhonePrefer("Coolpad 8079",PhoneBrand.coolpad,null,false,false, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 6, 0, PhonePrefer.defaultRecordPosition,false));
		put("Coolpad 8122",new PhonePrefer("Coolpad 8122",PhoneBrand.coolpad,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));
		// Tagged PhoneBrand.undefined while its neighbours carry a named brand constant. The
		// grouping in source does not affect the value.
		put("8510",new PhonePrefer("8510", PhoneBrand.undefined, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));
		put("Coolpad 5216D",new PhonePrefer("Coolpad 5216D",PhoneBrand.coolpad,null,false,true, 50, 50,1	,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));
		put("Coolpad 5218D",new PhonePrefer("Coolpad 5218D",PhoneBrand.coolpad,null,false,true, 50, 50,1	,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));
		put("Coolpad 5219",new PhonePrefer("Coolpad 5219",PhoneBrand.coolpad,null,false,true, 50,50,1));
		put("Coolpad 5951",new PhonePrefer("Coolpad 5951",PhoneBrand.coolpad,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0, PhonePrefer.defaultRecordPosition,false));
		put("Coolpad 9150",new PhonePrefer("Coolpad 9150",PhoneBrand.coolpad,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0, PhonePrefer.defaultRecordPosition,false));
		put("Coolpad 9150W",new PhonePrefer("Coolpad 9150W",PhoneBrand.coolpad,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
		put("9900",new PhonePrefer("9900",PhoneBrand.coolpad,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0, PhonePrefer.defaultRecordPosition,false));
		put("Coolpad 5210A",new PhonePrefer("Coolpad 5210A",PhoneBrand.coolpad,null,false,false, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
		put("8022",new PhonePrefer("8022",PhoneBrand.coolpad,null,false,true, 50,50,1));
		put("8150",new PhonePrefer("8150",PhoneBrand.coolpad,null,false,true, 50,50,1));
		put("Coolpad 8730L",new PhonePrefer("Coolpad 8730L",PhoneBrand.coolpad,null,false,true, 50,50,1));
		// Short form with booleans true then false.
		put("Coolpad 9976A",new PhonePrefer("Coolpad 9976A",PhoneBrand.coolpad,null,true,false, 50,50,1));

		put("T-smart D68X",new PhonePrefer("T-smart D68X",PhoneBrand.undefined,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));
		put("DOOV_D9", new PhonePrefer("DOOV_D9", PhoneBrand.undefined, null, true, true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition,false));
		put("E15i",new PhonePrefer("E15i",PhoneBrand.undefined,null,false,false, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition,false));
		put("E16i",new PhonePrefer("E16i",PhoneBrand.undefined,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));
		put("A865W",new PhonePrefer("A865W",PhoneBrand.undefined,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition,false));
		put("AMOI A900T",new PhonePrefer("AMOI A900T",PhoneBrand.undefined,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));
		put("Bambook S1",new PhonePrefer("Bambook S1",PhoneBrand.undefined,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 14, 0, PhonePrefer.defaultRecordPosition,false));
		put("C2",new PhonePrefer("C2",PhoneBrand.undefined,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
		put("DOOV_D50",new PhonePrefer("DOOV_D50",PhoneBrand.undefined,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

		put("KR-CONOR E188",new PhonePrefer("KR-CONOR E188",PhoneBrand.undefined,null,false,true, 50,50,1));

		put("VLAND E2013",new PhonePrefer("VLAND E2013",PhoneBrand.undefined,null,false,false, 50,50,1));
		put("HS-EG929", new PhonePrefer("HS-EG929", PhoneBrand.undefined, null, false, true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));

		put("FWS710",new PhonePrefer("FWS710",PhoneBrand.undefined,null,false,true, 50,50,1));
		// This key's prefix matches keys that carry a named brand constant elsewhere, but here the
		// second argument is PhoneBrand.undefined and both booleans are false.
		put("SM-G3819D",new PhonePrefer("SM-G3819D",PhoneBrand.undefined,null,false,false, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));


		put("HUAWEI G620-L72",new PhonePrefer("HUAWEI G620-L72",PhoneBrand.HuaWei,null,false,true,50,50,1));
		put("HUAWEI G730-T00",new PhonePrefer("HUAWEI G730-T00",PhoneBrand.HuaWei,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));


		put("GT-I8150",new PhonePrefer("GT-I8150",PhoneBrand.Samsung,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));


		put("HS-T9",new PhonePrefer("HS-T9",PhoneBrand.undefined,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));
		// Short form with 100 in the seventh slot.
		put("Haier_HT-I710",new PhonePrefer("Haier_HT-I710",PhoneBrand.undefined,null,false,true,50,100,1));
		put("SCH-I339",new PhonePrefer("SCH-I339",PhoneBrand.Samsung,null,false,false, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));
		put("GT-I8160",new PhonePrefer("GT-I8160",PhoneBrand.Samsung,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 14, 0, PhonePrefer.defaultRecordPosition,false));

		// Replaces an earlier long-form value for this key with a short-form one with both
		// booleans false. Lookups get this object.
		put("GT-I8262D", new PhonePrefer("GT-I8262D",PhoneBrand.Samsung,null,false,false, 50,50,1));

		put("GT-I9050",new PhonePrefer("GT-I9050",PhoneBrand.Samsung,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));


		put("GT-N7100",new PhonePrefer("GT-N7100",PhoneBrand.Samsung,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));


		put("H508-S4",new PhonePrefer("H508-S4",PhoneBrand.undefined,null,false,true, 50,50,1));
		put("GT-I8580",new PhonePrefer("GT-I8580",PhoneBrand.Samsung,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
		put("GT-I8730",new PhonePrefer("GT-I8730",PhoneBrand.Samsung,null,false,false, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));
		put("KliTON_I888KX",new PhonePrefer("KliTON_I888KX",PhoneBrand.undefined,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));
		put("GT-I9008L",new PhonePrefer("GT-I9008L",PhoneBrand.Samsung,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));
		put("GT-I8530",new PhonePrefer("GT-I8530",PhoneBrand.Samsung,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition,false));
		put("GT-I9128I",new PhonePrefer("GT-I9128I",PhoneBrand.Samsung,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));

		put("Lenovo K860i",new PhonePrefer("Lenovo K860i",PhoneBrand.Lenovo,null,false,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));


		put("L39h",new PhonePrefer("L39h",PhoneBrand.SONY,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0, PhonePrefer.defaultRecordPosition,false));
		put("LT18i",new PhonePrefer("LT18i",PhoneBrand.SONY,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));
		put("LT26i",new PhonePrefer("LT26i",PhoneBrand.SONY,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0, PhonePrefer.defaultRecordPosition,false));
		put("LT30p",new PhonePrefer("LT30p",PhoneBrand.SONY,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 13, 0, PhonePrefer.defaultRecordPosition,false));


		put("VIMOO_M6SIHE",new PhonePrefer("VIMOO_M6SIHE",PhoneBrand.undefined,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne,PhonePrefer. defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));
		put("VIMOO_M66", new PhonePrefer("VIMOO_M66", PhoneBrand.undefined, null, false,true, 50,50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));
		put("VIMOO M919 KL",new PhonePrefer("VIMOO M919 KL",PhoneBrand.undefined,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));




		put("ME600", new PhonePrefer("ME600", PhoneBrand.Motorola, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
		// Sixteenth argument 15.
		put("MT25i", new PhonePrefer("MT25i",PhoneBrand.undefined,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 15, 0, PhonePrefer.defaultRecordPosition,false));
		put("N800+",new PhonePrefer("N800+",PhoneBrand.undefined,null ,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));
		put("N860",new PhonePrefer("N860", PhoneBrand.undefined, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition,false));
		put("N880", new PhonePrefer("N880",PhoneBrand.undefined,null ,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));
		put("N9",new PhonePrefer("N9",PhoneBrand.undefined,null ,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));
		put("Nexus One",new PhonePrefer("Nexus One",PhoneBrand.HTC,null,true,false, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition,false));
		put("NX1",new PhonePrefer("NX1",PhoneBrand.undefined,null ,true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 6, 0, PhonePrefer.defaultRecordPosition,false));
		put("NX3",new PhonePrefer("NX3",PhoneBrand.undefined,null ,true,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 6, 0, PhonePrefer.defaultRecordPosition,false));
		// Parentheses are ordinary characters in a String key and must be part of the lookup
		// string.
		put("P79HD(A3V9)",new PhonePrefer("P79HD(A3V9)",PhoneBrand.undefined,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 15, 0, PhonePrefer.defaultRecordPosition,false));
		put("R800",new PhonePrefer("R800", PhoneBrand.undefined, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 6, 0, PhonePrefer.defaultRecordPosition,false));
		put("S50h",new PhonePrefer("S50h",PhoneBrand.undefined,null,false,true, 50,50,1));

		put("GT-S6352",new PhonePrefer("GT-S6352",PhoneBrand.Samsung,null,false,false, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));
		// Replaces the earlier value for this key, with 11 in the sixteenth slot in place of 8.
		put("GT-S7568I",new PhonePrefer("GT-S7568I",PhoneBrand.Samsung,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition,false));

		put("GoDonie",new PhonePrefer("GoDonie",PhoneBrand.undefined,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 6, 0, PhonePrefer.defaultRecordPosition,false));
		// Replaces the earlier value under this key with one built from identical arguments.
		put("SCH-I699I",new PhonePrefer("SCH-I699I",PhoneBrand.Samsung,null,false,false, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
		put("SK17i",new PhonePrefer("SK17i",PhoneBrand.undefined,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));
		put("ST18i",new PhonePrefer("ST18i",PhoneBrand.undefined,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero,  (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));

		put("CONOR T100",new PhonePrefer("CONOR T100",PhoneBrand.undefined,null,false,true, 50,50,1));
		put("K-Touch T60", new PhonePrefer("K-Touch T60",PhoneBrand.undefined,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
		// Short form with booleans true then false. Its key differs by one digit from an early
		// short-form key that uses true, true.
		put("HS-T959",new PhonePrefer("HS-T959",PhoneBrand.undefined,null,true,false, 50,50,1));
		// Short form with both booleans false and 100 in the sixth slot.
		put("SmartTab10",new PhonePrefer("SmartTab10", PhoneBrand.undefined, null, false,false, 100, 50, 1));
		put("WT19i",new PhonePrefer("WT19i",PhoneBrand.undefined,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));
		put("ST15i",new PhonePrefer("ST15i",PhoneBrand.SONY,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));
		put("ST17i",new PhonePrefer("ST17i",PhoneBrand.undefined,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));
		put("Vsun V3", new PhonePrefer("Vsun V3",PhoneBrand.undefined,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
		put("Vsun i1",new PhonePrefer("Vsun i1", PhoneBrand.undefined, null, true,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
		put("GHONG W100",new PhonePrefer("GHONG W100",PhoneBrand.undefined,null,true,true, 50,50,1));
		// Short form with both booleans false. The next key is also a short code with the same
		// values.
		put("V10", new PhonePrefer("V10", PhoneBrand.undefined, null, false,false, 50, 50, 1));
		put("V288",new PhonePrefer("V288", PhoneBrand.undefined, null, false,false, 50, 50, 1));

		put("VLAND-VIN7",new PhonePrefer("VLAND-VIN7",PhoneBrand.undefined,null,true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));
		// Unlike the other keys sharing this prefix, which carry a named brand constant, this one
		// is tagged PhoneBrand.undefined and uses 11 in the sixteenth slot.
		put("vivo S7", new PhonePrefer("vivo S7", PhoneBrand.undefined, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition,false));
		// Booleans true then false in the long form, with sixteenth argument 6.
		put("AMOI_N79+", new PhonePrefer("AMOI_N79+", PhoneBrand.undefined, null, true,false, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 6, 0, PhonePrefer.defaultRecordPosition,false));
		put("K-Touch E619", new PhonePrefer("K-Touch E619", PhoneBrand.undefined, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero,(short)1500, (short)-1500, 6, 0, PhonePrefer.defaultRecordPosition,false));

		put("V1",new PhonePrefer("V1", PhoneBrand.undefined, null, true,true,50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition, false));
		put("VLAND_V8",new PhonePrefer("VLAND_V8", PhoneBrand.undefined, null, false,false, 50, 50, 1));
		// Key with a space and parentheses.
		put("X98 3G(HKC1)",new PhonePrefer("X98 3G(HKC1)",PhoneBrand.undefined,null,false,true, 50, 50, 1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));
		put("XT319",new PhonePrefer("XT319",PhoneBrand.undefined,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));

		// Short form for a key with a hyphenated prefix, written in a different style from the
		// other keys for this brand constant.
		put("Motorola-XT502", new PhonePrefer("Motorola-XT502", PhoneBrand.Motorola, null, true,true, 50, 50, 1));

		put("HUAWEI Y325-T00",new PhonePrefer("HUAWEI Y325-T00",PhoneBrand.HuaWei,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 8, 0, PhonePrefer.defaultRecordPosition,false));
		put("GT-I9082L",new PhonePrefer("GT-I9082L",PhoneBrand.Samsung,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));



		put("GT-I9001",new PhonePrefer("GT-I9001",PhoneBrand.Samsung,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));
		put("GT-I9070",new PhonePrefer("GT-I9070",PhoneBrand.Samsung,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));
		put("HUAWEI P7-L09",new PhonePrefer("HUAWEI P7-L09",PhoneBrand.HuaWei,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 11, 0, PhonePrefer.defaultRecordPosition,false));
		put("WTOO W300",new PhonePrefer("WTOO W300",PhoneBrand.undefined,null,true,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 10, 0, PhonePrefer.defaultRecordPosition,false));
		// Short form with both booleans true.
		put("wishway_W700",new PhonePrefer("wishway_W700",PhoneBrand.undefined,null,true,true, 50,50,1));
		
		put("Coolpad W706",new PhonePrefer("Coolpad W706",PhoneBrand.coolpad,null,false,true, 50,50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 12, 0, PhonePrefer.defaultRecordPosition,false));

		// Last put of the initializer. Once it returns the map is fully populated and construction
		// completes.
		put("K-Touch W95", new PhonePrefer("K-Touch W95", PhoneBrand.undefined, null, false,true, 50, 50,1,0,50,50,PhonePrefer.defaultminSampleNumOfWavOne, PhonePrefer.defaultminSampleNumOfWavZero, (short)1500, (short)-1500, 9, 0, PhonePrefer.defaultRecordPosition,false));
	}

}
