package com.zenmeza.xswipe.utils;

import android.content.Context;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;

/** The SDK's log file (xswipe.log in the app's files directory); off until setWrite(true). */
public class LogFile {
	private static boolean write = false;

	public static void setWrite(boolean isWrite) {
		write = isWrite;
	}

	public static void WriteLog(Context context, String msg) {
		if (!write || context == null)
			return;
		try (Writer out = new FileWriter(context.getFilesDir() + "/xswipe.log", true)) {
			out.write(new Date() + " " + msg + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
