/*
 * Runnable that hands its stored boolean to the reader callback's setReady each time it runs.
 */
package com.bbpos.controller;

final class SendFlagTask implements Runnable {

    private DeviceController reader;

    private final boolean flag;

    SendFlagTask(DeviceController reader, boolean flag) {
        this.reader = reader;
        this.flag = flag;
    }

    public final void run() {
        this.reader.callback.setReady(this.flag);
    }

}
