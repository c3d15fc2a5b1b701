package com.bbpos.controller;

/**
 * run calls reader.callback.lockDevice with no arguments.
 */
final class CompleteTask implements Runnable {

    private BaseReader reader;

    private final ReaderState readerState;

    CompleteTask(BaseReader reader, ReaderState readerState) {
        this.reader = reader;
        this.readerState = readerState;
    }

    public final void run() {
        this.reader.callback.lockDevice();
    }

}
