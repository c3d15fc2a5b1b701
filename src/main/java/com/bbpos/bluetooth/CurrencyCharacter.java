package com.bbpos.bluetooth;

/**
 * A character of the currency symbol shown on the device (setAmount's characters). No value is
 * used by any code here, so none is declared; CurrencyCharacterCodes holds each one's code bytes.
 */
public enum CurrencyCharacter {
}
