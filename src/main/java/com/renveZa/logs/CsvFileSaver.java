package com.renveZa.logs;

import com.renveZa.config.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/** Keeps the recorded samples, one a line, when Config.isNeedWriteAudioDataToCsvFile is set. */
public class CsvFileSaver {
	private Writer out;

	/** Starts a new file for the recording that begins, in Config.fileSaveDirPath. */
	public void create() {
		close();
		if (!Config.isNeedWriteAudioDataToCsvFile || Config.fileSaveDirPath == null)
			return;
		try {
			out = new FileWriter(new File(Config.fileSaveDirPath, System.currentTimeMillis() + ".csv"));
		} catch (IOException e) {
			out = null;
		}
	}

	public void save(short[] data, int len) {
		if (out == null)
			return;
		try {
			for (int i = 0; i < len; i++) {
				out.write(data[i] + "\n");
			}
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
