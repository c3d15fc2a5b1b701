/*
 * Pairs a mask with an algorithm id; modeId starts at 0.
 */
package com.melnonex.device.model.config;

class AlgorithmSpec {
	private int mask;
	int algorithmId;
	int modeId = 0;

	public AlgorithmSpec(int mask, int algorithmId) {
		this.mask = mask;
		this.algorithmId = algorithmId;
	}
}
