package com.bbpos.controller2;

/** Holds a string for the listener thread */
final class TextTask implements Runnable {

	private final String tags;

	/**
	 * Strings are immutable, so the stored text cannot change before run.
	 */
	TextTask(DeviceController listener, String tags) {
		this.tags = tags;
	}

	@Override
	public final void run() {
		// No listener callback is made for this event
	}

}
