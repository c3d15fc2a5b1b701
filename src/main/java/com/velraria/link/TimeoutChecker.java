/*
 * Background sweep that expires a framed connection's pending requests. About every 120 ms it
 * locks the map, drops null entries, and completes expired requests with null before removing
 * them. It stops when interrupted or when the connection is closed.
 */
package com.velraria.link;

import java.util.Iterator;
import java.util.Map;

class TimeoutChecker extends Thread {
    final FramedConnection connection;

    TimeoutChecker(FramedConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        Long now = 0l;

        while (!this.isInterrupted()) {
            if (connection.isClosed()) break;
            if (connection.pendingRequests == null) {
                continue;
            }
            try {
                now = System.currentTimeMillis();
                // The map is iterated and modified under its own monitor, so code that also locks
                // it cannot change it mid-sweep.
                synchronized (connection.pendingRequests) {
                    Iterator<Map.Entry<Integer, PendingRequest>> itr = connection.pendingRequests.entrySet()
                            .iterator();
                    while (itr.hasNext()) {
                        Map.Entry<Integer, PendingRequest> item = itr.next();
                        PendingRequest value = item.getValue();
                        if (value == null) {
                            itr.remove();
                            continue;
                        }
                        long past = now - value.startTime;
                        // Expiry is strict: with startTime 1000 and timeout 500, a request expires
                        // at now 1501, not at 1500. Because of the sleep, detection can lag by
                        // about 120 ms.
                        if (value.timeout < past) {
                            // timeout
                            if (FramedConnection.logger2.isEnabled()) {
                                FramedConnection.logger2.debug("notify a timeout cmd!0x" + Integer.toString(value.code, 16) + ",[" +
                                              String.valueOf(value.startTime) + "," + now + "," +
                                              String.valueOf(value.timeout) + "];");
                            }
                            value.complete(null);
                            itr.remove();
                        }
                    }
                }
            } catch (Exception ex) {
                // A failed sweep is logged, and the loop continues after the usual pause.
                FramedConnection.logger2.warn("data frame timeout check meeting error!", ex);
            }

            try {
                Thread.sleep(120);
            } catch (InterruptedException e) {
                // The interrupt flag is cleared when sleep throws, so the loop condition alone
                // would not stop the thread.
                break;
            }
        }
    }
}
