/*
 * Runnable that hands its stored boolean to the reader callback's setConnected each time it runs.
 */
package com.bbpos.controller;

final class SetBooleanTask implements Runnable {

    private DeviceController reader;

    private final boolean flag;

    SetBooleanTask(DeviceController reader, boolean flag) {
        this.reader = reader;
        this.flag = flag;
    }

    public final void run() {
        this.reader.callback.setConnected(this.flag);
    }

}
