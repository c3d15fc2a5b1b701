package com.bbpos.bluetooth;

public enum TextEntryStatus {
    ENTERED, TIMEOUT, CANCEL, WRONG_LENGTH, BYPASS;
}
