/*
 * Wraps the native decoder as a Callable so AudioDevice.read() can run it on a thread in its group
 * and cap it with a timeout.
 */
package com.renveZa.audioDevice;

import com.renveZa.config.Config;
import com.renveZa.nativeInterface.NativeAudioDataParser;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;

/** 音频解析任务 */
class ParseAudioData implements Callable<ReadResult> {
	public static final int CAPTURE_HEAD_ONE = 1;
	public static final int CAPTURE_HEAD_ZERO = 2;
	public static final int RECV_TEXT_AND_CAPTURE_NAIL = 3;
		
	public ByteBuffer byteBuffer = null;  
	public int step = CAPTURE_HEAD_ONE;
	RecordTask recordTask = null;
	
	final AudioDevice device;
	
	public ParseAudioData(AudioDevice device, RecordTask record) {
		this.device = device;
		recordTask = record;
	}
	
	@Override
	public ReadResult call() {
		if (Config.isNeedWriteParseLogToFile) {
			if (Config.writeBin != null) {
				Config.writeBin.toString();
			}
		}
		// The decoder's result and flag are returned as they are; read() maps exceptions and
		// timeouts itself.
		return NativeAudioDataParser.startAnalysis();
	}
}
