package com.renveZa.audioDevice;

import android.os.SystemClock;

import com.renveZa.config.PhonePrefer.RecordPositon;
import com.renveZa.logs.O;
import com.renveZa.nativeInterface.NativeAudioDataParser;

import java.util.concurrent.Callable;

/** 播放音频 */
class TrackPlay implements Callable<Integer>{   
	private byte[] buffer = null;
	final AudioDevice this$0;
	
	public TrackPlay(AudioDevice this$0, byte[] data) {
		this.this$0 = this$0;
		buffer = data;
		// Takes effect on the thread that constructs this task.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
	}
	
	@Override
	public Integer call() {
		// 发送数据
		short[] shortArray = NativeAudioDataParser.generateAudioData(buffer,buffer.length);
		int length = shortArray.length;
		// Short output is zero-padded with copyOf up to playBufSize elements.
		if(length < this$0.playBufSize){
			O.d2("实际解析的数据长度："+length+" 而音频最小缓冲区为:"+this$0.playBufSize);
			shortArray=Utils.copyOf(shortArray, this$0.playBufSize);
		}
		this$0.audioTrack.play();
		int writeReturnValue = this$0.audioTrack.write(shortArray,0, shortArray.length);
		Utils.oldTime = SystemClock.elapsedRealtime();	
		O.d2("将音频输出数据通过audioTrack写出结束！"+"返回值:"+writeReturnValue);
		this$0.csvFileSaver.close();
		O.d2("播放总数据量:"+shortArray.length);
		O.d2("播放到："+this$0.audioTrack.getPlaybackHeadPosition());
		// In MIDDLE mode recording starts only after the whole buffer has been written.
		if(this$0.recPostion == RecordPositon.MIDDLE)
			this$0.recordStart();
		return 0;
	}
}
