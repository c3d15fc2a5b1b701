/*
 * Process-wide facade that forwards each public call to one PaymentController held in a single
 * static instance. init creates that instance on the first call, and on every call passes the
 * context and callback to the controller's initialize, so later calls reuse the instance but hand
 * over a new callback.
 */
package com.pos.device.api;

import android.content.Context;

import com.d.c.d.a.crypto.CryptoUsage;
import com.d.e.terminal.PaymentController;

public class DeviceManager {

    private PaymentController delegate = new PaymentController();
    private static DeviceManager instance;

    private DeviceManager(Callback callback) {
        super();
    }

    public static DeviceManager init(Context context, Callback callback) {
        if (instance == null) {
            instance = new DeviceManager(callback);
        }
        instance.getDelegate().initialize(context, callback);
        return instance;
    }

    private PaymentController getDelegate() {
        return delegate;
    }

    public void disconnect() {
        delegate.connect();
    }

    /**
     * The three send overloads differ only in their parameters and go to card read, PIN input and
     * MAC calculation on the controller.
     */
    public void send(int slot, String stmp) {
        delegate.startCardRead(slot,stmp);
    }

    public void send(int index, String stmp, String date) {
        delegate.inputPin(index, stmp, date);
    }

    public void send(int index, byte bs[]) {
        delegate.calcMac(index, bs);
    }

    public void loadKey(CryptoUsage usage, int slot, int index, byte bs[], byte bs2[]) {
        delegate.loadKey(usage, slot, index, bs, bs2);
    }

    public void disconnectAudio() {
        delegate.disconnectAudio();
    }

    public void startEmv() {
        delegate.startEmv();
    }
}
