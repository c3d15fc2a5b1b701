/*
 * Offers two start choices, plain or with force online, and nothing else.
 */
package com.bbpos.dispatch;

public enum StartMode {
	START,
	START_WITH_FORCE_ONLINE
}
