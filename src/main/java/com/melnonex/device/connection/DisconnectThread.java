/*
 * Thread started by ConnectionManager.disconnectWithError that closes the session under the shared
 * lock. It closes only while the state is DISCONNECTING, and it always ends in DISCONNCECTED.
 */
package com.melnonex.device.connection;

import com.melnonex.device.ConnectionState;

class DisconnectThread extends Thread {

    final ConnectionManager owner;

    DisconnectThread(ConnectionManager connection) {
        this.owner = connection;
    }

    @Override
    public void run() {
        try {
            synchronized (ConnectionManager.logger) {
                if (owner.state == ConnectionState.DISCONNECTING && owner
                        .session != null) {
                    owner.session.close();
                    owner.session = null;
                }
            }
        } catch (Exception e) {
            ConnectionManager.logger.error("failed to disconnect!", e);
        } finally {
            // Runs even when close throws or there is no session, so a failed open or close still
            // leaves the manager ready for another disconnect() call.
            owner.state = ConnectionState.DISCONNCECTED;
        }

    }
}
