/*
 * Runs a card transaction on a BBPOS Bluetooth device, where the PIN block and the MAC come back
 * asynchronously. After buildMacData, an "IC_BBPOS" device is asked to encrypt the PIN, then the
 * device is asked to MAC macData, and after each request the method polls a SessionState field
 * every 100 ms. This class only reads pendingPin and pendingMac and never writes them. The
 * finished request map decides the result string.
 */
package com.norvetro.wfb.d.pos;

import android.app.Activity;
import android.os.Handler;

import com.bbpos.bluetooth.EncryptionKeySource;
import com.bbpos.bluetooth.EncryptionMethod;
import com.bbpos.bluetooth.EncryptionPaddingMethod;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;

import java.util.Hashtable;

/**
 * 蓝牙BBPOS刷卡
 * 
 */
public class BlueBposSwipeCardTask extends SwipeCardTask {
	public BlueBposSwipeCardTask(Activity context, String transactionCode, Handler handler, String transAmount, String cashAmount, String pin) {
		super(context, transactionCode, handler, transAmount, cashAmount, pin);
	}

	@Override
	protected String runInBackground(Void... params) {
		super.buildMacData();
		// Only "IC_BBPOS" enters the PIN on the device here; other types go straight to the MAC
		// step with whatever pendingPin already holds.
		if (SessionState.posType.equals("IC_BBPOS")) {
			Logger2.info("BlueBBPosSwipeCardTask", "encryptPin");

			Hashtable pin_data = new Hashtable();
			pin_data.put("pin", pin);// 密码明文
			pin_data.put("pan", SessionState.pendingCardNo);
			pin_data.put("encPinKey", SessionState.pinKey);
			pin_data.put("encDataKey", SessionState.dataKey);
			pin_data.put("encMacKey", SessionState.macKey);
			Logger2.info("BlueBBPosSwipeCardTask", "pin_data : " + pin_data.keySet());
			SessionState.bbposPrinter.startPinEntry(pin_data);
			// 等待设备返回PIN密文，最多5秒
			int i = 0;
			// Each pass without a PIN sleeps 100 ms and adds 100 to i, so after 50 passes i
			// reaches 5000 and the loop ends even if no PIN came; the method then carries on.
			do {
				if (SessionState.pendingPin == null || "".equals(SessionState.pendingPin)) {
					try {
						Thread.sleep(100);
					} catch (Exception e) {
						e.printStackTrace();
					}
					i += 100;
					Logger2.info("BlueBBPosSwipeCardTask", " timeout = " + i);
				} else {
					break;
				}
			} while (i < 5000);

		}
		Hashtable mac_data = new Hashtable();
		mac_data.put("data", macData);
		mac_data.put("encWorkingKey", SessionState.macKey);
		mac_data.put("encryptionMethod", EncryptionMethod.MAC_METHOD_2);
		mac_data.put("encryptionKeySource", EncryptionKeySource.BY_SERVER_8_BYTES_WORKING_KEY);// 选择工作密钥模式

		mac_data.put("encryptionPaddingMethod", EncryptionPaddingMethod.ZERO_PADDING);// 设置加密补位方式
		mac_data.put("macLength", "8");
		// Only M368 also gets the three encrypted keys with the MAC request.
		if (SessionState.posType.equals("M368")) {
			mac_data.put("encPinKey", SessionState.pinKey);
			mac_data.put("encDataKey", SessionState.dataKey);
			mac_data.put("encMacKey", SessionState.macKey);
		}
		Logger2.info("BlueBBPosSwipeCardTask", "encryptDataWithSettings mac_data:" + mac_data.keySet());
		SessionState.bbposPrinter.encryptData(mac_data);

		// 等待设备返回MAC，最多5秒
		int i = 0;
		// Same wait, on SessionState.pendingMac, which holds the MAC that buildRequestMap sends.
		do {
			if (SessionState.pendingMac == null || "".equals(SessionState.pendingMac)) {
				try {
					Thread.sleep(100);
				} catch (Exception e) {
					e.printStackTrace();
				}
				i += 100;
				Logger2.info("BlueBBPosSwipeCardTask", " timeout = " + i);
			} else {
				break;
			}
		} while (i < 5000);

		// buildRequestMap returns null only for ordinary consumption screens, which become
		// "goSign"; the null result sends the map over the network.
		if (super.buildRequestMap() == null) {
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
