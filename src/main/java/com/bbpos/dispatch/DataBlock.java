package com.bbpos.dispatch;

/**
 * Kind of key data block that postResult reports with its id and index; the reader of this SDK
 * reports none.
 */
public enum DataBlock {
}
