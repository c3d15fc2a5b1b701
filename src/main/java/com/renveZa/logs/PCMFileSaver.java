package com.renveZa.logs;

import com.renveZa.config.Config;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Keeps the raw recorded samples (16-bit little-endian PCM) when Config.isNeedWritePCMFile is set. */
public class PCMFileSaver {
	private OutputStream out;

	/** Starts a new file for the recording that begins, in Config.fileSaveDirPath. */
	public void create() {
		close();
		if (!Config.isNeedWritePCMFile || Config.fileSaveDirPath == null)
			return;
		try {
			out = new BufferedOutputStream(new FileOutputStream(new File(Config.fileSaveDirPath, System.currentTimeMillis() + ".pcm")));
		} catch (IOException e) {
			out = null;
		}
	}

	public void save(short[] data, int len) {
		if (out == null)
			return;
		try {
			for (int i = 0; i < len; i++) {
				out.write(data[i]);
				out.write(data[i] >> 8);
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
