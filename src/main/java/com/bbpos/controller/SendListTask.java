/*
 * Runnable that hands its stored raw List to the reader callback's onCommandList each time it
 * runs.
 */
package com.bbpos.controller;

import java.util.List;

final class SendListTask implements Runnable {

    private DeviceController reader;

    private final List list;

    SendListTask(DeviceController reader, List list) {
        this.reader = reader;
        this.list = list;
    }

    public final void run() {
        this.reader.callback.onCommandList(this.list);
    }

}
