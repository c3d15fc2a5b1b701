package com.bbpos.device.core;

/**
 * START_WITH_FORCE_ONLINE is the forced-online variant of START.
 */
public enum TransactionStartMode {
	START,
	START_WITH_FORCE_ONLINE
}
