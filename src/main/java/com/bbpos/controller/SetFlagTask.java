/*
 * Runnable built with a reader and a boolean; each time it runs, it calls enableCard on the
 * reader's callback.
 */
package com.bbpos.controller;

final class SetFlagTask implements Runnable {

    private DeviceController reader;

    private final boolean flag;

    SetFlagTask(DeviceController reader, boolean flag) {
        this.reader = reader;
        this.flag = flag;
    }

    public final void run() {
        this.reader.callback.enableCard();
    }

}
