package com.bbpos.dispatch;

/**
 * Card source
 */
public enum CardData {
    /**
     * Undetermined card source
     */
    NONE,

    /**
     * IC card inserted
     */
    ICC,

    /**
     * Non-ICC card swiped
     */
    NOT_ICC,

    /**
     * Bad swipe
     */
    BAD_SWIPE,

    /**
     * MCR card
     */
    MCR,

    /**
     * Magnetic head failure
     */
    MAG_HEAD_FAIL,

    /**
     * No response
     */
    NO_RESPONSE,

    /**
     * Track2 only
     */
    TRACK2_ONLY,

    /**
     * NFC Track2
     */
    NFC_TRACK2,

	/**
	 * Use ICC card
	 */
	USE_ICC_CARD,

    /**
     * Tap card detected
     */
    TAP_CARD_DETECTED
}
