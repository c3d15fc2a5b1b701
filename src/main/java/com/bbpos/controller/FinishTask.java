package com.bbpos.controller;

/**
 * Carries no data; run only calls reader.callback.disconnectDevice.
 */
final class FinishTask implements Runnable {

    private BaseReader reader;

    FinishTask(BaseReader reader) {
        this.reader = reader;
    }

    public final void run() {
        this.reader.callback.disconnectDevice();
    }

}
