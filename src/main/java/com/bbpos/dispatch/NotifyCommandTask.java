package com.bbpos.dispatch;

/**
 * Forwards the flag, name, value and count together in one onCommand call.
 */
final class NotifyCommandTask implements Runnable {

	private final boolean enabled;
	private final String name;
	private final String value;
	private final int count;

	NotifyCommandTask(SessionManager controller, boolean enabled, String name, String value, int count) {
		this.enabled = enabled;
		this.name = name;
		this.value = value;
		this.count = count;
	}

	public final void run() {
		SessionManager.callback.onCommand(enabled, name, value, count);
	}

}
