/*
 * Holds one bank-list response: a set of header strings such as tranCode, phoneNo, oem, rspCod and
 * rspMsg, plus a BankData payload in the data field. Every field is plain state, filled by the
 * all-arguments constructor or by single setters and read back by getters. Nothing is checked or
 * converted on the way in or out. toString prints each header field and then the payload through
 * BankData's own toString.
 */
package com.norvetro.wfb.data.bankListModel;

public class BankListResult {
	private String tranCode;
	private String phoneNo; 
	private String oem;
    private String version;
    private String clientType;
    private String clientVersion;
    private String transDate;
    private String transTime;
    private String logNo; 
    private String rspCod; 
    private String rspMsg; 
    /**
     * The nested payload; it stays null unless the full constructor or setData supplies it.
     */
    private BankData data; 
	/**
	 * Leaves every field null, so the object can be filled one setter at a time.
	 */
	public BankListResult() {
	}
	/**
	 * Eleven of the twelve parameters are Strings, so two swapped arguments still compile; callers
	 * must keep this exact order.
	 */
	public BankListResult(String tranCode, String phoneNo, String oem, String version,
			String clientType, String clientVersion, String transDate,
			String transTime, String logNo, String rspCod, String rspMsg,
			BankData data) {
		this.tranCode = tranCode;
		this.phoneNo = phoneNo;
		this.oem = oem;
		this.version = version;
		this.clientType = clientType;
		this.clientVersion = clientVersion;
		this.transDate = transDate;
		this.transTime = transTime;
		this.logNo = logNo;
		this.rspCod = rspCod;
		this.rspMsg = rspMsg;
		this.data = data;
	}
	public String getClientType() {
		return clientType;
	}
	public String getClientVersion() {
		return clientVersion;
	}
	public BankData getData() {
		return data;
	}
	public String getLogNo() {
		return logNo;
	}
	public String getOem() {
		return oem;
	}
	public String getPhoneNo() {
		return phoneNo;
	}
	public String getRspCod() {
		return rspCod;
	}
	public String getRspMsg() {
		return rspMsg;
	}
	public String getTranCode() {
		return tranCode;
	}
	public String getTransDate() {
		return transDate;
	}
	public String getTransTime() {
		return transTime;
	}
	public String getVersion() {
		return version;
	}
	public void setClientType(String clientType) {
		this.clientType = clientType;
	}
	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
	public void setData(BankData data) {
		this.data = data;
	}
	public void setLogNo(String logNo) {
		this.logNo = logNo;
	}
	public void setOem(String oem) {
		this.oem = oem;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	public void setRspCod(String rspCod) {
		this.rspCod = rspCod;
	}
	public void setRspMsg(String rspMsg) {
		this.rspMsg = rspMsg;
	}
	public void setTranCode(String tranCode) {
		this.tranCode = tranCode;
	}
	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}
	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	@Override
	public String toString() {
		// The text starts with "Result" rather than the class name, and the data part expands to
		// "BankData [message=..., bankInfoList=...]".
		return "Result [tranCode=" + tranCode + ", phoneNo=" + phoneNo
				+ ", oem=" + oem + ", version=" + version + ", clientType="
				+ clientType + ", clientVersion=" + clientVersion
				+ ", transDate=" + transDate + ", transTime=" + transTime
				+ ", logNo=" + logNo + ", rspCod=" + rspCod + ", rspMsg="
				+ rspMsg + ", data=" + data + "]";
	}
}
