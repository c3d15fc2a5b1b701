package com.norvetro.wfb.util.common;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

public class StringUtil {
	
	public static double add2(double v1,double v2) {
		 // Going through Double.toString keeps each value's shortest decimal form, so 0.1 + 0.2
		 // gives 0.3 instead of 0.30000000000000004.
		 java.math.BigDecimal b1   =   new   java.math.BigDecimal(Double.toString(v1));
		 java.math.BigDecimal b2   =   new   java.math.BigDecimal(Double.toString(v2));
		 return   b1.add(b2).doubleValue();
	}

	@SuppressLint("DefaultLocale")
	public static double toDouble(String param) {
		// Null, empty and unparsable text all give 0.0; only a parse failure is logged.
		double retVal = 0.0D;
		if (param != null && !"".equals(param)) {
			try {
				retVal = Double.parseDouble(param);
			} catch (Exception e) {
				Log.i("toDouble", e.getMessage()+"Exception");
			}
		}
		return retVal;
	}
	
	/** The form the callers use for toDouble. */
	public static double parseAmount(String param) { return toDouble(param); }

	public static int toInt(String param,int defaultVal) {
		int retVal = defaultVal;
		if (param != null && !"".equals(param)) {
			try {
				retVal = Integer.parseInt(param);
			} catch (Exception e) {
			}
		}else{
			retVal = defaultVal;
		}
		return retVal;
	}

	/**
	 * Truncates to two decimals instead of rounding: 12.345 gives "12.34" and 12.5 gives "12.50".
	 * toPlainString removes exponent form, so 1.0E7 becomes "10000000" and then "10000000.00".
	 */
	public static String formatMoney(double p) {
		String str = Double.toString(p);
		if (!Double.isNaN(p) && !Double.isInfinite(p))
			str = new java.math.BigDecimal(str).toPlainString();
		if (str == null || "".equals(p)) {
			return "";
		}
		if (str.contains(".")) {
			if (str.length() - str.indexOf(".") > 2)
				str = str.substring(0, str.indexOf(".") + 3);
			else if (str.length() - str.indexOf(".") == 2)
				str += "0";
			else
				str += "00";
		} else {
			str += ".00";
		}
		return str;
	}

	/**
	 * 金额文本保留两位小数，如 "12.5" 为 "12.50"；空或无法解析时为 "0.00"
	 */
	public static String formatAmount(String amount) {
		return formatMoney(toDouble(amount));
	}

	/**
	 * 用户名隐藏首字，如 "张三" 为 "*三"
	 */
	public static String formatUserName(String name) {
		if (name == null || "".equals(name))
			return "";
		return maskString(name, 0, name.length() - 1, 1);
	}

	/**
	 * 字符串隐藏: 保留前x位和后y位, 中间用z个*代替
	 */
	public static String maskString(String value, int x, int y, int z) {
		if (value == null || "".equals(value))
			return "";
		int len = value.length();
		// When x + y exceeds the length, the value comes back unmasked. Example: ("6222001234", 3,
		// 2, 4) gives "622****34".
		if (len < x || len < y || len < x + y)
			return value;
		String str = "";
		for (int i = 0; i < z; i++) {
			str += "*";
		}
		if (x == 0) {
			value = str + value.substring(len - y, len);
		} else
			value = value.substring(0, x) + str + value.substring(len - y, len);

		return value;
	}

	public static boolean isEmpty(CharSequence str) {
		return TextUtils.isEmpty(str);
	}

	public static String hexToString(String hex) {


		// Each pair of hex digits becomes one byte, and the bytes are read as UTF-8, so "4142"
		// gives "AB". An odd final digit is ignored, and an unparsable pair leaves a zero byte.
		byte[] baKeyword = new byte[hex.length() / 2];
		for (int i = 0; i < baKeyword.length; i++) {
			try {
				baKeyword[i] = (byte) (0xff & Integer.parseInt(
						hex.substring(i * 2, i * 2 + 2), 16));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			hex = new String(baKeyword, "utf-8");// 使用这个构造器 对其进行编码

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return hex;
	}

	/**
	 * The MAC input as the BBPOS readers take it, whole 8-byte blocks: zeros on the right up to a
	 * multiple of 16 hex digits.
	 */
	public static String encodeMac(String macData) {
		StringBuilder padded = new StringBuilder(macData);
		// A 20-digit input gains 12 zeros to reach 32; an empty string stays empty.
		while (padded.length() % 16 != 0) {
			padded.append('0');
		}
		return padded.toString();
	}

	public static String padZeros(String kinsalt) {
		String paddedString = kinsalt;

		// Right-pads with zeros to 64 characters; longer input is returned unchanged.
		if (kinsalt.length() < 64) {
			int padCount = 64 - kinsalt.length();

			for (int j = 0; j < padCount; j++) {
				paddedString = paddedString + "0";

			}
			return paddedString;

		} else {

			return kinsalt;
		}

	}

	public static String maskBankCard(String card) {
		if (card == null || "".equals(card))
			return "";
		int len = card.length();
		// Input of 10 or more characters keeps the first 6 and last 4 around six stars; shorter
		// input is returned as it is.
		if (len >= 10) {
			String str = "******";
			card = card.substring(0, 6) + str + card.substring(len - 4, len);
		}
		return card;
	}

	public static String maskPhone(String phone) {
		if (phone == null || "".equals(phone))
			return "";
		int len = phone.length();
		// Input of seven or more characters keeps the first 3 and last 4 around four stars, so
		// "12345678901" gives "123****8901".
		if (len >= 7) {
			String str = "****";
			phone = phone.substring(0, 3) + str + phone.substring(len - 4, len);
		}
		return phone;
	}
}
