package com.bbpos.controller2;

public enum PinVerifyResult
{
    ENTERED, BYPASS, CANCEL, TIMEOUT, KEY_ERROR, NO_PIN, WRONG_PIN_LENGTH, INCORRECT_PIN;
}
