package com.bbpos.controller;

/**
 * A prompt the reader shows.
 */
public enum ReaderPrompt {
	ENTER_AMOUNT,
	ENTER_PIN
}
