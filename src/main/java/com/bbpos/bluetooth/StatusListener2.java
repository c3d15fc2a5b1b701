package com.bbpos.bluetooth;

/**
 * Adds device ready, disconnected and error callbacks to SendValueTask.
 */
interface StatusListener2 extends SendValueTask {
	
	void onDeviceReady();
	void onDeviceDisconnected();
	void onDeviceError();
}
