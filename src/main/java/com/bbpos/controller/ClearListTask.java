/*
 * Runnable built with a reader and a List; when run, it calls reset on the reader's callback.
 */
package com.bbpos.controller;

import java.util.List;

final class ClearListTask implements Runnable {

    private DeviceController reader;

    private final List list;

    ClearListTask(DeviceController reader, List list) {
        this.reader = reader;
        this.list = list;
    }

    public final void run() {
        this.reader.callback.reset();
    }

}
