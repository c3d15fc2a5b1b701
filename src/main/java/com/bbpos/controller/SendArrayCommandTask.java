package com.bbpos.controller;

/**
 * Passes the array itself to onArrayUpdate, so later edits show through.
 */
final class SendArrayCommandTask implements Runnable {

    private BaseReader reader;

    private final String[] strings;

    SendArrayCommandTask(BaseReader reader, String[] strings) {
        this.reader = reader;
        this.strings = strings;
    }

    public final void run() {
        this.reader.callback.onArrayUpdate(this.strings);
    }

}
