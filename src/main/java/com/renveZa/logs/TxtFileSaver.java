package com.renveZa.logs;

import com.renveZa.config.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/** Writes a text report into Config.fileSaveDirPath; without that directory nothing is written. */
public class TxtFileSaver {
	/** When set, the file name starts with the time, so that reports sort in the order made. */
	public boolean timeOrder;
	private Writer out;

	public void create(String title) {
		close();
		if (Config.fileSaveDirPath == null)
			return;
		String name = (timeOrder ? System.currentTimeMillis() + " " : "") + title.trim() + ".txt";
		try {
			out = new FileWriter(new File(Config.fileSaveDirPath, name));
		} catch (IOException e) {
			out = null;
		}
	}

	public void save(String text) {
		if (out == null)
			return;
		try {
			out.write(text);
		} catch (IOException e) {
			close();
		}
	}

	public void close() {
		if (out == null)
			return;
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		out = null;
	}
}
