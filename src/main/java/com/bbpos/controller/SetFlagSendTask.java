/*
 * Runnable that hands its stored boolean to the reader callback's setBusy each time it runs.
 */
package com.bbpos.controller;

final class SetFlagSendTask implements Runnable {

    private DeviceController reader;

    private final boolean flag;

    SetFlagSendTask(DeviceController reader, boolean flag) {
        this.reader = reader;
        this.flag = flag;
    }

    public final void run() {
        this.reader.callback.setBusy(this.flag);
    }

}
