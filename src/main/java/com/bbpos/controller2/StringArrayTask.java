/*
 * Holds a string array given at construction; running it performs no action.
 */
package com.bbpos.controller2;

final class StringArrayTask implements Runnable {
	private final String[] args;

	StringArrayTask(DeviceController deviceController, String[] args) {
		this.args = args;
	}

	@Override
	public final void run() {
	}
}
