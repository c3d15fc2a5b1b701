/*
 * Obtains an encrypted PIN and a MAC from the BBposEmv reader in the background, then builds the
 * request map. Each step hands parameters to SessionState.bbposReader and polls a shared
 * SessionState field until it is filled. A timeout in either wait posts a handler message and ends
 * the task before the request map is built.
 */
package com.norvetro.wfb.d.pos;

import android.app.Activity;
import android.os.Handler;

import com.bbpos.dispatch.EncryptionKeySource;
import com.bbpos.dispatch.EncryptionMethod;
import com.bbpos.dispatch.EncryptionPaddingMethod;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;

import java.util.Hashtable;
import java.util.Map;

/**
 * Gets the PIN and MAC from SessionState.bbposReader, then sends the transaction.
 */
public class PinEncryptTask extends SwipeCardTask {
	private Map<String, String> resultMap = null;
	public PinEncryptTask(Activity activity, String transactionCode, Handler handler, String transAmount, String cashAmount, String pin) {
		super(activity, transactionCode, handler, transAmount, cashAmount, pin);
	}

	@Override
    protected String runInBackground(Void... params) {
        Logger2.log("from = " + SessionState.currentActivityName);
        super.buildMacData();
        // PIN加密 Hashtable; key pan encPinKey pin
        Hashtable<String, Object> encryptionParam = new Hashtable<String, Object>();
        encryptionParam.put("pin", pin);
        encryptionParam.put("pan", SessionState.pendingCardNo);
        encryptionParam.put("encPinKey", SessionState.pinKey);

        // PIN parameters go to the reader through setCheckCardOptions; the loop below waits for
        // SessionState.pendingPin to become non-empty.
        SessionState.bbposReader.setCheckCardOptions(encryptionParam);
        // 阻塞等待，最多5秒
        int timeout = 0;
        while (SessionState.pendingPin == null || "".equals(SessionState.pendingPin)) {
        	// The limit is checked before sleeping, so at most 50 sleeps of 100 ms pass; then the
        	// handler gets what=1 with a timeout text and the task returns "timeout".
        	if (timeout >= 5000) {
        		handler.sendMessage(handler.obtainMessage(1, "操作超时"));
        		return "timeout";
        	}
        	try {
        		// 休眠 100 毫秒
        		Thread.sleep(100);
        	} catch (InterruptedException e) {
        		e.printStackTrace();
        	}
        	timeout += 100;
        }
        // 数据加密
        Hashtable<String, Object> mac_data = new Hashtable<String, Object>();
        mac_data.put("data", macData);
        mac_data.put("encWorkingKey", SessionState.macKey);
        mac_data.put("encryptionMethod", EncryptionMethod.MAC_METHOD_2);
        mac_data.put("encryptionKeySource", EncryptionKeySource.BY_SERVER_8_BYTES_WORKING_KEY);
        mac_data.put("encryptionPaddingMethod", EncryptionPaddingMethod.ZERO_PADDING);
        mac_data.put("macLength", "8");
        Logger2.log("encryptDataWithSettings mac_data:" + mac_data.keySet());
        // Sends macData with the MAC working key to the reader; the second loop waits in the same
        // way for SessionState.pendingMac.
        SessionState.bbposReader.sendOnlineResult(mac_data);
        // 阻塞等待，最多5秒
        timeout = 0;
        while (SessionState.pendingMac == null || "".equals(SessionState.pendingMac)) {
        	if (timeout >= 5000) {
        		handler.sendMessage(handler.obtainMessage(1, "操作超时"));
        		return "timeout";
        	}
        	try {
        		// 休眠 100 毫秒
        		Thread.sleep(100);
        	} catch (InterruptedException e) {
        		e.printStackTrace();
        	}
        	timeout += 100;
        }
        // Reached only when both values arrived; a null map gives "goSign", otherwise null is
        // returned.
        resultMap = buildRequestMap();
        if (resultMap == null) {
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
