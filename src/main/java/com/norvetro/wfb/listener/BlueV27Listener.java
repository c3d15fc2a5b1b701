package com.norvetro.wfb.listener;

import android.os.Handler;

import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.zaldalia.lib.bluetooth4.DeviceInfo;
import com.zaldalia.p27.un.lib.swiper.SwiperCallback;

import java.util.List;
import java.util.Map;

/**
 * V27 (BlueVpEmv) reader events as handler messages. The readers found fill
 * SessionState.scannedDevices and the device list; the KSN goes to terminalId; the card's number,
 * track, sequence and IC data go to the pending fields before "blueV27EmvSwipeCard". The listener
 * outlives a screen, which hands it its handler with setHandler.
 */
public class BlueV27Listener implements SwiperCallback {

	private Handler handler = null;

	public BlueV27Listener() {
	}

	public BlueV27Listener(Handler handler) {
		this.handler = handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onScanStarted() {
	}

	@Override
	public void onDevicesFound(List<DeviceInfo> devices) {
		SessionState.scannedDevices = devices;
		if (SessionState.deviceAdapter != null) {
			SessionState.deviceAdapter.clear();
			for (DeviceInfo device : devices) {
				SessionState.deviceAdapter.add(device.getAddress());
			}
		}
	}

	@Override
	public void onScanFinished() {
		handler.sendMessage(handler.obtainMessage(1, "blueV27EmvScanStopped"));
	}

	@Override
	public void onDeviceConnected() {
		handler.sendMessage(handler.obtainMessage(1, "onBTvConnected"));
	}

	@Override
	public void onConnectFailed() {
		handler.sendMessage(handler.obtainMessage(1, "onDeviceConnectedFailed"));
	}

	@Override
	public void onDeviceDisconnected() {
		handler.sendMessage(handler.obtainMessage(1, "onBTvDisconnected"));
	}

	@Override
	public void onDeviceNotConnected() {
		handler.sendMessage(handler.obtainMessage(1, "onBTvDisconnected"));
	}

	@Override
	public void onDeviceInfoReceived(Map<String, String> info) {
		SessionState.terminalId = info.get("KSN");
	}

	@Override
	public void onWaitingForCard() {
		handler.sendMessage(handler.obtainMessage(5, "OnWaitingOper"));
	}

	@Override
	public void onCardDataReceived(Map<String, String> cardData) {
		Logger2.info("BlueV27Listener", "onCardDataReceived " + cardData.keySet());
		SessionState.pendingCardNo = cardData.get("CARDNUMBER");
		SessionState.pendingTrack = cardData.get("TRACK2");
		// CRDSQN and ICDATA come with a chip card only; a swiped card leaves them empty.
		SessionState.pendingCardSequence = cardData.containsKey("CRDSQN") ? cardData.get("CRDSQN") : "";
		SessionState.pendingIcData = cardData.containsKey("ICDATA") ? cardData.get("ICDATA") : "";
		handler.sendMessage(handler.obtainMessage(1, "blueV27EmvSwipeCard"));
	}

	@Override
	public void onSwipeFailed() {
		handler.sendMessage(handler.obtainMessage(9, "刷卡失败"));
	}

	@Override
	public void onCancelled() {
		handler.sendMessage(handler.obtainMessage(9, "刷卡已取消"));
	}

	@Override
	public void onError(int errorCode) {
		handler.sendMessage(handler.obtainMessage(9, "设备异常~错误码：" + errorCode));
	}
}
