/*
 * Runnable that hands its stored boolean to the reader callback's setPowered each time it runs.
 */
package com.bbpos.controller;

final class SetFlagOnlyTask implements Runnable {

    private DeviceController reader;

    private final boolean flag;

    SetFlagOnlyTask(DeviceController reader, boolean flag) {
        this.reader = reader;
        this.flag = flag;
    }

    public final void run() {
        this.reader.callback.setPowered(this.flag);
    }

}
