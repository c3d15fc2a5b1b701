package com.norvetro.wfb.pos.thread;

import android.os.Handler;

import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;

/**
 * 启动B刷线程
 */
public class BSwiperStartThread extends Thread {

	private Handler handler = null;

	public BSwiperStartThread(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {

		try {
			// Waits 600 ms before starting the reader. An interrupt only cuts the wait short.
			Thread.sleep(600);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		try {

			// dataKey must be at least 8 characters. For a 40-character key, the first 32 become
			// the key and the last 8 plus "00000000" form a 16-character check value.
			String tekInHex = SessionState.dataKey.substring(0,
					SessionState.dataKey.length() - 8);

			String kcvInHex = SessionState.dataKey.substring(SessionState.dataKey.length() - 8) + "00000000";

			Logger2.debug("StartBSwiperThread", "tekInHex length = " + tekInHex.length());

			Logger2.debug("StartBSwiperThread", "kcvInHex = " + kcvInHex);
			
			String[] x = { tekInHex };

			String[] y = { kcvInHex };

			SessionState.cswiperController
					.startCSwiper(1, x, y);
			
		} catch (IllegalStateException e) {
			handler.sendMessage(handler.obtainMessage(9, "请在IDLE状态操作此命令"));
		}

	}

}
