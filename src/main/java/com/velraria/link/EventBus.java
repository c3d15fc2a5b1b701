package com.velraria.link;

import android.os.Handler;

import com.d.c.log.Logger2;
import com.d.c.log.LoggerFactory;
import com.d.c.result.Describable;
import com.d.c.result.Notifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hands each posted event to every registered notifier, on the bus's own threads. A one-shot
 * registration is dropped after its first event.
 */
public class EventBus {
    private static final EventBus instance = new EventBus();

    final Logger2 logger = LoggerFactory.getLogger(EventBus.class);
    private final List<ListenerRegistration> registrations = new ArrayList<ListenerRegistration>();
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadNameFactory());

    public static EventBus instance() {
        return instance;
    }

    public void register(Notifier listener, Handler handler, boolean oneShot) {
        synchronized (registrations) {
            registrations.add(new ListenerRegistration(this, listener, handler, oneShot));
        }
    }

    public void post(Describable event) {
        synchronized (registrations) {
            for (Iterator<ListenerRegistration> it = registrations.iterator(); it.hasNext(); ) {
                ListenerRegistration registration = it.next();
                executor.execute(new EventDispatchTask(this, event, registration));
                if (registration.oneShot) {
                    it.remove();
                }
            }
        }
    }
}
