/*
 * Two package-private constants, SILENCE and LENGTH, with a private constructor.
 */
package com.bbpos.controller;

enum ResponseType {

    SILENCE,
    LENGTH,;

    private ResponseType() {
    }
}
