package com.norvetro.wfb.util.crypto;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.hash.CryptoUtil2;
import com.norvetro.wfb.util.posUtil.HexUtil;

/**
 * 报文加解密: AES/ECB/PKCS5Padding under the 16 bytes that the hex key spells (the key is
 * CryptoUtil2.md5 of a seed, 32 hex digits). UTF-8 text goes in, upper-case hex comes out, so the
 * message survives any charset the form post or the reply is read with.
 */
public class CryptoUtil {

	public static String encrypt(String text, String key) {
		try {
			return CryptoUtil2.bytesToHex(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Null when the text is not a message under this key. */
	public static String decrypt(String hex, String key) {
		try {
			return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(HexUtil.hexToBytes(hex.trim())), StandardCharsets.UTF_8);
		} catch (Exception e) {
			Logger2.errorTag("CryptoUtil", "decrypt: " + e);
			return null;
		}
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(HexUtil.hexToBytes(key), "AES"));
		return cipher;
	}
}
