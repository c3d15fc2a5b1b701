package com.bbpos.controller2;

/** Calls onRequestContainerMessage on the listener */
final class PacketTask implements Runnable {

	private final DisplayMessage message;

	PacketTask(DeviceController listener, DisplayMessage message) {
		this.message = message;
	}

	@Override
	public final void run() {
		// Forwards the stored message to whichever static listener is current.
		DeviceController.listener.onRequestContainerMessage(message);
	}

}
