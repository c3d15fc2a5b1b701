/*
 * Loads the session's PIN, data and MAC keys into the Bluetooth reader. A swipe for the session
 * amount starts only if that import succeeds. A failed import is reported to the handler as
 * message code 1, and no swipe starts. When bluetoothHelper is null the thread does nothing.
 */
package com.norvetro.wfb.pos.thread;

import android.os.Handler;

import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;

/**
 * 启动蓝牙V27线程
 */
public class BlueV27SwipeThread extends Thread {

	private Handler handler = null;

	public BlueV27SwipeThread(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		
		if(SessionState.bluetoothHelper != null){
			//写入密钥: the PIN key, the double-length data key and the single-length MAC key fill
			// the reader's PIK (40), MAK (40) and TDK (24) slots
			boolean isSuccess = SessionState.bluetoothHelper.importWorkingKey(SessionState.pinKey, 
					SessionState.dataKey, SessionState.macKey);

			if(!isSuccess){
				Logger2.error("StartBlueV27SwipeThread","importWorkingKey  failed   写入密钥失败");
				
				handler.sendMessage(handler.obtainMessage(1,"写入密钥失败"));
			}
			else{
				
				Logger2.debug("StartBlueV27SwipeThread", "startSwiper = "+SessionState.currentActivityName);
				
				// Swiper parameter 1 is set to 4 on the balance screen and to 2 everywhere else.
				// Both branches then start the same swipe with a 100L wait argument.
				// currentActivityName must be non-null for this comparison.
				if(SessionState.currentActivityName.equals("AccountBlanceActivity")){   //剩余额度都传4
					SessionState.bluetoothHelper.setSwiperParameter(1, new Integer(4));
					SessionState.bluetoothHelper.startSwiper(SessionState.amount, 100L);  //等待刷卡			
					
				}else{
					
					SessionState.bluetoothHelper.setSwiperParameter(1, new Integer(2));
					SessionState.bluetoothHelper.startSwiper(SessionState.amount, 100L);  //等待刷卡			
					
				}
			}
		}
	}
}
