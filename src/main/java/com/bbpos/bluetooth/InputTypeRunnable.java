package com.bbpos.bluetooth;

/**
 * Passes the input the device asks for to the static listener. The owner is not kept.
 */
final class InputTypeRunnable implements Runnable {
	private final InputType type;

	InputTypeRunnable(WisePadController owner, InputType type) {
		this.type = type;
	}

	@Override
	public final void run() {
		WisePadController.listener.onInputType(type);
	}
}
