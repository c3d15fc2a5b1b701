/*
 * Shared base for device connections. Requests are encoded, decoded and described by the Codec
 * given to the constructor. Each instance takes its id from a counter that all connections share.
 * Pushed data is handed to every registered DataListener. Sending and closing are left to
 * subclasses.
 */
package com.velraria.link;

import com.d.c.log.Logger2;
import com.d.c.log.LoggerFactory;
import com.velraria.common.util.IdGenerator;
import com.velraria.protocol.Codec;
import com.velraria.protocol.Request;
import com.velraria.protocol.Response;
import com.velraria.protocol.descriptor.Descriptor;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractConnection implements Connection {
    private static final Object lock = new Object();
    static Logger2 logger = LoggerFactory.getLogger(AbstractConnection.class);
    /**
     * Field initialisers and instance blocks run in textual order. serialCounter is static
     * so that all connections share one counter.
     */
    private static IdGenerator serialCounter = new IdGenerator(999);
    private final Map<String, DataListener> listeners = new HashMap<>();
    private final String id;
    private Codec codec;

    {
        // Runs after the super constructor and before the constructor body, so every connection
        // gets its id from the shared counter before the codec is assigned.
        this.id = "DEVICE_CONN_" + serialCounter.next(lock);
    }

    public AbstractConnection(Codec codec) {
        this.codec = codec;
    }

    protected <T extends Request> Response parse(T request, byte[] bytes) {
        return codec.decode(request, bytes);
    }

    protected <T extends Request> byte[] serialize(T request) {
        return codec.encode(request);
    }

    protected <T extends Request> Descriptor describe(final T msg) {
        return codec.describe(msg);
    }

    protected <T extends Request> Response unpack(T request, byte[] bytes) {
        return codec.parse(request, bytes);
    }

    protected void notifyListeners(byte[] data) {
        synchronized (this.listeners) {
            for (DataListener l : this.listeners.values()) {
                // Each call starts one new thread per listener, so a slow or failing listener
                // holds up neither the caller nor the other listeners; the map lock is held only
                // while those threads are started.
                new Thread(new DataNotifyTask(this, l, data)).start();
            }
        }
    }

    @Override
    public String getId() {
        return this.id;
    }
}
