package com.bbpos.controller2;

/** Holds an index for the listener thread */
final class IndexTask implements Runnable {

	private final int index;

	/**
	 * The int is copied at construction, so the posted value is fixed.
	 */
	IndexTask(DeviceController listener, int index) {
		this.index = index;
	}

	@Override
	public final void run() {
		if (DeviceController.listener instanceof ExtendedReaderListener) {
			// No listener callback is made for this event
		}
	}

}
