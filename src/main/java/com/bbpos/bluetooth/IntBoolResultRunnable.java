package com.bbpos.bluetooth;

/** Calls onIntBoolResult on the listener */
final class IntBoolResultRunnable implements Runnable {

	private final int progress;
	private final boolean completed;

	IntBoolResultRunnable(WisePadController owner, int progress, boolean completed) {
		this.progress = progress;
		this.completed = completed;
	}

	@Override
	public final void run() {
		// Progress and the completion flag are forwarded together, unchanged.
		WisePadController.listener.onIntBoolResult(progress, completed);

	}

}
