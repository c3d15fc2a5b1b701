/*
 * Five package-private reader mode constants, with a private constructor.
 */
package com.bbpos.controller;

enum ReaderMode {

    NORMAL,
    MOTOROLA,
    NexusOneWithOldSwiper,
    DiffNew2K,
    DiffNew4K,;

    private ReaderMode() {
    }
}
