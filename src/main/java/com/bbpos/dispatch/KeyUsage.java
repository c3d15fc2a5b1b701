package com.bbpos.dispatch;

/**
 * Key type
 */
public enum KeyUsage {
	/**
	 * Ordinals follow declaration order, so reordering changes their values.
	 */
	TEK,
	TAK,
	TPK
}
