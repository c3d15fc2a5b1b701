package com.velraria.link;

import com.sdk.core.util.ByteUtil;
import com.velraria.protocol.Request;
import com.velraria.protocol.Response;

/**
 * A request written to the reader and waiting for the reply frame with its serial. The
 * TimeoutChecker completes it with null once its timeout has passed.
 */
class PendingRequest {
    final FramedConnection connection;
    final Request request;
    final ResponseListener listener;
    final int serial;
    final int code;
    final long startTime;
    final long timeout;
    private byte[] data;
    private boolean done;

    PendingRequest(FramedConnection connection, Request request, ResponseListener listener, long timeout) {
        this.connection = connection;
        this.request = request;
        this.listener = listener;
        this.timeout = timeout;
        this.serial = connection.serialGenerator.next(FramedConnection.lock);
        this.code = ByteUtil.toInt(connection.describe(request).getBytes(), 0, 2, true);
        this.startTime = System.currentTimeMillis();
    }

    /**
     * STX, the payload (the serial on the wire is one above the map key), and the LRC of the
     * payload.
     */
    byte[] encode() {
        byte[] payload = connection.buildPayload(new byte[]{(byte) (serial + 1)},
                connection.describe(request).getBytes(), connection.serialize(request), FramedConnection.SEP_BYTE);
        byte[] frame = new byte[FramedConnection.STX_LENGTH + payload.length + 1];
        System.arraycopy(FramedConnection.STX, 0, frame, 0, FramedConnection.STX_LENGTH);
        System.arraycopy(payload, 0, frame, FramedConnection.STX_LENGTH, payload.length);
        frame[frame.length - 1] = connection.computeLrc(payload)[0];
        return frame;
    }

    /**
     * The reply body, or null when none came; only the first call counts.
     */
    synchronized boolean complete(byte[] data) {
        if (done) {
            return false;
        }
        this.data = data;
        this.done = true;
        notifyAll();
        return true;
    }

    /**
     * Waits for completion; null when no reply came, a failure when the reply could not be decoded.
     */
    synchronized Response getResponse() throws InterruptedException {
        while (!done) {
            wait();
        }
        if (data == null) {
            return null;
        }
        Response response;
        try {
            response = connection.parse(request, data);
        } catch (Exception e) {
            return new ConnectionFailedResult(connection, e);
        }
        if (listener != null) {
            listener.onResponse(response);
        }
        return response;
    }
}
