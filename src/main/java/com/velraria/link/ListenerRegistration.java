/*
 * Ties a notifier to the Android Handler and the event bus it was registered with. It also holds a
 * one-shot flag that defaults to false.
 */
package com.velraria.link;

import android.os.Handler;

import com.d.c.result.Notifier;

/**
 * 监听器的封装
 *
 */
class ListenerRegistration {
    final EventBus dispatcher;
    Notifier listener;
    Handler handler;
    boolean oneShot;

    public ListenerRegistration(EventBus dispatcher, Notifier listener, Handler handler) {
        this.dispatcher = dispatcher;
        this.oneShot = false;
        this.listener = listener;
        this.handler = handler;
    }

    /**
     * Calls the three-argument constructor first, then overwrites the one-shot flag.
     */
    public ListenerRegistration(EventBus dispatcher, Notifier listener, Handler handler, boolean oneShot) {
        this(dispatcher, listener, handler);
        this.oneShot = oneShot;
    }
}
