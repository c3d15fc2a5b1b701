package com.renveZa.audioDevice;

import android.media.AudioRecord;

import com.renveZa.logs.AudioLog;
import com.renveZa.nativeInterface.NativeAudioDataParser;

/** 录音任务: records from the jack, flags the head of the reply and feeds the parser. */
class RecordTask implements Runnable {
	final AudioDevice device;

	RecordTask(AudioDevice device) {
		this.device = device;
	}

	@Override
	public void run() {
		AudioRecord record = device.audioRecord;
		short[] buffer = new short[Math.max(device.recBufSize / 2, 256)];
		try {
			record.startRecording();
		} catch (IllegalStateException e) {
			AudioLog.d1("录音无法开始: " + e.getMessage());
			return;
		}
		device.setIsRecording(true);
		device.csvFileSaver.create();
		// write() may wait until the recording has begun
		if (device.doWaitUtilRecordBegan) {
			synchronized (device.waitUtilRecordFinished) {
				device.waitUtilRecordFinished.notifyAll();
			}
		}
		while (device.runFlag && device.recordingFlag && !Thread.currentThread().isInterrupted()) {
			int len = record.read(buffer, 0, buffer.length);
			if (len < 0)
				break;
			device.pcmFileSaver.save(buffer, len);
			device.csvFileSaver.save(buffer, len);
			int from = 0;
			if (!device.wavHeadFound && (from = device.findWavHead(buffer, len)) < 0)
				continue;
			// Only what follows the head goes to the parser; read() waits for the head.
			NativeAudioDataParser.putAudioData(buffer, from, len - from);
			if (!device.wavHeadFound) {
				synchronized (device.wavHeadFoundCondition) {
					device.wavHeadFound = true;
					device.wavHeadFoundCondition.notifyAll();
				}
			}
		}
		device.pcmFileSaver.close();
		device.shutDownAudioRecord();
	}
}
