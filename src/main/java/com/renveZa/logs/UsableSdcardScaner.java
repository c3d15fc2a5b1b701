package com.renveZa.logs;

import android.os.Environment;

import java.io.File;

public class UsableSdcardScaner {
	/** A writable directory for the log files on external storage, or null if there is none. */
	public static String lookForFileSaveDirPath() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return null;
		File dir = new File(Environment.getExternalStorageDirectory(), "renveZa");
		return dir.isDirectory() || dir.mkdirs() ? dir.getAbsolutePath() : null;
	}
}
