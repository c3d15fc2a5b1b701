package com.bbpos.controller;

/**
 * Carries no data; run only calls reader.callback.selfTest.
 */
final class CloseTask implements Runnable {

    private BaseReader reader;

    CloseTask(BaseReader reader) {
        this.reader = reader;
    }

    public final void run() {
        this.reader.callback.selfTest();
    }

}
