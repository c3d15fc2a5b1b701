/*
 * Formats the current time with SimpleDateFormat patterns, parses date strings and compares a date
 * with the present moment.
 */
package com.norvetro.wfb.util.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * 返回系统当前日期(yyyyMMdd)
	 */
	public static String getCurrentDate(){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd",Locale.getDefault());
		return formatter.format(new Date());
	} 

	public static String formatNow(String fmt) {
		SimpleDateFormat fmter = new SimpleDateFormat(fmt,Locale.getDefault());
		return fmter.format(new Date());
	}

	/**
	 * Returns null when dstr does not match fmt; the parse error is only printed.
	 */
	public static Date parseDate(String dstr, String fmt) {
		SimpleDateFormat fmter = new SimpleDateFormat(fmt);
		Date date = null;
		try {
			date = fmter.parse(dstr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	public static boolean isBeforeNow(Date date) {
		new SimpleDateFormat("yyyyMMddHHmmss");
		Date now = new Date(System.currentTimeMillis());
		// True when the current moment is earlier than date, that is, when date lies in the
		// future.
		return now.before(date);
	}
	
	public static String getCurrentTime() {
        return new SimpleDateFormat("HHmmss",
                Locale.getDefault()).format(new Date());
	}
}
