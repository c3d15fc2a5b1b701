/*
 * Runnable that sleeps 100 ms, ignoring any interruption, then passes its stored boolean to the
 * shared listener's onStatusChanged.
 */
package com.bbpos.bluetooth;

final class DelayedBooleanTask implements Runnable {
	private final boolean status;

	DelayedBooleanTask(WisePadController owner, boolean bool) {
		status = bool;
	}

	@Override
	public final void run() {
		// short pause before delivering the status
		try {
			Thread.sleep(100);
		} catch (Exception e) {}
		WisePadController.listener.onStatusChanged(status);
	}
}
