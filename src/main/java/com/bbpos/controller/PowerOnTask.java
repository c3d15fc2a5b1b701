package com.bbpos.controller;

/**
 * Carries no data; run only calls reader.callback.powerOn.
 */
final class PowerOnTask implements Runnable {

    private BaseReader reader;

    PowerOnTask(BaseReader reader) {
        this.reader = reader;
    }

    public final void run() {
        this.reader.callback.powerOn();
    }

}
