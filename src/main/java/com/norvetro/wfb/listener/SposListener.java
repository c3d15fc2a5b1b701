package com.norvetro.wfb.listener;

import android.os.Handler;

import com.itron.android.ftf.Util;
import com.itron.cswiper4.CSwiperStateChangedListener;
import com.itron.cswiper4.DecodeResult;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;

import java.util.LinkedHashMap;
import java.util.Map;

public class SposListener implements CSwiperStateChangedListener {

	private Handler handler = null;

	public SposListener(Handler handler) {
		this.handler = handler;
	}

	public SposListener() {
	}

	@Override
	public void onWaitingForDevice() {

	}

	@Override
	public void onDevicePlugged() {
		handler.sendMessage(handler.obtainMessage(1, "OnDevicePlug"));
	}

	@Override
	public void onDeviceUnplugged() {
		handler.sendMessage(handler.obtainMessage(1, "OnDeviceUnPlug"));
	}

	@Override
	public void onWaitingForCardSwipe() {
		handler.sendMessage(handler.obtainMessage(5, "OnWaitingOper"));
	}

	@Override
	public void onDecodingStart() {
	}

	@Override
	public void onDecodeError(DecodeResult result) {
		Logger2.info("SposListener", "onDecodeError = " + result.toString());
		if (result != DecodeResult.DECODE_SWIPE_FAIL) {
			SessionState.cswiper.stopCSwiper();
		}
		if (result == DecodeResult.DECODE_SWIPE_FAIL) {
			handler.sendMessage(handler.obtainMessage(9, "刷卡失败"));
		}
		if (result == DecodeResult.DECODE_CRC_ERROR) {
			Logger2.info("SposListener", "onDecodeError = DecodeResult.DECODE_CRC_ERROR");
			handler.sendMessage(handler.obtainMessage(9, "校验和错误"));
		}
		if (result == DecodeResult.DECODE_UNKNOWN_ERROR) {
			handler.sendMessage(handler.obtainMessage(9, "未知错误"));
		}
		if (result == DecodeResult.DECODE_COMM_ERROR) {
			handler.sendMessage(handler.obtainMessage(9, "通讯错误"));
		}

	}

	@Override
	public void onDecodeCompleted(String formatID, String ksn, String encTracks, int track1Length,
			int track2Length, int track3Length, String randomNumber, String maskedPAN, String pan,
			String expiryDate, String cardHolderName, String mac, int cardType, byte[] cardSeriNo, byte[] icPresent) {
		Logger2.info("SposListener", new StringBuffer().append("formatID:" + formatID + "\n")
				.append("ksn:" + ksn + "\n").append("track1Length :" + track1Length + "\n")
				.append("track2Length:" + track2Length + "\n").append("track3Length:" + track3Length + "\n")
				.append("encTracks:" + encTracks + "\n").append("randomNumber: " + randomNumber + "\n")
				.append("maskedPAN :" + maskedPAN + "\n").append("pan :" + pan + "\n")
				.append("expiryDate:" + expiryDate + "\n").append("cardHolderName : " + cardHolderName + "\n")
				.append("mac: " + mac + "\n").append("cardType :" + cardType + "\n").toString());
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("ksn", ksn);
		map.put("encTracks", encTracks);
		map.put("randomNumber", randomNumber);
		map.put("maskedPAN", maskedPAN);

		SessionState.pendingCardNo = maskedPAN;
		Logger2.info("SposListener", "onDecodeCompleted map = " + map.toString());
		Logger2.info("SposListener", "cardSeriNo = " + cardSeriNo);
		if (cardSeriNo != null) {
			SessionState.pendingCardSequence = Util.BinToHex(cardSeriNo, 0, cardSeriNo.length);
		}
		Logger2.info("SposListener", "AppConfig.carsnq = " + SessionState.pendingCardSequence);

		if (icPresent != null) {
			String icStr = Util.BinToHex(icPresent, 0, icPresent.length);
			Logger2.info("SposListener", "ic55Data icStr = " + icStr);
			// IC 卡数据截取到 4F08 标签之前
			SessionState.pendingTrack = icStr.substring(0, icStr.indexOf("4F08"));
			new Thread(new SecondIssuanceTask(this)).start();
		}
		Logger2.info("SposListener", "AppConfig.icCardData" + SessionState.pendingTrack);
		handler.sendMessage(handler.obtainMessage(2, map));
	}

	@Override
	public void onCardSwipeDetected() {
		handler.sendMessage(handler.obtainMessage(1, "dealing"));
	}

	@Override
	public void onTimeout() {
		handler.sendMessage(handler.obtainMessage(1, "操作超时"));
	}

	@Override
	public void onInterrupted() {
		handler.sendMessage(handler.obtainMessage(9, "操作中断"));
	}

	@Override
	public void EmvOperationWaitiing() {
		Logger2.info("SposListener", "onDetectICCard");
		handler.sendMessage(handler.obtainMessage(5, "OnWaitingOper"));
	}

	@Override
	public void onICResponse(int result, byte[] response, byte[] data) {

	}

	@Override
	public void onError(int errorCode, String message) {
		handler.sendMessage(handler.obtainMessage(9, message));

	}

	@Override
	public void onNoDeviceDetected() {
		handler.sendMessage(handler.obtainMessage(1, "OnDeviceUnPresent"));
	}

}
