package com.bbpos.bluetooth;

/**
 * Passes a number and a flag to the static listener. The owner is not kept.
 */
final class IntBoolResultRunnable implements Runnable {
	private final int result;
	private final boolean flag;

	IntBoolResultRunnable(WisePadController owner, int result, boolean flag) {
		this.result = result;
		this.flag = flag;
	}

	@Override
	public final void run() {
		WisePadController.listener.onIntBoolResult(result, flag);
	}
}
