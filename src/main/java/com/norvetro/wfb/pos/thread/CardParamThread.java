/*
 * Packs the card-check timeout, swipe mode, session amount and the three encrypted keys into one
 * Hashtable and passes it to bbposReader.setEmvOptions. Hashtable rejects null values, so each of
 * these session fields must be set before the thread runs.
 */
package com.norvetro.wfb.pos.thread;

import android.os.Handler;

import com.norvetro.wfb.globals.SessionState;

import java.util.Hashtable;

/**
 * 设置参数线程
 */
public class CardParamThread extends Thread {

	private Handler handler = null;
	
	public CardParamThread(Handler handler) {
		
		this.handler = handler;
	}
	
	@Override
	public void run() {
		
		Hashtable<String, Object> cardParam = new Hashtable<String, Object>();
		cardParam.put("checkCardTimeout", "120");
		cardParam.put("checkCardMode", SessionState.swipeMode);
		cardParam.put("amount", SessionState.amount);
		cardParam.put("encPinKey", SessionState.pinKey);
		
		cardParam.put("encDataKey", SessionState.dataKey);
		
		cardParam.put("encMacKey", SessionState.macKey);
		SessionState.bbposReader.setEmvOptions(cardParam);
		
	}
}
