package com.norvetro.wfb.pos.thread;

import android.os.Handler;

import com.norvetro.wfb.globals.SessionState;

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
		
		// Each session value is converted to bytes and loaded as the data, PIN and MAC working
		// key. No result is checked, and nothing is sent to the handler.
		byte[] dataKey = com.d.c.f.b.a(SessionState.sessionId);
		byte[] pinKey = com.d.c.f.b.a(SessionState.sessionToken);
		byte[] checkKey = com.d.c.f.b.a(SessionState.sessionKey);
        SessionState.cardReader.loadWorkingKey(com.d.c.d.a.g.g.DATAENCRYPT,1,2,dataKey,null);
        SessionState.cardReader.loadWorkingKey(com.d.c.d.a.g.g.PININPUT,1,3,pinKey,null);
        SessionState.cardReader.loadWorkingKey(com.d.c.d.a.g.g.MAC,1,4,checkKey,null);
	}

}
