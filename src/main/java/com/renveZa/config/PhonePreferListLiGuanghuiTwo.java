package com.renveZa.config;

/** Table 3: the models of PhonePreferMapLiGuanghuiTwo. */
public class PhonePreferListLiGuanghuiTwo extends PhonePreferList {
	public PhonePreferListLiGuanghuiTwo() {
		moblieAdapterList = new PhonePreferMapLiGuanghuiTwo(this);
	}
}
