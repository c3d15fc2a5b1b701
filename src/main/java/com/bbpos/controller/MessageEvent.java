package com.bbpos.controller;

/**
 * A message about a command that the reader reports; this SDK's readers report none.
 */
public enum MessageEvent {
}
