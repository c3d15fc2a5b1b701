/*
 * Three-valued edge label: NO_EDGE, RAISING or FALLING, with a private constructor.
 */
package com.bbpos.dispatch;

enum EdgeState {
    NO_EDGE,
    RAISING,
    FALLING;

    private EdgeState() {
    }
}
