/*
 * Two padding choices: ZERO_PADDING and PKCS7.
 */
package com.bbpos.controller;

public enum PaddingMode {
    ZERO_PADDING, PKCS7
}
