package com.bbpos.controller;

/**
 * A status message of the reader; no event of this SDK carries one.
 */
public enum StatusMessage {
}
