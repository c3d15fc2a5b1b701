/*
 * Runnable that passes its stored string to the shared listener's onData callback.
 */
package com.bbpos.bluetooth;

final class StringSendTask implements Runnable {
	private final String data;

	StringSendTask(WisePadController owner, String v) {
		this.data = v;
	}

	@Override
	public final void run() {
		WisePadController.listener.onData(data);
	}
}
