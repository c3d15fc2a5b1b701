/*
 * Writes the session keys to the XPOS device, then asks it for a card swipe. Problems are reported
 * to the handler as message code 9.
 */
package com.norvetro.wfb.pos.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.posUtil.ErrorMessages;

/**
 * 启动Xpos线程
 */
public class XSwiperStartThread extends Thread {

	private Handler handler = null;

	public XSwiperStartThread(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {

		// Change_KEY gets dataKey, pinKey and macKey joined in that order, so the
		// order must stay fixed.
		StringBuilder xSKey = new StringBuilder();
		xSKey.append(SessionState.dataKey);
		xSKey.append(SessionState.pinKey);
		xSKey.append(SessionState.macKey);
		int changS = SessionState.posManage.Change_KEY(xSKey.toString());
		Log.i("StartXSwiperThread", "change key ret = " + changS);

		// On success the handler gets a new Message whose what code is the default 0 and whose obj
		// is "OnWaitingOper". Code 10100 sends the busy message and ends the thread. Any other
		// code is reported with its ErrorMessages text, but the swipe request below still runs.
		if (changS == 0) {
			Message message = new Message();
			message.obj = "OnWaitingOper";

			handler.sendMessage(message);
		} else if (changS == 10100) {
			handler.sendMessage(handler.obtainMessage(9, "设备忙"));
			return;
		} else {
			handler.sendMessage(handler
					.obtainMessage(9, "设备异常："
							+ ErrorMessages.messages.get(changS)
							+ "~错误码：" + changS));
		}

		int[] cardTimeoutInput = new int[2];
		byte[] cardStatus = new byte[8];

		int changStauts = SessionState.posManage.requestSwipeCard(
				cardStatus, cardTimeoutInput);

		try {
			Thread.sleep(600);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		if (changStauts != 0) {

			// For a nonzero status, cardTimeoutInput[0] is tested first: a value of 3 or less
			// gives the low-battery message even when the status is 10100.
			if (cardTimeoutInput[0] <= 3) { // 电量不足
				handler.sendMessage(handler.obtainMessage(9, "小刷卡头电量过低"));
			} else if (changStauts == 10100) {
				handler.sendMessage(handler.obtainMessage(9, "设备忙"));
			} else {
				handler.sendMessage(handler.obtainMessage(9,
						"设备异常：" + ErrorMessages.messages.get(changStauts)
								+ "~错误码：" + changStauts));
			}
		}
	}
	
}
