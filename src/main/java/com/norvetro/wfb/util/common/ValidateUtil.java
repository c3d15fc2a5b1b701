/*
 * Provides static input checks: ID card number structure and birth date, bank card Luhn check
 * digits, phone numbers, passwords, emptiness of strings, collections, maps and arrays, and regex
 * search or full match. The methods keep no state and are independent. The only links are that
 * isValidPassword goes through the private matchesRegex helper and isBankCardValid builds on
 * luhnCheckDigit.
 */
package com.norvetro.wfb.util.common;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式验证工具类
 */
public class ValidateUtil {
	
	/**
	 * Returns 0 when valid, otherwise the code of the first failed check: 1 length is not 18, 2 a
	 * non-digit in the first 17, 3 last char not a digit or x/X, 4 year outside 1900-2100, 5 month
	 * outside 1-12, 6 day not valid for that month and year. Example: birth date 19000229 gives 6,
	 * since 1900 is divisible by 100 but not by 400.
	 */
	public static int validateIdCard(String str){
		int i=0;
		//检验身份证长度合法性
		if(str.length()==18){
			//检验身份证前17位合法性
			for(i=0;i<17;i++){
				if(str.charAt(i)<'0'||str.charAt(i)>'9'){
					return 2;
				}
			}
			//检验身份证第18位合法性
			if(str.charAt(17)=='x'||str.charAt(17)=='X'||(str.charAt(17)>='0'&&str.charAt(17)<='9')){
				int tempYear=0;
				int tempNum=0;
				int tempDay = 0;
				// Parsing cannot fail here because the first 17 characters were already checked to
				// be digits; positions 6 to 13 hold the yyyyMMdd birth date.
				tempYear=Integer.parseInt(str.substring(6, 10));
				if(tempYear<1900||tempYear>2100){
					return 4;
				}
				tempNum=Integer.parseInt(str.substring(10,12));
				if(tempNum<1||tempNum>12){
					return 5;
				}
				tempDay = Integer.parseInt(str.substring(12, 14));
				//闰年合法性检验
				if((tempYear%4==0&&tempYear%100!=0)||tempYear%400==0){
					if(2==tempNum){
						if(tempDay<1||tempDay>29){
							return 6;
						}
					}else if(1==tempNum||3==tempNum||5==tempNum||7==tempNum||8==tempNum||10==tempNum||12==tempNum){
						if(tempDay<1||tempDay>31){
							return 6;
						}
					}else{
						if(tempDay<1||tempDay>30){
							return 6;
						}
					}
				//平年合法性检验
				}else{
					if(2==tempNum){
						if(tempDay<1||tempDay>28){
							return 6;
						}
					}else if(1==tempNum||3==tempNum||5==tempNum||7==tempNum||8==tempNum||10==tempNum||12==tempNum){
						if(tempDay<1||tempDay>31){
							return 6;
						}
					}else{
						if(tempDay<1||tempDay>30){
							return 6;
						}
					}
				}
			}else{
				return 3;
			}
		}else{
			return 1;
		}
		return 0;
	}
	
	
	/**
	 * 根据Pattern在字符串中查找子字符串
	 * 
	 * @param input  目标字符串
	 * @param regex Pattern
	 * @return 子字符串
	 */
	public static String findMatch(String input, String regex) {
		// Null or empty input gives null; otherwise only the first match is returned, or null if
		// there is none.
		if(TextUtils.isEmpty(input)) return null;
		String ret = null;
		Pattern p;
		Matcher m;
		p = Pattern.compile(regex);
		m = p.matcher(input);
		if (m.find()) {
			ret = m.group();
		}

		return ret;
	}
	
	/**
	 * 判断是否为空
	 */
	public static boolean isEmpty2(Object target) {
		if (target == null) {
			return true;
		}

		if (target instanceof CharSequence) {
			return ((CharSequence) target).length() <= 0;
		} else if (target instanceof Collection) {
			return ((Collection<?>) target).isEmpty();
		} else if (target instanceof Map) {
			return ((Map<?, ?>) target).isEmpty();
		} else if (target instanceof Object[]) {
			// An Object[] counts as empty when it has no elements or every element is empty by
			// these same rules, checked recursively; primitive arrays and all other types give
			// false.
			Object[] array = (Object[]) target;
			if (array.length == 0) {
				return true;
			}
			for (int i = 0; i < array.length; i++) {
				if (!isEmpty2(array[i])) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * 使用卢恩算法进行银行卡验证
	 * 
	 * @param bankAccount
	 *            银行卡号
	 * @return 成功:true 失败:false
	 */
	public static boolean isBankCardValid(String bankAccount) {
		if (bankAccount.length() == 0) {
			return false;
		}
		// The last character is the check digit; the rest is fed to luhnCheckDigit and the result
		// compared. A one-character input gives an empty payload, hence 'N' and false.
		char checkDigit = luhnCheckDigit(bankAccount.substring(0,
				bankAccount.length() - 1));
		return checkDigit == 'N' ? false : checkDigit == bankAccount
				.charAt(bankAccount.length() - 1);
	}
	
	/**
	 * 验证类型匹配
	 * 
	 * @param regex
	 *            类型正则表达式
	 * @param input
	 *            需要验证的字符串
	 * @return 符合:true 不符合:false
	 */
	private static boolean matchesRegex(String regex, String input) {
		boolean ret = false;
		Pattern p;
		Matcher m;
		if (input == null || regex == null) {
			return false;
		}
		p = Pattern.compile(regex);
		m = p.matcher(input);
		ret = m.matches();
		return ret;
	}
	
	/**
	 * 使用卢恩算法进行银行卡验证
	 * 
	 * @param cardNumber
	 *            银行卡号
	 * @return 检验成功并返回验证码，失败返回'N'
	 */
	public static char luhnCheckDigit(String cardNumber) {
		if (cardNumber == null || cardNumber.trim().length() == 0
				|| !cardNumber.matches("\\d+")) {
			return 'N';
		}
		char[] digits = cardNumber.trim().toCharArray();
		int sum = 0;
		// i counts from the rightmost payload digit, which is doubled because the check digit will
		// sit to its right. Example: payload 7992739871 sums to 67, so the check digit is '3'.
		for (int i = 0, k = digits.length - 1, d; k >= 0; k--, i++) {
			d = digits[k] - '0';
			if (i % 2 == 0) {
				d *= 2;
				// Adds the two digits of the doubled value, e.g. 8*2=16 becomes 1+6=7.
				d = d / 10 + d % 10;
			}
			sum += d;
		}
		return sum % 10 == 0 ? '0' : (char) ((10 - sum % 10) + '0');
	}
	
	/**
	 * 检查是否为以1开头的11位数字
	 * 
	 * @param str
	 *            电话号码
	 * @return 检验成功:true 失败:false
	 */
	public static boolean isPhoneNumber(String str) {
		boolean flag = false;
		if (str != null && !"".equals(str) && str.length() == 11
				&& str.charAt(0) == '1') {
			// Character.isDigit also accepts non-ASCII Unicode digits.
			for (int i = str.length(); --i >= 0;) {
				if (!Character.isDigit(str.charAt(i))) {
					return false;
				}
			}
			flag = true;
		}
		return flag;
	}
	
	/**
	 * 6-10字母及数字任意组合
	 * 
	 * @param password
	 *            密码
	 * @return 合法:true 非法:false
	 */
	public static boolean isValidPassword(String password) {
		return matchesRegex("^[a-zA-Z0-9]{6,10}$", password);
	}

	/**
	 * 判断每一项都不为空
	 */
	public static boolean isAllNotEmpty(String[] values) {
		// An empty array yields true.
		for (String value : values) {
			if (TextUtils.isEmpty(value)) {
				return false;
			}
		}
		return true;
	}
}
