package com.bbpos.device.core;

/**
 * One-shot timer for a sent command. It cannot be interrupted. The owner cancels it by setting
 * timedOut, which is checked only after the sleep.
 */
final class ResponseTimeoutThread extends Thread {

	private AudioPlayer owner;
	private ApduCommand command;
	boolean timedOut = false;

	ResponseTimeoutThread(AudioPlayer owner, ApduCommand command) {
		this.owner = owner;
		this.command = command;
	}

	@Override
	public final void run() {
		long threshold; // in milliseconds
		// Commands with more than 200 data bytes wait 1500 ms, others 1000 ms.
		if (command.getData() != null && command.getData().length > 200) {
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
					synchronized (DeviceController.lock) {
						DeviceController.lock.notify();
					}
					owner.clearCommand();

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
				// command 0x50 also wakes waiters on DeviceController.lock.
				if (owner.retryCount >= 4) {
					// exceeded retry threshold
					if (DeviceController.forceOnline) {
						owner.controller.notifyError(DeviceError.CRC_ERROR, "");
					} else if (owner.lastCommand.getCommandId() == (byte) (0xFF & 0x7E)) {
						owner.controller.notifyResult(false);
					} else {
						if (owner.lastCommand.getCommandId() == 0x50) {
							synchronized (DeviceController.lock) {
								DeviceController.lock.notify();
							}
						}
						owner.controller.notifyError(DeviceError.TIMEOUT, "");
					}
					owner.clearCommand();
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
