package com.bbpos.controller;

/**
 * Carries no data; run only calls reader.callback.powerOff.
 */
final class PowerOffTask implements Runnable {

    private BaseReader reader;

    PowerOffTask(BaseReader reader) {
        this.reader = reader;
    }

    public final void run() {
        this.reader.callback.powerOff();
    }

}
