/*
 * Card detection outcomes that onCardResult and onCardResultTable on the listener receive.
 */
package com.bbpos.controller;

public enum CardResult {
    NO_CARD,
    ICC,
    NOT_ICC,
    BAD_SWIPE,
    MCR,
    MAG_HEAD_FAIL,
    TAP_CARD_DETECTED,
    USE_ICC_CARD,
    KEY_ERROR
}
