package com.renveZa.config;

/** Table 3: the models of PhonePreferListLiGuanghuiTwo$1. */
public class PhonePreferListLiGuanghuiTwo extends PhonePreferList {
	public PhonePreferListLiGuanghuiTwo() {
		moblieAdapterList = new PhonePreferListLiGuanghuiTwo$1(this);
	}
}
