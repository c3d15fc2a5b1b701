package com.bbpos.controller2;

/** Holds a string for the listener thread */
final class LabelTask implements Runnable {

	private final String key;

	/**
	 * Strings are immutable, so the stored value is fixed once constructed.
	 */
	LabelTask(DeviceController listener, String key) {
		this.key = key;
	}

	@Override
	public final void run() {
		// No listener callback is made for this event
	}

}
