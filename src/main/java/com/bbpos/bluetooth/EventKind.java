package com.bbpos.bluetooth;

/**
 * The kind passed to notifyEventKind. No value is used by any code here, so none is declared.
 */
public enum EventKind {
}
