/*
 * Runnable that passes one stored message string to the shared listener's onMessage callback.
 */
package com.bbpos.bluetooth;

final class StringCallTask implements Runnable {
	private final String message;

	StringCallTask(WisePadController owner, String message) {
		this.message = message;
	}

	@Override
	public final void run() {
		WisePadController.listener.onMessage(message);
	}
}
