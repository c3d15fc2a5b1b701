package com.norvetro.wfb.util.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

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

	/**
	 * Base64 text of everything the stream holds, e.g. a saved picture file.
	 */
	public static String encodeImage(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
			out.write(buffer, 0, n);
		}
		return encode(out.toByteArray());
	}

	/**
	 * Base64 text of the file at path; "" when it cannot be read.
	 */
	public static String encodeFile(String path) {
		try (FileInputStream in = new FileInputStream(path)) {
			return encodeImage(in);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * The picture in the file, or an IOException when it holds none.
	 */
	public static Bitmap decodeFile(File file) throws IOException {
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		if (bitmap == null) {
			throw new IOException("no picture in " + file);
		}
		return bitmap;
	}
}
