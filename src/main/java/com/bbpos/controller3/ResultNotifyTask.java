/*
 * Delivers a BtConnection result, posted by notifyCu, to the callback's onConnection on the
 * handler thread.
 */
package com.bbpos.controller3;

final class ResultNotifyTask implements Runnable {

	private final BtConnection result;
	private BBDeviceController controller;
	
	ResultNotifyTask(BBDeviceController controller, BtConnection connectionResult) {
		this.controller = controller;
		result = connectionResult;
	}
	
	@Override
	public final void run() {
		controller.listener.onConnection(result);
	}

}
