package com.bbpos.controller;

/**
 * Passes the flag to reader.callback.setActive when run.
 */
final class SendBooleanTask implements Runnable {

    private DeviceController reader;

    private final boolean flag;

    SendBooleanTask(DeviceController reader, boolean flag) {
        this.reader = reader;
        this.flag = flag;
    }

    public final void run() {
        this.reader.callback.setActive(this.flag);
    }

}
