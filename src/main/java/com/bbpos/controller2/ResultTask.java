package com.bbpos.controller2;

/** Calls onModeChanged on the listener */
final class ResultTask implements Runnable {

	private final CardReadMode list;

	ResultTask(DeviceController listener, CardReadMode list) {
		this.list = list;
	}

	@Override
	public final void run() {
		// The mode is forwarded unchanged to the static listener current at run time.
		DeviceController.listener.onModeChanged(list);
	}

}
