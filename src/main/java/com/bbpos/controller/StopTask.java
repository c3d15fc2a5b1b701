package com.bbpos.controller;

/**
 * Carries no data; run only calls reader.callback.clearBuffer.
 */
final class StopTask implements Runnable {

    private BaseReader reader;

    StopTask(BaseReader reader) {
        this.reader = reader;
    }

    public final void run() {
        this.reader.callback.clearBuffer();
    }

}
