package com.norvetro.wfb.widget.sortListView;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into lower-case pinyin without spaces, e.g. "中国" into "zhongguo", for the
 * sorted lists' letters and search. Other characters pass through.
 */
public class CharacterParser {
	private static CharacterParser instance = null;
	private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

	public static synchronized CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	public String toPinyin(String chs) {
		return transliterator.transliterate(chs).replace(" ", "");
	}
}
