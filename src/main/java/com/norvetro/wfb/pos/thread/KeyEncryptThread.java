/*
 * Converts the session's data, PIN and MAC key strings to bytes and loads each into the card
 * reader. Each load uses its own crypto usage, the same first index argument 1, and a distinct
 * second argument of 2, 3 or 4. No result is checked or reported to the handler.
 */
package com.norvetro.wfb.pos.thread;

import android.os.Handler;

import com.d.c.d.a.crypto.CryptoUsage;
import com.norvetro.wfb.globals.SessionState;
import com.sdk.core.util.ByteUtil;

/**
 * 写入密钥线程
 */
public class KeyEncryptThread extends Thread {
	
	private Handler handler = null;
	
	public KeyEncryptThread(Handler handler){
		this.handler = handler;
	}
	
	@Override
	public void run() {
		
		byte[] dataKey = ByteUtil.toBytes(SessionState.dataKey);
		byte[] pinKey = ByteUtil.toBytes(SessionState.pinKey);
		byte[] macKey = ByteUtil.toBytes(SessionState.macKey);
        SessionState.cardReader.loadKey(CryptoUsage.DATAENCRYPT,1,2,dataKey,null);
        SessionState.cardReader.loadKey(CryptoUsage.PININPUT,1,3,pinKey,null);
        SessionState.cardReader.loadKey(CryptoUsage.MAC,1,4,macKey,null);
	}

}
