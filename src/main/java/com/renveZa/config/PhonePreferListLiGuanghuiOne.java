package com.renveZa.config;

/** Table 2: the models of PhonePreferMapLiGuanghuiOne. */
public class PhonePreferListLiGuanghuiOne extends PhonePreferList {
	public PhonePreferListLiGuanghuiOne() {
		moblieAdapterList = new PhonePreferMapLiGuanghuiOne(this);
	}
}
