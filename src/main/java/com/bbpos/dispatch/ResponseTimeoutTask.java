/*
 * Waits 100 ms, then calls sendDataChunks with null; an interrupt only cuts the wait short, and
 * the call still happens.
 */
package com.bbpos.dispatch;

import java.util.Hashtable;

final class ResponseTimeoutTask implements Runnable {
    private ResponseHandler handler;

    ResponseTimeoutTask(ResponseHandler responseHandler) {
        this.handler = responseHandler;
    }

    public final void run() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }
        handler.controller.sendDataChunks((Hashtable) null);
    }
}
