package com.bbpos.controller2;

public enum PinEntryStatus {
    ENTERED, TIMEOUT, CANCEL, WRONG_LENGTH, BYPASS;
}
