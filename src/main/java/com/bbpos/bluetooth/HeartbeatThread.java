package com.bbpos.bluetooth;

/**
 * The link's clock while it is up: every 50 ms it counts down the wait for the outstanding
 * command's answer, and runs RetryTask when the answer is late. It ends when the link drops it.
 */
final class HeartbeatThread extends Thread {
	private BluetoothController core;

	HeartbeatThread(BluetoothController core) {
		this.core = core;
	}

	@Override
	public final void run() {
		while (core.heartbeatThread == this) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
			if (core.heartbeatThread == this && core.answerLate(50)) {
				new RetryTask(core).run();
			}
		}
	}
}
