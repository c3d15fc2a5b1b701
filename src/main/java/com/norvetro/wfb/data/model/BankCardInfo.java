package com.norvetro.wfb.data.model;

/**
 * The settlement card being bound: the bank, the chosen region and the branch, kept across the
 * binding screens.
 */
public class BankCardInfo {
	public static String parentBankNo = "";
	public static String provinceName = "";
	public static String provinceCode = "";
	public static String cityName = "";
	public static String cityCode = "";
	public static String countyName = "";
	public static String countyCode = "";
	public static String branchName = "";
	public static String branchCode = "";

	public static void clearAll() {
		parentBankNo = "";
		provinceName = "";
		provinceCode = "";
		cityName = "";
		cityCode = "";
		countyName = "";
		countyCode = "";
		branchName = "";
		branchCode = "";
	}
}
