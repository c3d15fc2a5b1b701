package com.norvetro.wfb.util.posUtil;

import com.norvetro.wfb.globals.SessionState;

/**
 * Readies the BBposEmv reader's screen for a new card read: BBposEmvListener reports a read only
 * once its track, card number and IC data are non-empty, and PinEncryptTask waits for the PIN
 * block and the MAC to become non-empty, so none of them may still hold an earlier read's value.
 */
public class BbposEmvInitializer {

	public static void init() {
		SessionState.pendingTrack = "";
		SessionState.pendingCardNo = "";
		SessionState.pendingCardSequence = "";
		SessionState.pendingIcData = "";
		SessionState.pendingPin = "";
		SessionState.pendingMac = "";
	}
}
