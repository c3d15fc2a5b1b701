package com.bbpos.controller2;

/** Holds a string for the listener thread */
final class NoticeTask implements Runnable {

	private final String log;

	/**
	 * Strings are immutable, so the stored value is fixed once constructed.
	 */
	NoticeTask(DeviceController listener, String log) {
		this.log = log;
	}

	@Override
	public final void run() {
		// No listener callback is made for this event
	}

}
