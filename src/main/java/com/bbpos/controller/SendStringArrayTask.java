package com.bbpos.controller;

/**
 * Passes the array itself to onStringArray, so later edits to entries are seen.
 */
final class SendStringArrayTask implements Runnable {

    private BaseReader reader;

    private final String[] strings;

    SendStringArrayTask(BaseReader reader, String[] strings) {
        this.reader = reader;
        this.strings = strings;
    }

    public final void run() {
        this.reader.callback.onStringArray(this.strings);
    }

}
