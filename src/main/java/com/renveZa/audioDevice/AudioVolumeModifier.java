/*
 * Wraps the Android music stream volume. The constructor snapshots the current and maximum volume
 * and stores itself as the static default that getDefault returns, so an instance must be
 * constructed before getDefault is used. setRandomVolume records a target and applies it, with 0
 * meaning maximum. It then waits briefly and uses isVoiceVolumeLower to check that the stream
 * reached the target, forcing the maximum once before it reports AUDIO_VOLUME_LIMITED. A
 * registered listener hears each requested volume before it is applied, and
 * recoverToPreviousVolume restores the volume snapshotted at construction.
 */
package com.renveZa.audioDevice;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.renveZa.logs.DebugLog;

public class AudioVolumeModifier {
	private Context context = null;//使用此类的安卓上下文
	/**
	 * Returned by setRandomVolume when the stream still reads below the target even after it has
	 * been forced to the maximum.
	 */
	public static final int AUDIO_VOLUME_LIMITED= -100 ; // 该手机不能获得其最低音量到最大音量之间的音量来进行传输
	/**
	 * The most recently constructed instance; each constructor call overwrites it.
	 */
	private static  AudioVolumeModifier volumeSetting=null;
	private AudioManager audioManager=null;
	
	public  int  maxVolume=0; 
	/**
	 * Set only at construction, so recoverToPreviousVolume always goes back to the level seen when
	 * this object was built.
	 */
	public  int  curVolume=0 ;
	
	/**
	 * 声音修改通知接口
	 */
	private OnVoiceVolumeChangedLitener listener=null;
	
	/**
	 * Last value passed to setRandomVolume; isVoiceVolumeLower treats 0 as "target is the
	 * maximum".
	 */
	private int volumeForSetting=0 ;
	
	public AudioVolumeModifier(Context context){
		this.context=context;
		audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = 0 ;
		curVolume = 0 ;
		// 获取当前音量
		curVolume = audioManager.getStreamVolume(AudioManager. STREAM_MUSIC );
		Log.d("hello", "the curVolume is:"+curVolume);
		  // 获取最大音量
		maxVolume = audioManager.getStreamMaxVolume(AudioManager. STREAM_MUSIC );
		Log.d("hello", "the curVolume is:"+maxVolume);
		volumeSetting=this ;
	}
	
	public  static AudioVolumeModifier getDefault(){
		return volumeSetting ;
	}
	
	/**
	 * 获取当前的音量值
	 * @return
	 */
	public int getCurrentVolume(){
		return  audioManager.getStreamVolume(AudioManager. STREAM_MUSIC ) ;
	}
	
	/**
	 * 判断当前设置的音量是不是比最低音量还要底，如果不是，则可以修改可以成功传输的随机数，如果是，则不行
	 * @return
	 */
	public boolean  isVoiceVolumeLower(){
		// With a positive target, for example target 8 while the stream reads 6, the result is
		// true. With target 0 the stream is compared against maxVolume instead. A negative target
		// never counts as lower.
		if( (getCurrentVolume()<volumeForSetting&&volumeForSetting>0 )||(getCurrentVolume()<maxVolume&&volumeForSetting==0)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 静音恢复
	 */
	public void recoverToPreviousVolume(){
		if 	(listener!=null){
			listener.onVoiceVolumeChanged(curVolume);
		}
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume,
				0);
	}
	
	/**
	 * 设置音量修改的回调接口
	 * @param listener
	 */
	public void setListener(OnVoiceVolumeChangedLitener listener) {
		this.listener = listener;
	}
	
	/**
	 * 音量调整至最大
	 */
	public void setMediaVolumeToMax() {
		if(listener!=null){
			listener.onVoiceVolumeChanged(maxVolume);
		}
		// A zero maximum skips the unmute and the volume write, though the listener has already
		// been told.
		if(maxVolume!=0){
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC,false);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume,
					AudioManager.FLAG_PLAY_SOUND);
			DebugLog.d1("set Max Random done!the current Volume is:"+ getCurrentVolume());
		}
	}

	/**
	 * 音量调整到一定值
	 * @param retVolume
	 * @return
	 */
	public int setRandomVolume(int retVolume) {
		if(listener!=null){
			listener.onVoiceVolumeChanged(retVolume);
		}
		volumeForSetting=retVolume ;
		// Zero goes through setMediaVolumeToMax; a negative value writes nothing but is still
		// stored and checked below.
		if(retVolume==0){
			setMediaVolumeToMax();
		}else if(retVolume>0){
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, retVolume,
					AudioManager.FLAG_PLAY_SOUND);
		}
		try {
			// Pause before the level is read back for the check.
			Thread.sleep(20) ;
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		// One fallback: if the stream is below target, force the maximum, and if it still reads
		// lower, report AUDIO_VOLUME_LIMITED instead of 0.
		if (isVoiceVolumeLower()) {
			setMediaVolumeToMax();
			if(isVoiceVolumeLower()){
				return AUDIO_VOLUME_LIMITED;
				}
		} 
		DebugLog.d1("set Random Volume done!the current Volume is:"+ getCurrentVolume());
		return 0;
	}
	
	/**
	 * 音量修改的回调接口
	 */
	public interface OnVoiceVolumeChangedLitener {
		void onVoiceVolumeChanged(int volume);
	}
}
