package com.bbpos.bluetooth;

/**
 * TRACK2_ONLY is deprecated but still a valid value. Removing it shifts the ordinals of later
 * constants.
 */
public enum ResultType
{
    NONE, ICC, NOT_ICC, BAD_SWIPE, MCR, MAG_HEAD_FAIL, NO_RESPONSE, @Deprecated TRACK2_ONLY, USE_ICC_CARD, TAP_CARD_DETECTED, KEY_ERROR;
}
