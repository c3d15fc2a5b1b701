/*
 * Plays one outgoing message. The native parser turns the bytes into 16-bit samples, which are
 * extended to at least the device's playBufSize and sent to the shared AudioTrack in one streaming
 * write. AudioDevice.write runs this on a worker thread and waits for its result, which is always
 * 0.
 */
package com.renveZa.audioDevice;

import android.os.SystemClock;

import com.renveZa.config.PhonePrefer.RecordPositon;
import com.renveZa.logs.AudioLog;
import com.renveZa.nativeInterface.NativeAudioDataParser;

import java.util.concurrent.Callable;

/** 播放音频 */
class TrackPlay implements Callable<Integer>{   
	private byte[] buffer = null;
	final AudioDevice device;
	
	public TrackPlay(AudioDevice device, byte[] data) {
		this.device = device;
		buffer = data;
		// This runs on the thread that creates the task, so the audio priority applies to that
		// thread.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
	}
	
	@Override
	public Integer call() {
		// 发送数据
		short[] shortArray = NativeAudioDataParser.generateAudioData(buffer,buffer.length);
		int length = shortArray.length;
		// Short output is extended with Utils.copyOf, e.g. 1000 samples with playBufSize 14112
		// become 14112.
		if(length < device.playBufSize){
			AudioLog.d2("实际解析的数据长度："+length+" 而音频最小缓冲区为:"+device.playBufSize);
			shortArray=Utils.copyOf(shortArray, device.playBufSize);
		}
		device.audioTrack.play();
		int writeReturnValue = device.audioTrack.write(shortArray,0, shortArray.length);
		Utils.oldTime = SystemClock.elapsedRealtime();	
		AudioLog.d2("将音频输出数据通过audioTrack写出结束！"+"返回值:"+writeReturnValue);
		device.csvFileSaver.close();
		AudioLog.d2("播放总数据量:"+shortArray.length);
		AudioLog.d2("播放到："+device.audioTrack.getPlaybackHeadPosition());
		// With the MIDDLE record position, recording starts here, right after the write returns.
		if(device.recPostion == RecordPositon.MIDDLE)
			device.recordStart();
		return 0;
	}
}
