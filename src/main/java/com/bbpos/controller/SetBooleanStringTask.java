/*
 * Runnable that hands its boolean and string to the reader callback's setEnabledWithName each time
 * it runs, keeping the two paired.
 */
package com.bbpos.controller;

final class SetBooleanStringTask implements Runnable {

    private DeviceController reader;

    private final boolean flag;

    private final String string;

    SetBooleanStringTask(DeviceController reader, boolean flag, String string) {
        this.reader = reader;
        this.flag = flag;
        this.string = string;
    }

    public final void run() {
        this.reader.callback.setEnabledWithName(this.flag, this.string);
    }

}
