package com.zenmeza.xswipe.controller;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DES {
	/** Single DES, ECB, no padding: data must be a multiple of 8 bytes. Null on a bad key or length. */
	public static byte[] encrypt(byte[] key, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return null;
		}
	}
}
