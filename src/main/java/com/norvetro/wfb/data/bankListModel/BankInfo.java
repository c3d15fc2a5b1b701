package com.norvetro.wfb.data.bankListModel;

/**
 * One bank of a bank list reply (Gson fills the fields by name).
 */
public class BankInfo {
	private String bankName;
	private String bankId;

	public String getBankName() {
		return bankName;
	}

	public String getBankId() {
		return bankId;
	}
}
