/*
 * Performs the sign-in exchange: startSignIn registers for EventBus events and sends a 199020
 * request, and onEventMainThread receives the reply. A successful reply's ENCRYPTKEY, PINKEY and
 * MACKEY are stored in SessionState, shaped by posType, and signedIn is set. Every handled sign-in
 * reply, success or failure, unregisters the helper, so startSignIn must be called again to
 * receive another.
 */
package com.norvetro.wfb.d.signin;

import android.app.Activity;
import android.os.Handler;

import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the sign-in transaction and stores the returned working keys in SessionState.
 */
public class SignInHelper {
	private Activity activity = null;
	private Handler handler = null;

	public SignInHelper(Handler handler, Activity activity) {
		this.handler = handler;
		this.activity = activity;
	}

	public void startSignIn() {
		// Registered before the request is sent, so the reply event cannot arrive first.
		// Unregistered once the sign-in reply has been handled.
		EventBus.getDefault().register(this);
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("TRANCODE", "199020");
		params.put("PHONENUMBER", SessionState.phoneNumber);
		params.put("TERMINALNUMBER", SessionState.terminalId);
		params.put("PSAMCARDNO", SessionState.terminalId);
		params.put("TERMINALSERIANO", "000001");
		// The same "signInTrans" string is what onEventMainThread checks against the reply's
		// transCode.
		VolleyRequestTask requestTask = new VolleyRequestTask(params,
				"signInTrans", true, "", 1, activity);
		requestTask.execute();
	}

	public void handleSignInData(TransResponse transResponse) {
		Map<String, String> data = transResponse.getData();
		if (data != null && !data.isEmpty()) {
			// Readers of type BBposEmv, IC_BBPOS and M368 get "FFFFFFFF" appended to each key;
			// others get the trimmed keys. All three fields must be present, since trim is called
			// on each get result.
			if(!SessionState.posType.equals("BBposEmv") && !SessionState.posType.equals("IC_BBPOS")
			        && !SessionState.posType.equals("M368")){
			    SessionState.dataKey = data.get("ENCRYPTKEY").trim(); // DES密钥
			    SessionState.pinKey = data.get("PINKEY").trim(); // PIN密钥
			    SessionState.macKey = data.get("MACKEY").trim(); // MAC密钥
			}else{
                SessionState.dataKey = data.get("ENCRYPTKEY").trim() + "FFFFFFFF"; // DES密钥
                SessionState.pinKey = data.get("PINKEY").trim() + "FFFFFFFF"; // PIN密钥
                SessionState.macKey = data.get("MACKEY").trim() + "FFFFFFFF"; // MAC密钥
			}
            // NposEmv then keeps 32 characters of the data and PIN keys and 16 of the MAC key; a
            // 40-character MACKEY becomes its first 16 characters, and a key shorter than the cut
            // throws StringIndexOutOfBoundsException.
            if(SessionState.posType.equals("NposEmv")){
                SessionState.dataKey=SessionState.dataKey.substring(0,32);
                SessionState.pinKey=SessionState.pinKey.substring(0,32);
                SessionState.macKey=SessionState.macKey.substring(0,16);
            }
            Logger2.log("SignInTask", "AppConfig.DESKey updated");
            Logger2.log("SignInTask", "AppConfig.PINKey updated");
            Logger2.log("SignInTask", "AppConfig.MACKey updated");

			SessionState.signedIn = true;
			this.handler.sendMessage(this.handler.obtainMessage(1, "signInSuccess"));
			EventBus.getDefault().unregister(this);
		} else {
			// An empty or missing data map sends no handler message, so the caller sees neither
			// success nor failure.
			EventBus.getDefault().unregister(this);
		}
	}

	public void onEventMainThread(final TransResponse transResponse) {
		if ("signInTrans".equals(transResponse.getTransCode())) {
			if (transResponse.isSuccess()) {
				handleSignInData(transResponse);
			} else {
				if (transResponse.getMessage() != null 
						&& !"".equals(transResponse.getMessage())) {
					ToastUtil.show(transResponse.getMessage());
				} else {
					ToastUtil.show("通用错误");
				}
				// Failure clears terminalId and posts what=9, while success posts what=1 with
				// "signInSuccess".
				SessionState.terminalId = "";
				EventBus.getDefault().unregister(this);
				this.handler.sendMessage(this.handler.obtainMessage(9, "签到失败"));
			}
		}
	}
}
