package com.bbpos.controller2;

/**
 * On run, passes the status and label to onPinEntered.
 */
final class ItemResultTask implements Runnable {
	private final PinEntryStatus item;

	private final String label;

	ItemResultTask(DeviceController deviceController, PinEntryStatus status,
                   String label) {
		this.item = status;
		this.label = label;
	}

	@Override
	public final void run() {
		DeviceController.listener.onPinEntered(this.item, this.label);
	}
}
