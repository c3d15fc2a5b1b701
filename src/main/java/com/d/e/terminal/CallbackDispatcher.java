/*
 * Passes device callbacks from worker threads to the listener given to setListener. Each call's
 * arguments are wrapped in a notifier Runnable and posted to a Handler on the main looper. Posts
 * from one handler run in order, so the listener gets events on the main thread in the order the
 * tasks reported them. The notifiers read listener only when they run, so an event still reaches a
 * listener set before it runs and is dropped if listener is still null.
 */
package com.d.e.terminal;

import android.os.Handler;
import android.os.Looper;

import com.pos.api.module.common.swipe.SwipeResult;
import com.pos.device.api.Callback;
import com.pos.device.api.ErrorType;
import com.pos.device.api.ReadType;

public class CallbackDispatcher implements Callback {
    Callback listener;

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onConnected() {
        handler.post(new ReadyNotifier(this));
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(ReadType type, SwipeResult result) {
        handler.post(new ResultNotifier(this, type, result));
    }

    @Override
    public void onError(ErrorType code, String msg) {
        handler.post(new ErrorNotifier(this, code, msg));
    }

    @Override
    public void onData(String pan, String track, String sequence, String expiry, byte[] tlv) {
        handler.post(new InfoNotifier(this, pan, track, sequence, expiry, tlv));
    }

    @Override
    public void onReceive(byte[] data) {
        handler.post(new DataNotifier(this, data));
    }

    @Override
    public void onDisconnected() {
        handler.post(new FinishNotifier(this));
    }

    @Override
    public void onSend(byte[] data) {
        handler.post(new BytesNotifier(this, data));
    }

    @Override
    public void onTimeout() {
        handler.post(new CompleteNotifier(this));
    }
}
