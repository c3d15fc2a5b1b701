package com.bbpos.controller;

/**
 * A prompt the reader shows.
 */
public enum Message2 {
	ENTER_AMOUNT,
	ENTER_PIN
}
