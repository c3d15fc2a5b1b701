package com.bbpos.bluetooth;

/**
 * A fragment of CardInfo's card-data key; see KeyFragment.
 */
final class KeyMask {
	static final byte[] keyPart = new byte[4];
}
