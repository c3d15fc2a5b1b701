package com.norvetro.wfb.util.pic;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Turns a picture into the text an image upload carries: JPEG bytes, then Base64.
 */
public class ImageFileUtil2 {

	/**
	 * JPEG-compresses the bitmap at quality 80.
	 */
	public static byte[] compress(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}

	/**
	 * Base64 text of the bytes, on one line.
	 */
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
