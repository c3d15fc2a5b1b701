package com.renveZa.config;

/** Table 2: the models of PhonePreferListLiGuanghuiOne$1. */
public class PhonePreferListLiGuanghuiOne extends PhonePreferList {
	public PhonePreferListLiGuanghuiOne() {
		moblieAdapterList = new PhonePreferListLiGuanghuiOne$1(this);
	}
}
