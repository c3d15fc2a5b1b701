package com.bbpos.device.core;

/**
 * Key type
 */
public enum KeyType {
	/**
	 * Ordinals follow declaration order, so reordering changes their values.
	 */
	TEK,
	TAK,
	TPK
}
