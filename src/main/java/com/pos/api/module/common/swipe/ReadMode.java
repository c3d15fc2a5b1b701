package com.pos.api.module.common.swipe;

/**
 * What a read asks the reader for: magnetic tracks, or the second-track data of a chip.
 */
public enum ReadMode {
    READ_FIRST_TRACK,
    READ_SECOND_TRACK,
    READ_THIRD_TRACK,
    READ_IC_SECOND_TRACK
}
