/*
 * Tracks one request on a session: execute starts a worker thread and blocks on a private lock
 * until complete stores a response or the wait expires. State moves from PREPARED to RUNNING, then
 * to SUCCESS or TIMEOUT. Both outcomes require RUNNING, so whichever comes first wins.
 */
package com.velraria.link;

import com.d.c.log.Logger2;
import com.d.c.log.LoggerFactory;
import com.velraria.protocol.Request;
import com.velraria.protocol.Response;

import java.util.concurrent.TimeUnit;

class Command {
    public Command(Session session, Request handler, String tag,
                    long timeout, TimeUnit unit, MessageCallback callback) {
        this(session, handler, tag, callback);
        // Overrides the session-derived default after delegation; for example, 5 SECONDS becomes
        // 5000.
        this.timeoutMillis = unit.toMillis(timeout);
    }

    public Command(Session session, Request handler, String tag,
                    MessageCallback callback) {
        this.session = session;
        this.logger = LoggerFactory.getLogger(Command.class);;
        this.lock = new Object();
        this.state = CommandState.PREPARED;
        this.timeoutMillis = session.timeouts.getLastUsed();
        this.callbackLock = new Object();
        this.handler = handler;

        // Only BaseConnection handlers get a listener pointing back at this command.
        if (this.handler instanceof BaseConnection) {
            ((BaseConnection) this.handler).setOwner(new CommandListener(this));
        }

        this.callback = callback;
        this.tag = tag;
    }

    private final Object lock;

    volatile CommandState state;

    Object   callbackLock;

    MessageCallback callback;
    String                 tag;
    Request                handler;

    private Logger2 logger;

    // the session owning this command
    final Session session;
    long          timeoutMillis;

    // response received for this command
    Response response;


    public void markTimeout() {
        synchronized (lock) {
            if (this.state == CommandState.RUNNING) {
                this.state = CommandState.TIMEOUT;
            }
        }
    }

    public void complete(Response response) {
        synchronized (lock) {
            // A response that arrives after markTimeout, or before execute, is dropped because the
            // state is no longer, or not yet, RUNNING.
            if (this.state == CommandState.RUNNING) {
                if (session.logger.isEnabled()) {
                    logger.debug("notify deviceResponse:"
                            + (response == null ? "null" : response.getClass().getName()));
                }
                this.response = response;
                this.state = CommandState.SUCCESS;
                this.lock.notify();
            }
        }
    }

    /**
     * Returns true only when called in PREPARED. The worker starts while this thread holds the
     * lock, so any complete call waits until wait releases the lock, and its notify cannot be
     * missed. An estimateTimes of 0 waits without limit.
     */
    public boolean execute(Thread r, long estimateTimes) throws InterruptedException {
        synchronized (lock) {
            boolean doRun = false;
            if (this.state == CommandState.PREPARED) {
                if (session.logger.isEnabled())
                    session.logger.debug("start cmd...");
                r.start();
                doRun = true;
                this.state = CommandState.RUNNING;
                lock.wait(estimateTimes);
                if (session.logger.isEnabled())
                    session.logger.debug("cmd end...");
            }
            return doRun;
        }
    }

    /**
     * Each call starts a fresh thread, so the callback runs on that thread rather than on the
     * caller's.
     */
    public void runAsync() {
        new Thread(new CallbackRunner(this)).start();
    }
}
