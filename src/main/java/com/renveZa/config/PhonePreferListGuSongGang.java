package com.renveZa.config;

/** Table 1, the default: the models of PhonePreferMap. */
public class PhonePreferListGuSongGang extends PhonePreferList {
	public PhonePreferListGuSongGang() {
		moblieAdapterList = new PhonePreferMap();
	}
}
