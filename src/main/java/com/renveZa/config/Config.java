/*
 * Keeps program-wide settings as static fields: two timeouts, a save directory, the playback
 * buffer size, debug switches and a table that names the analysis methods. getIntance hands out
 * one shared instance, which is needed only to call setUseAdapterList, because every other member
 * is static.
 */
package com.renveZa.config;

import java.util.HashMap;

public class Config {
	public static String version = "V0.0.77";
	
	public static final int parseAudioDataTimeOut = 4000;

	public static final int readWavTimeOut = 3000;
	/////////////////简单设置/////////////////
	public static String fileSaveDirPath = null;		// 存放文件的路径
	/////////////////简单设置 end/////////////////
	/////////////////录音播放器、缓存
	public static int trackPlayBufferSize = 80000;		// 录音播放器的缓存大小
	/////////////////录音播放器、缓存 end/////////////////
	/////////////////调试相关/////////////////
	private static boolean isUseAdapterList = true;
	public static boolean isNeedWriteAudioDataToCsvFile = true;
	public static boolean isNeedWriteParseLogToFile = false;		// 将parseAudio log写到一个文件里
	public static boolean isNeedWritePCMFile = false;			// 是否需要写wave文件
	public static boolean DEBUG_1 = true;
	public static boolean DEBUG_2 = true;
	/////////////////调试相关 end/////////////////

	public static StringBuilder writeBin;

	////////单例模式/////////
	private static Config config = null;
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static Config getIntance() {
		if (config == null) {
			config = new Config();
		}
		return config;
	}

	/**
	 * @return the isUseAdapterList
	 */
	public static boolean isUseAdapterList() {
		return isUseAdapterList;
	}
	/**
	 * @param isUseAdapterList the isUseAdapterList to set
	 */
	public void setUseAdapterList(boolean isUseAdapterList) {
		Config.isUseAdapterList = isUseAdapterList;
	}
	
	//////////////////////下面是常量或枚举顶值
	public static HashMap<String, Integer> analysisMethodMap = new HashMap<String, Integer>() {
		{
			put("方波解析", 1);
			put("正弦波解析", 2);
		}
	};
}
