package com.velraria.link;

import com.d.c.log.Logger2;
import com.d.c.log.LoggerFactory;
import com.velraria.core.api.ResponseStatus;
import com.velraria.protocol.Request;
import com.velraria.protocol.Response;

import java.util.concurrent.TimeUnit;

/**
 * Blocking sends over one connection: each request runs as a Command on its own SendThread. A
 * reply comes back as it was decoded; no reply, or a failed send, comes back as null.
 */
public class Session implements SyncSender {
    /**
     * Time the caller waits beyond the request's own timeout, for the checker to expire it.
     */
    private static final long MARGIN_MILLIS = 1000L;

    final ConnectionPool timeouts;
    final Logger2 logger = LoggerFactory.getLogger(Session.class);
    private final BaseReader reader;

    public Session(Connection connection, ConnectionPool timeouts) {
        this.timeouts = timeouts;
        this.reader = new BaseReader(this, connection);
    }

    @Override
    public Response send(Request request) {
        return run(new Command(this, request, null, null));
    }

    @Override
    public Response sendWithTimeout(Request request, long timeout, TimeUnit unit) {
        return run(new Command(this, request, null, timeout, unit, null));
    }

    private Response run(Command command) {
        try {
            command.execute(new SendThread(reader, command), command.timeoutMillis + MARGIN_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        command.markTimeout();
        Response response = command.response;
        if (command.state != CommandState.SUCCESS || response.getStatus() == ResponseStatus.FAILED) {
            logger.warn("no response to " + command.handler.getClass().getSimpleName(),
                    response == null ? null : response.getError());
            return null;
        }
        return response;
    }
}
