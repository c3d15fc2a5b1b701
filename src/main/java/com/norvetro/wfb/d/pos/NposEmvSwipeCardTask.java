/*
 * Drives a card reader through PIN and MAC retrieval, then builds the transaction request.
 * runInBackground sends reader command 3 with the pending card number and PIN and polls
 * SessionState.pendingPin. It then sends command 4 with the MAC data as bytes, polls
 * SessionState.pendingMac and finally calls buildRequestMap. Both pending fields are shared
 * session state that something else must fill while this thread sleeps.
 */
package com.norvetro.wfb.d.pos;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.sdk.core.util.ByteUtil;

import java.util.Map;

public class NposEmvSwipeCardTask extends SwipeCardTask {

	private Map<String, String> result = null;

	public NposEmvSwipeCardTask(Activity context, String transactionCode,
			Handler handler, String transAmount, String cashAmount,
			String pin) {
		super(context, transactionCode, handler, transAmount, cashAmount,
				pin);
	}

	@Override
	protected String runInBackground(Void... params) {
		Logger2.info("from = " + SessionState.currentActivityName);
		// Runs before macData is converted and sent to the reader in the second step.
		super.buildMacData();

		SessionState.cardReader.send(3, SessionState.pendingCardNo, pin);

		// Wait until the reader has delivered the PIN data, at most 5 s
		int timeout = 0;
		while (SessionState.pendingPin == null
				|| "".equals(SessionState.pendingPin)) {
			// Polls every 100 ms, so after 50 sleeps timeout reaches 5000, message 1 is posted to
			// the handler and "timeout" is returned.
			if (timeout >= 5000) {
				handler.sendMessage(handler.obtainMessage(1, "操作超时"));
				return "timeout";
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			timeout += 100;
		}
		Log.i("NPosEmvSwipeCardTask", "PinData = ******");

		byte[] bytData = ByteUtil.toBytes(macData);
		SessionState.cardReader.send(4, bytData);
		// Wait until the reader has delivered the MAC, at most 5 s
		timeout = 0;
		while (SessionState.pendingMac == null
				|| SessionState.pendingMac.equals("")) {
			if (timeout >= 5000) {
				handler.sendMessage(handler.obtainMessage(1, "操作超时"));
				return "timeout";
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			timeout += 100;
		}
		Log.i("NPosEmvSwipeCardTask", "MacData = " + SessionState.pendingMac);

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
