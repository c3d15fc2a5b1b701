/*
 * Puts the session amount and the three keys into a Hashtable and starts an EMV read on
 * bbposPrinter with it. Nothing is sent when bbposPrinter is null. Every value must be non-null
 * because Hashtable rejects nulls.
 */
package com.norvetro.wfb.pos.thread;

import android.os.Handler;

import com.norvetro.wfb.globals.SessionState;

import java.util.Hashtable;

/**
 * 开启EMV参数线程
 */
public class EmvParamThread extends Thread {
	
	private Handler handler = null;
	
	public EmvParamThread(Handler handler){
		
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Hashtable<String, Object> cardParam = new Hashtable<String, Object>();
		cardParam.put("amount", SessionState.amount);
		cardParam.put("encPinKey", SessionState.pinKey);	
		cardParam.put("encDataKey", SessionState.dataKey);
		cardParam.put("encMacKey", SessionState.macKey);
		
		if(SessionState.bbposPrinter != null){
			SessionState.bbposPrinter.startEmv(cardParam);
		}

	}

}
