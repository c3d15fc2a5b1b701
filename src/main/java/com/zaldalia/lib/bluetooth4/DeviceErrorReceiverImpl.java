/*
 * Handles device error broadcasts. While the service's worker thread flag is set, it wakes any
 * reader blocked on readLock. It then forwards a type 10 message with the error text, code and
 * address to the listener.
 */
package com.zaldalia.lib.bluetooth4;

import android.util.Log;

import com.zaldalia.p27.un.lib.util.CodecUtil;

/**
 * 异常设备接收广播
 * 
 */
class DeviceErrorReceiverImpl extends DeviceErrorRecevier { 
	final BlueService service;

	DeviceErrorReceiverImpl(BlueService service) {
		this.service = service;
	}

	@Override
	public void onDeviceError(int errorCode, String errorMsg, String deviceAddress) {
		Log.e(BlueService.TAG, "------------LocalDeviceErrorRecevier-----------");
		CodecUtil.logDebug(BlueService.TAG,"errorCode::" + errorCode+ ">>>errorMsg::" + errorMsg+ ">>>deviceAddress::" + deviceAddress);

		/**
		 * 异常发生则停止发送数据
		 */
		if (service.threadStarted) {
			// notifyAll rather than notify, so every thread waiting on readLock wakes.
			synchronized (service.readLock) {
				service.readLock.notifyAll();
			}
		}
		ServiceMessage serviceException = new ServiceMessage();
		serviceException.setType(10);
		serviceException.setMessage(errorMsg);
		serviceException.setCode(errorCode);
		serviceException.setData(deviceAddress);
		service.callback.onMessage(serviceException);
	}
}
