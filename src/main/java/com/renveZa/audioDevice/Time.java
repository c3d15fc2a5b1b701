package com.renveZa.audioDevice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class Time {
	/** The current local time, for reports. */
	static String getTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}
}
