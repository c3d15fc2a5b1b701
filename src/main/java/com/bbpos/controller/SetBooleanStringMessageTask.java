/*
 * Runnable that hands its boolean and message string to the reader callback's setActiveWithName
 * each time it runs, keeping the two paired.
 */
package com.bbpos.controller;

final class SetBooleanStringMessageTask implements Runnable {

    private DeviceController reader;

    private final boolean flag;

    private final String message;

    SetBooleanStringMessageTask(DeviceController reader, boolean flag, String message) {
        this.reader = reader;
        this.flag = flag;
        this.message = message;
    }

    public final void run() {
        this.reader.callback.setActiveWithName(this.flag, this.message);
    }

}
