package com.bbpos.controller;

/**
 * Where a link's receiver hands what it reads: the bytes, and on audio the start and end of each
 * signal burst.
 */
interface DataSink {
	void onData(byte[] data);

	void onSignalStart();

	void onSignalEnd();
}
