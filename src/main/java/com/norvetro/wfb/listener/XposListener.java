package com.norvetro.wfb.listener;

import android.os.Handler;

import cn.common.util.codec.HexUtil;

import com.zenmeza.xswipe.controller.StatusListener;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.posUtil.ErrorMessages;

public class XposListener implements StatusListener {

	private Handler handler = null;

	public XposListener(Handler handler) {
		this.handler = handler;
	}

	// 设备的插拔事件
	@Override
	public void onPlugin() {
		Logger2.info("XposListener", "onPlugin()*******");
		if (SessionState.posManage.open()) {
			handler.sendMessage(handler.obtainMessage(1, "OnDevicePlug"));
			Logger2.info("XposListener", "AppConfig.xposManage.open()*******");
		} else {
			handler.sendMessage(handler.obtainMessage(1, "OnDeviceUnPresent"));
			Logger2.info("XposListener", "AppConfig.xposManage not open*******");
		}
	}

	@Override
	public void onPlugout() {
		Logger2.info("XposListener", "onPlugout()*******");
		handler.sendMessage(handler.obtainMessage(1, "OnDeviceUnPresent"));
	}

	@Override
	public void onICCard(String cardNo) {
		Logger2.info("XposListener", "onICCard");
		SessionState.signatureRequired = true;
		SessionState.pendingCardNo = cardNo;
		handler.sendMessage(handler.obtainMessage(1, "xswipecard"));
	}

	@Override
	public void onCardInfo(String cardNo, byte[] data) {

	}

	@Override
	public void onCardNum(String cardNo) {
		SessionState.signatureRequired = false;
		Logger2.info("XposListener",
				"onCardNum = " + SessionState.pendingCardNo + "AppConfig.isICRequest = " + SessionState.signatureRequired);
		SessionState.pendingCardNo = cardNo;
		handler.sendMessage(handler.obtainMessage(102, "xswipecard"));
	}

	@Override
	public void onAdapteFinsh(boolean success) {
		Logger2.info("XposListener", "完成适配");
	}

	@Override
	public void onStartAdapte() {
		Logger2.info("XposListener", "正在适配");
	}

	@Override
	public void onError(int errorCode) {
		Logger2.info("XposListener", "onError = " + ErrorMessages.messages.get(errorCode) + "arg0 = " + errorCode);
		if (ErrorMessages.messages.get(errorCode) != null && !"".equals(ErrorMessages.messages.get(errorCode))) {
			if (errorCode != 10111) {
				handler.sendMessage(handler.obtainMessage(9, ErrorMessages.messages.get(errorCode)));
			}

		} else {
			handler.sendMessage(handler.obtainMessage(9, "刷卡失败"));
		}
	}

	@Override
	public void onDetectICCard() {
		Logger2.info("XposListener", "onDetectICCard");
		handler.sendMessage(handler.obtainMessage(5, "OnWaitingOper"));
	}

	@Override
	public void onCardData(byte[] data) {
		Logger2.info("XposListener", "onCardData");
		SessionState.pendingTrack = HexUtil.toHexString(data);
	}
}
