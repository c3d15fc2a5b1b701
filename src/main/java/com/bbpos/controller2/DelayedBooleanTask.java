/*
 * Waits about 100 ms, then reports the flag to DeviceController's listener; if the sleep is
 * interrupted, the flag is still reported.
 */
package com.bbpos.controller2;

final class DelayedBooleanTask implements Runnable {
	private final boolean flag;

	DelayedBooleanTask(DeviceController deviceController, boolean flag) {
		this.flag = flag;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(100);
		} catch (Exception e) {
			/**
			 * Ignore the exception
			 */
		}
		DeviceController.listener.onFlag(this.flag);
	}
}
