/*
 * Runnable that hands its stored string array to the shared listener's onArrayResult callback.
 */
package com.bbpos.bluetooth;

final class ArrayCallTask implements Runnable {
	private final String[] data;

	ArrayCallTask(WisePadController owner, String[] data) {
		this.data = data;
	}

	@Override
	public final void run() {
		WisePadController.listener.onArrayResult(data);
	}
}
