/*
 * Runnable that hands its ConnectParams and string to the reader callback's onDataWithName each
 * time it runs; the string fills the hexEncodedTlv argument.
 */
package com.bbpos.controller;

final class SendCardStringTask implements Runnable {

    private DeviceController reader;

    private final ConnectParams connectParams;

    private final String string;

    SendCardStringTask(DeviceController reader, ConnectParams connectParams, String string) {
        this.reader = reader;
        this.connectParams = connectParams;
        this.string = string;
    }

    public final void run() {
        this.reader.callback.onDataWithName(this.connectParams, this.string);
    }

}
