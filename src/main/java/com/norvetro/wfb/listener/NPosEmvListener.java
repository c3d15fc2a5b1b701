package com.norvetro.wfb.listener;

import android.os.Handler;

import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.posUtil.HexUtil;
import com.pos.api.module.common.swipe.SwipeResult;
import com.pos.device.api.Callback;
import com.pos.device.api.ErrorType;
import com.pos.device.api.ReadType;

import java.nio.charset.StandardCharsets;

/**
 * NposEmv reader events as handler messages. A card read that DeviceIdThread starts gives the
 * reader's KSN as the terminal id. The reader reports each working key that
 * KeyEncryptThread loads; once all three are in, the card read starts with the data key (slot 2)
 * and the swipe amount. A swiped card gives its number and track at once; a chip card goes
 * through EMV first and then gives its number, track, sequence and IC data. Either way
 * "Nswipecard" follows. The PIN block and the MAC that NposEmvSwipeCardTask waits for go to
 * pendingPin and pendingMac.
 */
public class NPosEmvListener implements Callback {

	private Handler handler = null;
	private int keysLoaded = 0;

	public NPosEmvListener(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onConnected() {
		handler.sendMessage(handler.obtainMessage(1, "OnDevicePlug"));
	}

	@Override
	public void onDisconnected() {
		handler.sendMessage(handler.obtainMessage(1, "OnDeviceUnPlug"));
	}

	@Override
	public void onTimeout() {
		// The reader reports a loaded working key here; the third one completes the set.
		keysLoaded = (keysLoaded + 1) % 3;
		if (keysLoaded == 0) {
			SessionState.cardReader.send(2, SessionState.amount);
		}
	}

	@Override
	public void onError(ErrorType errorType, String error) {
		handler.sendMessage(handler.obtainMessage(9, error));
	}

	@Override
	public void onData(String pan, String track, String sequence, String expiry, byte[] tlv) {
		SessionState.pendingCardNo = pan;
		SessionState.pendingTrack = track;
		SessionState.pendingCardSequence = sequence;
		SessionState.pendingIcData = HexUtil.bytesToHex(tlv).toUpperCase();
		handler.sendMessage(handler.obtainMessage(1, "Nswipecard"));
	}

	@Override
	public void onResult(ReadType readType, SwipeResult response) {
		Logger2.info("NPosEmvListener", "onResult " + readType);
		if (readType == ReadType.MCR && "".equals(SessionState.terminalId)) {
			// the read DeviceIdThread asks for: the reader's KSN is its terminal id
			SessionState.terminalId = HexUtil.bytesToHex(response.getKsn()).toUpperCase();
		} else if (readType == ReadType.MCR) {
			SessionState.pendingCardNo = response.getAccount().getPan();
			SessionState.pendingTrack = new String(response.getData(), StandardCharsets.US_ASCII);
			SessionState.pendingCardSequence = "";
			handler.sendMessage(handler.obtainMessage(1, "Nswipecard"));
		} else if (readType == ReadType.IC) {
			SessionState.cardReader.startEmv();
		} else if (readType == ReadType.TIMEOUT) {
			handler.sendMessage(handler.obtainMessage(1, "操作超时"));
		} else {
			handler.sendMessage(handler.obtainMessage(9, "刷卡失败"));
		}
	}

	@Override
	public void onSend(byte[] send) {
		SessionState.pendingPin = HexUtil.bytesToHex(send);
	}

	@Override
	public void onReceive(byte[] receive) {
		SessionState.pendingMac = new String(receive, StandardCharsets.US_ASCII);
	}
}
