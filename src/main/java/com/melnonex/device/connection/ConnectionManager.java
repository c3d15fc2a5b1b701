/*
 * Process-wide singleton that owns one device session and its lifecycle state. connect() stores
 * the factory, context, settings and listener and moves NOT_INIT to DISCONNCECTED. disconnect()
 * then opens a session through the factory with a ConnectionCallback and moves to CONNECTED.
 * release() and reset() close the session through a DisconnectThread. State checks are guarded by
 * the static logger object, which ConnectionCallback and DisconnectThread also lock.
 */
package com.melnonex.device.connection;

import android.content.Context;

import com.melnonex.device.DeviceConnection;
import com.melnonex.device.ConnectionState;
import com.pos.api.Device;
import com.pos.api.DeviceFactory;
import com.d.c.device.ConnectionProvider;
import com.d.c.log.Logger2;
import com.d.c.log.LoggerFactory;
import com.d.c.result.Notifier;
import com.d.c.result.OperationResult;

public class ConnectionManager implements DeviceConnection {

    private static ConnectionManager instance;

    Device session;

    /**
     * Normal cycle: NOT_INIT, then DISCONNCECTED (connect), then CONNECTING and CONNECTED
     * (disconnect), then DISCONNECTING and DISCONNCECTED (disconnectWithError). reset returns the
     * state to NOT_INIT.
     */
    ConnectionState state = ConnectionState.NOT_INIT;

    private DeviceFactory connector;

    Notifier<OperationResult> listener;

    private Context context;

    private ConnectionProvider settings;

    private DisconnectThread disconnectThread;


    static Logger2 logger = LoggerFactory.getLogger(ConnectionManager.class);

    private ConnectionManager() {
    }

    /**
     * Acts only from CONNECTED or CONNECTING. Any other state just logs and returns, so release
     * and reset do nothing on a manager that has no session open.
     */
    private void disconnectWithError(Throwable error) {
        synchronized (logger) {
            if (state != ConnectionState.CONNECTED && state != ConnectionState
                    .CONNECTING) {
                logger.info("not expected state to disconnect!" + state);
                return;
            }
            state = ConnectionState.DISCONNECTING;
        }

        disconnectThread = new DisconnectThread(this);
        disconnectThread.start();

        try {
            // Waits at most 300 ms for the close. A slower close keeps running after this returns;
            // reset is the caller that waits for it to finish.
            disconnectThread.join(300L);
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * Lazy creation under the shared lock, so concurrent first calls get one instance.
     */
    public static final DeviceConnection getInstance() {
        synchronized (logger) {
            if (instance == null) instance = new ConnectionManager();
        }

        return instance;
    }

    @Override
    public void disconnect() {
        synchronized (logger) {
            // Requires the DISCONNCECTED state that connect() sets. A second call while CONNECTED
            // only logs and returns.
            if (ConnectionState.DISCONNCECTED != state) {
                logger.info("not expected state to connect!" + state);
                return;
            }
            state = ConnectionState.CONNECTING;
        }
        try{
           this.session = this.connector.create(context,settings,new ConnectionCallback(this));
            state = ConnectionState.CONNECTED;
        }catch (Exception e){
            // State is CONNECTING here, so disconnectWithError accepts it. Its thread finds no
            // session to close and sets DISCONNCECTED, and then the original exception is
            // rethrown.
            disconnectWithError(e);
            throw e;
        }

    }

    @Override
    public void connect(Context context, DeviceFactory connector,
                                   ConnectionProvider settings,
                                   Notifier<OperationResult> listener) {

        // reset runs first, so calling connect on a live manager closes its session and clears the
        // old configuration before storing the new one.
        reset();

        synchronized (logger) {
            if (state != ConnectionState.NOT_INIT) {
                logger.info("not expected state to init!" + state);
                return;
            }

            this.connector = connector;
            this.settings = settings;
            this.context = context;
            this.listener = listener;

            state = ConnectionState.DISCONNCECTED;
        }

    }

    @Override
    public Device getDeviceInfo() {
        return this.session;
    }

    @Override
    public void release() {
        disconnectWithError(null);
    }

    /**
     * Closes any session, then waits with no time limit for the DisconnectThread to end. The
     * finally block clears the session and configuration and sets NOT_INIT even if the wait is
     * interrupted; the listener field is kept.
     */
    public void reset() {
        disconnectWithError(null);
        try {
            if (disconnectThread != null) {
                disconnectThread.join();
                disconnectThread = null;
            }
        } catch (InterruptedException ignored) {
        } finally {
            session = null;
            connector = null;
            settings = null;
            context = null;
            state = ConnectionState.NOT_INIT;
        }

    }
}
