package com.bbpos.controller2;

/** Calls onProgress on the listener */
final class FlagTask implements Runnable {

	private final int progress;
	private final boolean completed;

	FlagTask(DeviceController listener, int progress, boolean completed) {
		this.progress = progress;
		this.completed = completed;
	}

	@Override
	public final void run() {
		// Progress and the completion flag are forwarded together, unchanged.
		DeviceController.listener.onProgress(progress, completed);

	}

}
