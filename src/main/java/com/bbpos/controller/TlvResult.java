package com.bbpos.controller;

/**
 * Tag length value status
 */
public enum TlvResult {
	SUCCESS,
	TAG_NOT_FOUND,
	LENGTH_INCORRECT,
	TLV_INCORRECT,
	TAG_INCORRECT
}
