package com.bbpos.controller;

/**
 * Carries no data; run only calls reader.callback.close.
 */
final class CancelTask implements Runnable {

    private BaseReader reader;

    CancelTask(BaseReader reader) {
        this.reader = reader;
    }

    public final void run() {
        this.reader.callback.close();
    }

}
