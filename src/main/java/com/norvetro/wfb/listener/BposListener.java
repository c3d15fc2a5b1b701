package com.norvetro.wfb.listener;

import android.os.Handler;

import com.bbpos.cswiper.CSwiperController;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;

/**
 * Bpos reader events as handler messages: the KSN goes to SessionState.terminalId, the card's
 * number and encrypted tracks to pendingCardNo and pendingTrack before "Bswipecard".
 */
public class BposListener implements CSwiperController.CSwiperStateChangedListener {

	private Handler handler = null;

	public BposListener(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onDevicePlugged() {
		handler.sendMessage(handler.obtainMessage(1, "OnDevicePlug"));
	}

	@Override
	public void onNoDeviceDetected() {
		handler.sendMessage(handler.obtainMessage(1, "OnDeviceUnPresent"));
	}

	@Override
	public void onGetKsnCompleted(String ksn) {
		SessionState.terminalId = ksn;
	}

	@Override
	public void onWaitingForCardSwipe() {
		handler.sendMessage(handler.obtainMessage(5, "OnWaitingOper"));
	}

	@Override
	public void onCardSwipeDetected() {
		handler.sendMessage(handler.obtainMessage(1, "dealing"));
	}

	@Override
	public void onDecodingStart() {
	}

	@Override
	public void onDecodeCompleted(String formatID, String ksn, String encTracks, int track1Length,
			int track2Length, int track3Length, String randomNumber, String maskedPAN, String pan, String expiryDate,
			String cardHolderName) {
		Logger2.info("BposListener", "onDecodeCompleted maskedPAN = " + maskedPAN);
		SessionState.pendingCardNo = pan;
		SessionState.pendingTrack = encTracks;
		handler.sendMessage(handler.obtainMessage(1, "Bswipecard"));
	}

	@Override
	public void onError(int errorCode, String message) {
		handler.sendMessage(handler.obtainMessage(9, message));
	}
}
