package com.bbpos.dispatch;

/**
 * Transaction outcome
 */
public enum Session {
	/**
	 * Transaction approved
	 */
	APPROVED,

	/**
	 * Transaction terminated
	 */
	TERMINATED,

	/**
	 * Declined the transaction
	 */
	DECLINED,

	/**
	 * Transaction cancelled
	 */
	CANCEL,

	/**
	 * CA public key check failed
	 */
	CAPK_FAIL,

	/**
	 * Found card, but it is not ICC type
	 */
	NOT_ICC,

	/**
	 * Card is blocked
	 */
	CARD_BLOCKED,

	/**
	 * Device error
	 */
	DEVICE_ERROR,

	/**
	 * The card is not supported by device
	 */
	CARD_NOT_SUPPORTED,

	/**
	 * Mandatory card data missing
	 */
	MISSING_MANDATORY_DATA,

	/**
	 * No EMV applications matched by device
	 */
	NO_EMV_APPS,

	/**
	 * ICC data retrieved incorrect, cannot be processed
	 */
	INVALID_ICC_DATA,

	/**
	 * Condition for processing is not satisfied
	 */
	CONDITION_NOT_SATISFIED,

	/**
	 * Card application blocked
	 */
	APPLICATION_BLOCKED,

	/**
	 * Card removed
	 */
	ICC_CARD_REMOVED
}
