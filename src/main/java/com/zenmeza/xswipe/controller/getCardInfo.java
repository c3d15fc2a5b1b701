package com.zenmeza.xswipe.controller;

import com.zenmeza.xswipe.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Started by requestSwipeCard once the reader waits for a card: asks the reader for the card until
 * TIME_OUT_NORMAL runs out, then reports the card (CardData, then CardNum) or an Error. A reply of
 * 90 00 carries the PAN length at 2, the PAN from 3 and the card data up to the 2 trailing bytes.
 * SwiperCardCancel ends it quietly.
 */
class getCardInfo implements Runnable {
	private final POSManage pm;

	getCardInfo(POSManage pm) {
		this.pm = pm;
	}

	@Override
	public void run() {
		POSManage.cardReading = true;
		byte[] b = null;
		int error;
		try {
			b = pm.control.getCardData(pm.TIME_OUT_NORMAL);
			error = b == null ? 10101 : b[0] == -112 ? 0
					: b.length > 3 ? pm.ErrorNum(new byte[]{b[0], b[1]}) : Utils.byteArrayToInt(b);
		} catch (Exception e) {
			e.printStackTrace();
			error = 10111;
		}
		if (!POSManage.cardReading)
			return;
		POSManage.cardReading = false;
		if (error != 0) {
			pm.setEvent(POSManage.Error, error);
			return;
		}
		int len = b[2];
		pm.setEvent(POSManage.CardData, Arrays.copyOfRange(b, 3 + len, b.length - 2));
		pm.setEvent(POSManage.CardNum, new String(b, 3, len, StandardCharsets.US_ASCII));
	}
}
