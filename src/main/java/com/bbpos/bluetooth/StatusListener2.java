package com.bbpos.bluetooth;

/**
 * Adds device ready, disconnected and error callbacks to WisePadControllerListener.
 */
interface StatusListener2 extends WisePadControllerListener {
	
	void onDeviceReady();
	void onDeviceDisconnected();
	void onDeviceError();
}
