package com.pos.protocol.packet;

/**
 * Where a padded value stands in its field: RIGHT puts the padding before it.
 */
public enum Align {
    LEFT,
    RIGHT
}
