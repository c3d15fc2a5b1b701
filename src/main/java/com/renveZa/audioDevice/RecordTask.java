package com.renveZa.audioDevice;

import android.media.AudioRecord;

import com.renveZa.logs.O;
import com.renveZa.nativeInterface.NativeAudioDataParser;

/** 录音任务: records from the jack, flags the head of the reply and feeds the parser. */
class RecordTask implements Runnable {
	final AudioDevice this$0;

	RecordTask(AudioDevice this$0) {
		this.this$0 = this$0;
	}

	@Override
	public void run() {
		AudioRecord record = this$0.audioRecord;
		short[] buffer = new short[Math.max(this$0.recBufSize / 2, 256)];
		try {
			record.startRecording();
		} catch (IllegalStateException e) {
			O.d1("录音无法开始: " + e.getMessage());
			return;
		}
		this$0.setIsRecording(true);
		this$0.csvFileSaver.create();
		// write() may wait until the recording has begun
		if (this$0.doWaitUtilRecordBegan) {
			synchronized (this$0.waitUtilRecordFinished) {
				this$0.waitUtilRecordFinished.notifyAll();
			}
		}
		while (this$0.runFlag && this$0.recordingFlag && !Thread.currentThread().isInterrupted()) {
			int len = record.read(buffer, 0, buffer.length);
			if (len < 0)
				break;
			this$0.pcmFileSaver.save(buffer, len);
			this$0.csvFileSaver.save(buffer, len);
			int from = 0;
			if (!this$0.wavHeadFound && (from = this$0.findWavHead(buffer, len)) < 0)
				continue;
			// Only what follows the head goes to the parser; read() waits for the head.
			NativeAudioDataParser.putAudioData(buffer, from, len - from);
			if (!this$0.wavHeadFound) {
				synchronized (this$0.wavHeadFoundCondition) {
					this$0.wavHeadFound = true;
					this$0.wavHeadFoundCondition.notifyAll();
				}
			}
		}
		this$0.pcmFileSaver.close();
		this$0.shutDownAudioRecord();
	}
}
