/*
 * Eight cipher and MAC mode constants, covering TDES, AES and MAC variants.
 */
package com.bbpos.controller;

public enum CryptoMode {
    TDES_ECB, TDES_CBC, AES_ECB, AES_CBC, MAC_ANSI_X9_9, MAC_ANSI_X9_19, MAC_METHOD_1, MAC_METHOD_2
};
