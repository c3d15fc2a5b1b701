/*
 * Looks up this device's audio settings by its Build.MODEL string in one of three per-model tables
 * chosen by id. Ids 1 to 3 each construct a PhonePreferList subclass whose moblieAdapterList is
 * the table, built again on every call. getPhonePrefer falls back to a new default object for an
 * unknown model; isSupport reports whether the model is listed; getSupportedMobileName prints the
 * table grouped by brand.
 */
package com.renveZa.config;

import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Set;

public class PhonePreferManager {
	public static final int GU_SONG_GANG = 1;
	public static final int LI_GUANG_HUI_1 = 2;
	public static final int LI_GUANG_HUI_2 = 3;

	/**
	 * 获取当前手机型号对应的Prefer/无指定则返回默认的
	 * @return PhonePrefer获取的对象
	 */
	public static PhonePrefer getPhonePrefer(int listPreferToUse) {
		//获取指定 id 对应的 preferList
		LinkedHashMap<String, PhonePrefer> preferList = getPhonePreferList(listPreferToUse);
		//根据当前手机型号信息，Build.MODEL
		String key = Build.MODEL;
		if (preferList.containsKey(key)) {
			return preferList.get(key);
		}
		else {
			return PhonePrefer.getInstanceOfdefaultParams();
		}
	}

	/**
	 * @return 返回指定 id 对应的适配列表
	 */
	public static LinkedHashMap<String, PhonePrefer> getPhonePreferList(int listPreferId) {
		// An id other than 1 to 3 leaves instance null, and the return line then throws
		// NullPointerException.
		PhonePreferList instance = null;
		switch (listPreferId) {
			case GU_SONG_GANG:
				instance = new PhonePreferListGuSongGang();
				break;
			case LI_GUANG_HUI_1:
				instance = new PhonePreferListLiGuanghuiOne();
				break;
			case LI_GUANG_HUI_2:
				instance = new PhonePreferListLiGuanghuiTwo();
				break;
		}
		return instance.moblieAdapterList;
	}
	
	/** 
	 * 获取文字描述 支持的 手机型号
	 * @return 按品牌分组的型号列表文字
	 */
	public static String getSupportedMobileName(int listPreferToUse) {
		LinkedHashMap<String, PhonePrefer> adapterList = getPhonePreferList(listPreferToUse);
		Set<String> keySet = adapterList.keySet();
		StringBuilder sb = new StringBuilder();
		PhonePrefer.PhoneBrand phoneBrand = null;
		int i = 0;
		for (String key : keySet) {
			i++;
			PhonePrefer.PhoneBrand tmpPhoneBrand = adapterList.get(key).phoneBrand;
			// A brand header is written each time the brand changes from the previous entry, so a
			// brand whose entries are not adjacent in insertion order gets more than one header.
			if (tmpPhoneBrand != phoneBrand) {
				sb.append(PhonePrefer.getBrandNameString(tmpPhoneBrand) + ":" + "\n");
				phoneBrand = tmpPhoneBrand;
			}
			// The count i runs across all brands, so numbering does not restart under each header.
			sb.append(" [" + i + "] " + key + ",").append("\n");
		}
		return sb.toString();
	}
	//是否支持该版手机
	public static boolean isSupport(int listPreferToUse) {
		String key = Build.MODEL;
		LinkedHashMap<String, PhonePrefer> adapterList = getPhonePreferList(listPreferToUse);
		return adapterList.containsKey(key);
	}
}
