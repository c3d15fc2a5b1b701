package com.zaldalia.lib.bluetooth4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns an RSSI read broadcast into a type 7 ServiceMessage for the service callback.
 */
public class RSSIReceiver extends BroadcastReceiver {

	/** 蓝牙服务对象  */
	final BlueService service;
	
	/**
	 * 构造函数
	 * @param service 蓝牙服务对象
	 */
	RSSIReceiver(BlueService service){
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Missing extras read as 0 for both RSSI and status.
		int rssi = intent.getIntExtra(DeviceService.EXTRA_RSSI, 0);
		int state = intent.getIntExtra(DeviceService.EXTRA_STATUS, 0);
		ServiceMessage ble = new ServiceMessage();
		ble.setType(7);
		ble.setMessage("RssiOk");
		// The status travels in the code field and the RSSI, boxed, in the data field.
		ble.setCode(state);
		ble.setData(Integer.valueOf(rssi));
		service.callback.onMessage(ble);
	}

}
