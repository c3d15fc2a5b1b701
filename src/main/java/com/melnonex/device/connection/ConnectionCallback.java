/*
 * Receives the notification tied to an open device session. On dispatch it logs success or error,
 * marks a CONNECTED manager as DISCONNCECTED and drops its session, then passes the same event to
 * the manager's listener on a new thread.
 */
package com.melnonex.device.connection;

import android.os.Handler;

import com.melnonex.device.ConnectionState;
import com.d.c.result.Notifier;
import com.d.c.result.OperationResult;

class ConnectionCallback implements Notifier<OperationResult> {

    final ConnectionManager owner;

    ConnectionCallback(ConnectionManager connection) {
        this.owner = connection;
    }

    @Override
    public Handler getHandler() {
        // Delegates to the listener that ConnectionManager.connect stored, so connect must run
        // before any dispatch.
        return owner.listener.getHandler();
    }

    @Override
    public void dispatch(final OperationResult event, final Handler handler) {

        if (event.isSuccess()) {
            ConnectionManager.logger.info("user to disconnect device!");
        } else ConnectionManager.logger.error("device try to disconnect!meeting error!",event.getError());

        // This is the same lock ConnectionManager uses. The state changes only from CONNECTED, so
        // a notification that arrives during DISCONNECTING or after reset leaves the state alone.
        synchronized (ConnectionManager.logger) {
            if (owner.state == ConnectionState.CONNECTED) {
                owner.state = ConnectionState.DISCONNCECTED;
                owner.session = null;
            }
        }

        new Thread(new DisconnectTask(this,event,handler)).start();
    }
}
