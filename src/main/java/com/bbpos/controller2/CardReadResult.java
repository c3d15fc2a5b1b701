package com.bbpos.controller2;

/**
 * TRACK2_ONLY is deprecated but still a valid value. Removing it shifts the ordinals of later
 * constants.
 */
public enum CardReadResult
{
    NONE, ICC, NOT_ICC, BAD_SWIPE, MCR, MAG_HEAD_FAIL, NO_RESPONSE, @Deprecated TRACK2_ONLY, USE_ICC_CARD, TAP_CARD_DETECTED;
}
