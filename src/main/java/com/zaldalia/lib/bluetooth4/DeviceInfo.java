/*
 * Serializable holder for a device's address, name and RSSI, all as strings; the RSSI has a setter
 * but no getter.
 */
package com.zaldalia.lib.bluetooth4;

import java.io.Serializable;

/**
 * 描述：设备信息
 */
public class DeviceInfo implements Serializable{
	private String address,name,rssi;
	public DeviceInfo()
	{
		
	}
	
	/**
	 * Arguments are taken in the order address, name, RSSI.
	 */
	public DeviceInfo(String address,String name,String rssi)
	{
		this.address=address;
		this.name=name;
		this.rssi=rssi;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getName() {
		return name;
	}
	public void setRssi(String rssi) {
		this.rssi = rssi;
	}
	public void setName(String name) {
		this.name = name;
	}
}
