package com.zenmeza.xswipe.controller;

/**
 * What POSManage reports to the app, on the thread of its handler (see dispatchEvent).
 */
public interface StatusListener {
	void onPlugin();

	void onPlugout();

	void onError(int errorCode);

	void onCardNum(String cardNo);

	void onCardData(byte[] data);

	void onCardInfo(String cardNo, byte[] data);

	void onDetectICCard();

	void onICCard(String cardNo);

	void onStartAdapte();

	void onAdapteFinsh(boolean success);
}
