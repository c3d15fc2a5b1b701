/*
 * Starts a card read on the cswiper reader from a background thread, choosing the start call by
 * the reader's reported version. The SKTPOS2.0 path builds a fixed TransactionInfo and starts an
 * EMV read with the session amount. Any other version starts a plain swipe with a 30 timeout
 * argument. An IllegalStateException from either call becomes handler message code 9, whose text
 * asks for the command in the IDLE state.
 */
package com.norvetro.wfb.pos.thread;

import android.os.Handler;

import com.itron.android.ftf.Util;
import com.itron.protol.android.TransactionDateTime;
import com.itron.protol.android.TransactionInfo;
import com.itron.protol.android.TransationCurrencyCode;
import com.itron.protol.android.TransationNum;
import com.itron.protol.android.TransationTime;
import com.itron.protol.android.TransationType;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;

/**
 * 启动CSwiper刷卡线程
 */
public class CSwiperStartThread extends Thread {

	private Handler handler = null;

	public CSwiperStartThread(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		
		try {
			Logger2.debug("StartCSwiperThread", "(AppConfig.cSwiperController = "
					+ SessionState.cswiper);
			if (SessionState.cswiper != null) {

				// sposVersion must be non-null, because a NullPointerException here is not caught
				// by the IllegalStateException handler below.
				if (SessionState.sposVersion.equals("SKTPOS2.0")) {

					TransactionInfo transactionInfo = new TransactionInfo();
					TransactionDateTime dateTime = new TransactionDateTime();
					dateTime.setDateTime("140930");

					TransationTime time = new TransationTime();
					time.setTime("105130");

					TransationCurrencyCode ccode = new TransationCurrencyCode();
					ccode.setCode("0156");

					TransationNum num = new TransationNum();
					num.setNum("00000001");

					TransationType type = new TransationType();
					type.setType("00");

					transactionInfo.setDateTime(dateTime);
					transactionInfo.setCurrencyCode(ccode);
					transactionInfo.setNum(num);
					transactionInfo.setTime(time);
					transactionInfo.setType(type);

					// The eight-bit pattern becomes the first byte of the four-byte operation
					// array, and the other three bytes stay zero.
					int operation = Util.binaryStr2Byte("10001110");

					if (SessionState.cswiper != null) {
						SessionState.cswiper.statEmvSwiper((byte) 0,
								new byte[] { (byte) operation, 0, 0, 0 }, null,
								SessionState.amount, null, 50, transactionInfo);
					}

				} else {
					
                    if (SessionState.cswiper != null) {
						
						SessionState.cswiper.startCSwiper(0, null, null, 30); 
                    }
				}
			}
		} catch (IllegalStateException e) {
			this.handler.sendMessage(this.handler.obtainMessage(9, "请在IDLE状态操作此命令"));
		}

	}

}
