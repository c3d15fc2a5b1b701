/*
 * Holds global strings and a debug switch. The oem path and the Android release are fixed when the
 * class loads, while the separators, currency text and debugFlag are plain mutable statics.
 */
package com.norvetro.wfb.globals;

import android.os.Build;
import android.os.Environment;

public class DeviceInfo {
	
	public final static String externalOemDir = Environment.getExternalStorageDirectory().toString() + "/oem";
	
	public final static String androidRelease = Build.VERSION.RELEASE;
	
	public static String separatorSlash = "/";
	
	public static String separatorNewline = "\n";
	
	public static String separatorColon = ":";
	
	public static String currencySymbol = "¥ ";
	
	public static String currencyUnit = "元";
	
	public static boolean debugFlag = false;
}
