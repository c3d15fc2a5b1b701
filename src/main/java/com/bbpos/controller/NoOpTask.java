/*
 * Runnable whose run method does nothing, whatever reader it is given.
 */
package com.bbpos.controller;

final class NoOpTask implements Runnable {

    NoOpTask(DeviceController reader) {
    }

    public final void run() {
    }

}
