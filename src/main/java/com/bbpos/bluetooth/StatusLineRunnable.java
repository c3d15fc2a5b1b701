package com.bbpos.bluetooth;

/**
 * Passes a status line to the static listener. The owner is not kept.
 */
final class StatusLineRunnable implements Runnable {
	private final String line;

	StatusLineRunnable(WisePadController owner, String line) {
		this.line = line;
	}

	@Override
	public final void run() {
		WisePadController.listener.onStatusLine(line);
	}
}
