/*
 * Holds a bank-list payload, a BankListMessage plus a list of BankInfo entries, set through the
 * constructor or setters and read back through plain getters.
 */
package com.norvetro.wfb.data.bankListModel;

import java.util.List;

public class BankData {
	private BankListMessage message;
	private List<BankInfo> bankInfoList;


	public BankData() {
	}
	public BankData(BankListMessage message, List<BankInfo> bankInfoList) {
		this.message = message;
		this.bankInfoList = bankInfoList;
	}
	public List<BankInfo> getBankInfoList() {
		return bankInfoList;
	}
	public BankListMessage getMessage() {
		return message;
	}
	public void setBankInfoList(List<BankInfo> bankInfoList) {
		this.bankInfoList = bankInfoList;
	}
	public void setMessage(BankListMessage message) {
		this.message = message;
	}
	@Override
	public String toString() {
		// Each part is printed with its own toString, so the list shows its elements in order and
		// a null field prints as "null".
		return "BankData [message=" + message + ", bankInfoList=" + bankInfoList + "]";
	}

}
