/*
 * Passes the stored string array to the static listener's notifyStringArray when run.
 */
package com.bbpos.bluetooth;

final class ArrayDispatchTask implements Runnable {
	private final String[] names;
	
	ArrayDispatchTask(WisePadController core, String[] arr) {
		names = arr;
	}
	
	@Override
	public final void run() {
		WisePadController.listener.notifyStringArray(names);
	}
}
