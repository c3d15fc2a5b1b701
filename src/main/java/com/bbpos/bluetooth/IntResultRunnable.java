package com.bbpos.bluetooth;

/** Calls onIntResult on the listener */
final class IntResultRunnable implements Runnable {

	private final int index;

	/**
	 * The int is copied at construction, so the posted value is fixed.
	 */
	IntResultRunnable(WisePadController owner, int index) {
		this.index = index;
	}

	@Override
	public final void run() {
		WisePadController.listener.onIntResult(index);
	}

}
