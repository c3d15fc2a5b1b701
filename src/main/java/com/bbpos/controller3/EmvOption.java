package com.bbpos.controller3;

/**
 * How an EMV transaction starts, as the delegate takes it under "emvOption".
 */
public enum EmvOption {
    START,
    START_WITH_FORCE_ONLINE
}
