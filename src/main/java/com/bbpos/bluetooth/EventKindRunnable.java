package com.bbpos.bluetooth;

/**
 * Passes an event kind to the static listener. The owner is not kept.
 */
final class EventKindRunnable implements Runnable {
	private final EventKind kind;

	EventKindRunnable(WisePadController owner, EventKind kind) {
		this.kind = kind;
	}

	@Override
	public final void run() {
		WisePadController.listener.onEventKind(kind);
	}
}
