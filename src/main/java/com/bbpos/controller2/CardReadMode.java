package com.bbpos.controller2;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum CardReadMode
{
    SWIPE_OR_INSERT, SWIPE, INSERT, TAP;
}
