package com.bbpos.controller;

/**
 * A character of the currency symbol shown on the reader (startTransaction's
 * "currencyCharacters"). No value is used by any code here, so none is declared.
 */
public enum CurrencyChar {
}
