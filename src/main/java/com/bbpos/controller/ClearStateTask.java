package com.bbpos.controller;

/**
 * run calls reader.callback.disableCard with no arguments; callback is read at run time.
 */
final class ClearStateTask implements Runnable {

    private BaseReader reader;

    private final ReaderState readerState;

    private final String string;

    ClearStateTask(BaseReader reader, ReaderState readerState, String string) {
        this.reader = reader;
        this.readerState = readerState;
        this.string = string;
    }

    public final void run() {
        this.reader.callback.disableCard();
    }

}
