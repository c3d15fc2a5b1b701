/*
 * Picks the card-reader start thread from SessionState.posType and the matching reader object in
 * SessionState. The handler given to the constructor goes to whichever thread starts, and an
 * absent device is reported to it as message what=1 with "OnDeviceUnPresent".
 */
package com.norvetro.wfb.d.signin;

import android.os.Handler;

import com.norvetro.wfb.pos.thread.BSwiperStartThread;
import com.norvetro.wfb.pos.thread.BlueV27SwipeThread;
import com.norvetro.wfb.pos.thread.CSwiperStartThread;
import com.norvetro.wfb.pos.thread.CardParamThread;
import com.norvetro.wfb.pos.thread.EmvParamThread;
import com.norvetro.wfb.pos.thread.KeyEncryptThread;
import com.norvetro.wfb.pos.thread.XSwiperStartThread;
import com.norvetro.wfb.globals.SessionState;

/**
 * Starts the card-reader thread that matches SessionState.posType, the selected reader type.
 */
public class PosTaskLauncher {
	/**
	 * Passed to every started thread and used for the absent-device message.
	 */
	private Handler handler = null;

	public PosTaskLauncher(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Only one branch runs. If that type's reader object is null, or posType matches no branch,
	 * nothing starts and no message is sent.
	 */
	public void launch() {
		// 秒刷
		if (SessionState.posType.equals("Spos")) {
			if (SessionState.cswiper != null) {
				if (SessionState.cswiper.isDevicePresent()) {
					new CSwiperStartThread(this.handler).start();
				} else {
					this.handler.sendMessage(this.handler.obtainMessage(1,
							"OnDeviceUnPresent"));

				}
			}

		}
		// X
		else if (SessionState.posType.equals("Xpos")) {
			if (SessionState.posManage != null) {
				if (SessionState.posManage.isPluged()) {
					new XSwiperStartThread(this.handler).start();
				} else {
					this.handler.sendMessage(this.handler.obtainMessage(1,
							"OnDeviceUnPresent"));
				}
			}

		}
		// BBPOS
		else if (SessionState.posType.equals("Bpos")) {
			if (SessionState.cswiperController != null) {
				if (SessionState.cswiperController.isDevicePresent()) {
					new BSwiperStartThread(this.handler).start();
				} else {
					this.handler.sendMessage(this.handler.obtainMessage(1,
							"OnDeviceUnPresent"));
				}
			}

		}
		// BBPOS_IC
		else if (SessionState.posType.equals("BBposEmv")) {
			if (SessionState.bbposReader != null) {
				// For this reader type the test is isDeviceConnected rather than isDevicePresent.
				if (SessionState.bbposReader.isDeviceConnected()) {
					new CardParamThread(this.handler).start();
				} else {
					this.handler.sendMessage(this.handler.obtainMessage(1,
							"OnDeviceUnPresent"));
				}
			}
		}
		// For NposEmv
		else if(SessionState.posType.equals("NposEmv")){
			if(SessionState.cardReader != null){
				// No connection check here: the thread starts whenever cardReader is non-null.
				new KeyEncryptThread(this.handler).start();
			}
		}
		// For IC_BBPOS and M368
		else if(SessionState.posType.equals("IC_BBPOS")
		        || SessionState.posType.equals("M368")){
			if(SessionState.bbposPrinter != null){
				// Here the thread starts only when isBusy() returns true; false is reported as
				// OnDeviceUnPresent.
				if(SessionState.bbposPrinter.isBusy()){
					new EmvParamThread(this.handler).start();
				} else {
					this.handler.sendMessage(this.handler.obtainMessage(1,
							"OnDeviceUnPresent"));
				}
			}
		}
		// for BlueV27POS
		else if(SessionState.posType.equals("BlueVpEmv")){
			if(SessionState.bluetoothHelper != null){
				// As with NposEmv, only a non-null bluetoothHelper is required before the thread
				// starts.
				new BlueV27SwipeThread(this.handler).start();		
			}
		}
	}
}
