package com.bbpos.bluetooth;

/**
 * Holds a fragment of the 24-byte key that CardInfo builds for format-0x60 card data, XOR-ing it
 * with the fragments of nine other classes. None of those fragments is in the code this was built
 * from, and none is made up here: every keyPart is left zero, so no key is formed and TrackCipher
 * decrypts nothing (see TrackCipher).
 */
final class KeyFragment {
	static final byte[] keyPart = new byte[4];
}
