/*
 * Computes MD5 digests of strings as hex text. md5 hashes the UTF-8 bytes and returns upper-case
 * hex through bytesToHex, while md5Lowercase hashes the platform-default bytes and returns
 * lower-case hex.
 */
package com.norvetro.wfb.util.hash;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtil2 {
	
	
	public static String md5(String message) {
		byte[] result = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(message.getBytes("utf-8"));
			result = md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return bytesToHex(result);
	}
	public static String bytesToHex(byte[] digest) {
		String ret = "";
		for (int i = 0; i < digest.length; ++i) {
			// Masking with 0xFF makes negative bytes positive, and single digits get a leading
			// zero, so byte 10 becomes "0A".
			String byteHex = Integer.toHexString(digest[i] & 0xFF);
			if (byteHex.length() == 1)
				ret += "0" + byteHex;
			else
				ret += byteHex;
		}
		return ret.toUpperCase();
	}
	
	
	/**
	 * 小写MD5加密
	 */
	public static String md5Lowercase(String text) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		String result = null;
		try {
			byte[] btInput = text.getBytes();
			// 获得MD5摘要算法的 MessageDigest对象
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			mdInst.update(btInput);
			// 获得密文
			byte[] md = mdInst.digest();
			// 把密文转换成十六进制的字符串形式
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte is sign-extended before the shift, so the 0xf mask is what isolates the
				// high nibble. Byte 0xAB yields 'a' and then 'b'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			result = new String(str);
		} catch (Exception e) { }

		return result;
	}
}
