/*
 * Gets the PIN block and the MAC synchronously from SessionState.bluetoothHelper, stores them in
 * SessionState.pendingPin and pendingMac, and then builds the request map. A failed step posts
 * message 9 with a text to the handler but does not stop the method, so buildRequestMap still
 * runs.
 */
package com.norvetro.wfb.d.pos;

import android.app.Activity;
import android.os.Handler;

import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.StringUtil;

import java.util.Map;

/**
 * Pin和MAC的获取
 * 
 */
public class EncryptPinSwipeCardTask extends SwipeCardTask {
	private Map<String, String> requestMap2 = null;

	public EncryptPinSwipeCardTask(Activity context, String transactionCode, Handler handler, String transAmount, String cashAmount, String pin) {
		super(context, transactionCode, handler, transAmount, cashAmount, pin);
	}

	@Override
	protected String runInBackground(Void... params) {
		super.buildMacData();
		// The plaintext pin from the constructor goes in, and the returned block replaces any
		// earlier pendingPin.
		String pin = SessionState.bluetoothHelper.encryptPin(this.pin);
		Logger2.debug("encryptPin done");
		SessionState.pendingPin = pin;// 密码
		if (SessionState.pendingPin == null || SessionState.pendingPin.equals("")) {
			handler.sendMessage(handler.obtainMessage(9, "PIN加密失败"));
			Logger2.debug("encryptPin pin : PIN加密失败");
		}
		String mac = SessionState.bluetoothHelper.calcMac(macData);
		Logger2.debug("calcMac mac:" + mac);
		// The decoded MAC is kept in pendingMac, and buildRequestMap sends its first 8 characters.
		SessionState.pendingMac = StringUtil.hexToString(mac);
		Logger2.debug("转换后的 mac:" + StringUtil.hexToString(mac));
		if (SessionState.pendingMac == null || SessionState.pendingMac.equals("")) {
			handler.sendMessage(handler.obtainMessage(9, "MAC加密失败"));
			Logger2.debug("calcMac mac : MAC加密失败");
		}
		// requestMap2 is only tested for null; the base class holds the same map in requestMap,
		// which onResult uses.
		requestMap2 = super.buildRequestMap();

		if (requestMap2 == null) {
			return "goSign";
		}
		return null;

	}

	@Override
	protected void onResult(String result) {
		super.onResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
