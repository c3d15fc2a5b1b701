/*
 * Runnable that hands one block of pushed data to one listener; AbstractConnection starts each one
 * on its own thread.
 */
package com.velraria.link;

class DataNotifyTask implements Runnable {
    final AbstractConnection connection;
    final DataListener listener;
    final byte[] data;

    DataNotifyTask(AbstractConnection connection, DataListener l, byte[] data) {
        this.connection = connection;
        this.listener = l;
        this.data = data;
    }

    @Override
    public void run() {
        // A listener exception is logged at info level and ends the thread quietly instead of
        // escaping it.
        try {
            listener.onData(data);
        } catch (Exception e) {
            AbstractConnection.logger.info("notify msg meet error!", e);
        }
    }
}
