package com.bbpos.bluetooth;

public enum PinStatus
{
    ENTERED, BYPASS, CANCEL, TIMEOUT, KEY_ERROR, NO_PIN, WRONG_PIN_LENGTH, INCORRECT_PIN;
}
