/*
 * Obtains a MAC and an encrypted PIN block from the POS manager, then builds the transaction
 * request. runInBackground asks SessionState.posManage for the MAC of macData and stores it in
 * pendingMac. It then builds a PIN plaintext, DES-encrypts it with desKey and asks for the PIN
 * block, which it stores in pendingPin before calling buildRequestMap.
 */
package com.norvetro.wfb.d.pos;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import cn.common.codec.hex.HexUtil;

import com.zenmeza.xswipe.controller.DES;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.posUtil.ErrorMessages;

import java.util.Map;

public class XposSwipeCardTask extends SwipeCardTask {

	private Map<String, String> result = null;
	// DES key used to encrypt the PIN data before handing it to the reader
	private byte[] desKey = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

	public XposSwipeCardTask(Activity context, String transactionCode,
			Handler handler, String transAmount, String cashAmount,
			String pin) {
		super(context, transactionCode, handler, transAmount, cashAmount,
				pin);
	}

	@Override
	protected String runInBackground(Void... params) {
		Logger2.info("from = " + SessionState.currentActivityName);
		super.buildMacData();

		String[] mac = new String[1];

		int ret = SessionState.posManage.GetMAC(macData,
				mac);

		// A failed MAC call returns the mapped error message alone; a failed PIN block call later
		// returns the message together with its code.
		if (ret == 0) {
			SessionState.pendingMac = mac[0];
			Log.i("XPosSwipeCardTask",
					"MAC = " + mac[0] + "AppConfig.MacData"
							+ SessionState.pendingMac);
			// "0600" header, each PIN digit as one byte, padded with 0x0F to 16 bytes
			StringBuilder sb = new StringBuilder();
			// Example: PIN "123456" gives "0600010203040506", which is 8 bytes, so zeroLen is 8
			// and eight "0F" pairs complete 16 bytes (32 hex digits).
			int len = pin.length();
			sb.append("0600");
			for (int i = 0; i < len; i++) {
				sb.append("0" + pin.charAt(i));
			}
			int zeroLen = 16 - sb.length() / 2;
			for (int i = 0; i < zeroLen; i++) {
				sb.append("0F");
			}

			byte[] pwdData = DES.encrypt(desKey, HexUtil.hexToBytes(sb
					.toString()));

			String[] pinBlk = new String[1];
			ret = SessionState.posManage.GetPinBlock(pwdData, pinBlk);
			Log.i("XPosSwipeCardTask", "GetPinBlock  ret = " + ret);

			// pendingPin is set before ret is checked, so it holds whatever GetPinBlock wrote even
			// when the call fails.
			SessionState.pendingPin = pinBlk[0];
			Log.i("XPosSwipeCardTask", "pinBlk[0] = ******");
		} else {
			return ErrorMessages.messages.get(ret);
		}

		if (ret != 0) {
			return ErrorMessages.messages.get(ret) + " code = " + ret;
		}
		result = buildRequestMap();
		// A null map from buildRequestMap yields "goSign"; a non-null map yields null.
		return result == null ? "goSign" : null;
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
