package com.bbpos.dispatch;

/**
 * One-shot timer for a sent command. It cannot be interrupted. The owner cancels it by setting
 * timedOut, which is checked only after the sleep.
 */
final class ResponseTimeoutThread extends Thread {

	private AudioHelper owner;
	private DeviceCommand command;
	volatile boolean timedOut = false;

	ResponseTimeoutThread(AudioHelper owner, DeviceCommand command) {
		this.owner = owner;
		this.command = command;
	}

	@Override
	public final void run() {
		long threshold; // in milliseconds
		// Commands with more than 200 data bytes wait 1500 ms, others 1000 ms.
		if (command.getPayload() != null && command.getPayload().length > 200) {
			threshold = 1500;
		} else {
			threshold = 1000;
		}

		try {
			sleep(threshold);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (!timedOut) {
			boolean tryVolumeBoost = false;
			if (tryVolumeBoost) {
				if (owner.retryCount > 0) {
					// exceeded retry threshold already
					synchronized (EmvSwipeController.lock) {
						EmvSwipeController.lock.notify();
					}
					owner.completeCurrent();

				} else {
					owner.toggleVolumeBoost();
					owner.retryCount++;
					owner.commandQueue.add(command);
					synchronized (owner.queueLock) {
						owner.queueLock.notify();
					}
				}
			} else {
				// After four resends the error depends on the case. forceOnline reports CRC_ERROR,
				// and command 0x7E reports a false result. Anything else reports TIMEOUT, and
				// command 0x50 also wakes waiters on EmvSwipeController.lock.
				if (owner.retryCount >= 4) {
					// exceeded retry threshold
					if (EmvSwipeController.forceOnline) {
						owner.controller.postErrorCode(ErrorCode.CRC_ERROR);
					} else if (command.getCommandCode() == (byte) (0xFF & 0x7E)) {
						owner.controller.postAudioFlag(false);
					} else {
						if (command.getCommandCode() == 0x50) {
							synchronized (EmvSwipeController.lock) {
								EmvSwipeController.lock.notify();
							}
						}
						owner.controller.postErrorCode(ErrorCode.TIMEOUT);
					}
					owner.completeCurrent();
				} else {
					// Otherwise resends the copied command with its retry flag and toggles the
					// volume boost.
					owner.toggleVolumeBoost();
					owner.retryCount++;
					owner.commandQueue.add(command);
					synchronized (owner.queueLock) {
						owner.queueLock.notify();
					}
				}
			}
		}
	}
}
