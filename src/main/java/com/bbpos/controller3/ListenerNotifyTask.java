/*
 * Calls the callback's onNotify on the handler thread when notifyZ posts it.
 */
package com.bbpos.controller3;

final class ListenerNotifyTask implements Runnable {

	private BBDeviceController controller;
	
	ListenerNotifyTask(BBDeviceController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		controller.listener.onNotify();
	}

}
