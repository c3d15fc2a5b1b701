package com.bbpos.bluetooth;

/**
 * The controller that WisePadController's constructor registers, and the hex parser it uses for
 * currency codes, EMV data and the online result.
 */
final class ProtocolHelper {
	static WisePadController controller;

	static byte[] hexToBytes(String hex) {
		return HexCodec.fromHex(hex);
	}
}
