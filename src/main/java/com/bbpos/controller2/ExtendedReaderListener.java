package com.bbpos.controller2;

/**
 * Adds no methods to ReaderListener.
 */
public abstract interface ExtendedReaderListener extends ReaderListener {
}
