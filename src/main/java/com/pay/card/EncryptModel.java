/*
 * Pairs a public key index with an algorithm id for EncryptModelConfig's lookup table.
 */
package com.pay.card;

class EncryptModel {
	int publicKeyIndex;
	int algorithmId;
	int algorithmMode = 0;

	public EncryptModel(int publicKeyIndex, int algorithmId) {
		this.publicKeyIndex = publicKeyIndex;
		this.algorithmId = algorithmId;
	}
}
