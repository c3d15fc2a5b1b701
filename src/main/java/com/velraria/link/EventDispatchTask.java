/*
 * Runnable that delivers one event to the notifier of one registration, passing that
 * registration's Android Handler along. Before the delivery it logs the event name at debug level,
 * and only when the bus logger is enabled.
 */
package com.velraria.link;

import com.d.c.result.Describable;

/**
 * 事件分发
 *
 */
class EventDispatchTask implements Runnable {
    final EventBus dispatcher;
    final Describable event;
    final ListenerRegistration registration;

    EventDispatchTask(EventBus dispatcher, Describable event, ListenerRegistration registration) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.registration = registration;
    }

    @Override
    public void run() {
        if (this.dispatcher.logger.isEnabled()) {
            this.dispatcher.logger.debug("process event:" + event.getName());
        }
        this.registration.listener.dispatch(this.event, this.registration.handler);
    }
}
