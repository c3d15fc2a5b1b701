/*
 * Carries an integer code, posted by notifyIntResult, to the callback's onError on the handler
 * thread.
 */
package com.bbpos.controller3;

final class ErrorNotifyTask implements Runnable {

	private final int errorCode;
	private BBDeviceController controller;
	
	ErrorNotifyTask(BBDeviceController controller, int errorCode) {
		this.controller = controller;
		this.errorCode = errorCode;
	}
	
	@Override
	public final void run() {
		controller.listener.onError(errorCode);
	}

}
