package com.bbpos.controller;

/**
 * How an EMV transaction ended (postInfo), with the reader's data.
 */
public enum DataEvent {
	APPROVED,
	TERMINATED,
	DECLINED,
	CANCEL,
	CAPK_FAIL,
	NOT_ICC,
	CARD_BLOCKED,
	DEVICE_ERROR,
	CARD_NOT_SUPPORTED,
	MISSING_MANDATORY_DATA,
	NO_EMV_APPS,
	INVALID_ICC_DATA,
	CONDITION_NOT_SATISFIED,
	APPLICATION_BLOCKED,
	ICC_CARD_REMOVED
}
