/*
 * Implements a framed connection over the audio port. The constructor creates the controller with
 * this object as its callback target and polls controller.d() for up to 15 s. It then calls
 * controller.b() and waits up to 15 s more for the c() callback to set CONNECTED before starting
 * the threads. Received bytes arrive through a(byte[], int) and collect in a shared 4096-byte
 * buffer, which readFully drains with a 1 s timeout, while writeFrame sends through the controller
 * in pieces of at most 3072 bytes. The error, b() and f() callbacks change the volatile state and
 * call closeTransport, which releases the controller.
 */
package com.d.d.audio;

import android.content.Context;

import com.pos.api.NativeException;
import com.pos.api.TimeoutException2;
import com.d.c.log.Logger2;
import com.d.c.log.LoggerFactory;
import com.velraria.link.FramedConnection;
import com.velraria.link.ReadTimeoutException;
import com.sdk.core.util.ByteUtil;
import com.velraria.protocol.Codec;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * Connection to the reader over the audio port, driven by the swiper controller.
 */
public class AudioPortChannel extends FramedConnection implements com.a.a.c {

    private static Logger2 logger = LoggerFactory.getLogger(AudioPortChannel.class);

    /**
     * Created in the constructor and set to null by closeTransport; writeFrame sends through it.
     */
    private com.a.a.a_2 controller;

    /**
     * Receives every a–f callback first when non-null; it stays null with the two-argument
     * constructor and is cleared by closeTransport.
     */
    private com.a.a.c listener = null;

    /**
     * Kept in write mode between uses: appendToBuffer puts into it, and readFromBuffer flips,
     * drains and compacts it, all under its monitor. More than 4096 unread bytes make put throw
     * BufferOverflowException.
     */
    private ByteBuffer buffer = ByteBuffer.allocate(4096);

    /**
     * Written by callbacks and by closeTransport while the constructor polls it, hence volatile.
     */
    private volatile ConnectionState state;

    /**
     * Blocks the caller for up to about 30 s in total, sleeping 3 ms between polls in both waits.
     */
    public AudioPortChannel(Context context, Codec config) {
        super(config);
        this.state = ConnectionState.DISCONNECT;
        try {
            this.controller = new com.a.a.a_2(context, this);
            long ts = System.currentTimeMillis();

            while (!this.controller.d()) {
                if (System.currentTimeMillis() - ts > 15000L) {
                    throw new TimeoutException2("device not plugged in!");
                }

                Thread.sleep(3L);
            }

            synchronized (this.state) {
                this.state = ConnectionState.DEVICE_PLUGGED;
            }

            this.controller.b();
            ts = System.currentTimeMillis();

            // A callback that ends in closeTransport (a(int, String), b() or f()) leaves the state
            // DISCONNECT, so the wait stops early instead of running the full 15 s.
            while (ConnectionState.CONNECTED != this.state) {
                if (this.state == ConnectionState.DISCONNECT) {
                    throw new TimeoutException2("could not start cswiperController!");
                }

                if (System.currentTimeMillis() - ts > 15000L) {
                    throw new TimeoutException2("could not start cswiperController!");
                }

                Thread.sleep(3L);
            }
        } catch (Exception ex) {
            // Any failure, including InterruptedException from sleep, releases the controller;
            // timeouts propagate unchanged and every other exception becomes a generic
            // TimeoutException2.
            this.closeTransport();
            if (ex instanceof TimeoutException2) {
                throw (TimeoutException2) ex;
            }

            throw new TimeoutException2("connect by audio port failed!");
        }

        // Reached only after CONNECTED has been observed.
        this.startThreads();
    }

    /**
     * Runs the same sequence as the two-argument constructor, but sets the listener first so that
     * callbacks raised while connecting already reach it.
     */
    public AudioPortChannel(Context context, Codec config,
                            com.a.a.c listener) {
        super(config);
        this.state = ConnectionState.DISCONNECT;
        this.listener = listener;

        try {
            this.controller = new com.a.a.a_2(context, this);
            long ts = System.currentTimeMillis();

            while (!this.controller.d()) {
                if (System.currentTimeMillis() - ts > 15000L) {
                    throw new TimeoutException2("device not plugged in!");
                }

                Thread.sleep(3L);
            }

            synchronized (this.state) {
                this.state = ConnectionState.DEVICE_PLUGGED;
            }

            this.controller.b();
            ts = System.currentTimeMillis();

            while (ConnectionState.CONNECTED != this.state) {
                if (this.state == ConnectionState.DISCONNECT) {
                    throw new TimeoutException2("could not start cswiperController!");
                }

                if (System.currentTimeMillis() - ts > 15000L) {
                    throw new TimeoutException2("could not start cswiperController!");
                }

                Thread.sleep(3L);
            }
        } catch (Exception ex) {
            this.closeTransport();
            if (ex instanceof TimeoutException2) {
                throw (TimeoutException2) ex;
            }

            throw new TimeoutException2("connect by audio port failed!");
        }

        this.startThreads();
    }

    // Waits until the requested number of bytes has arrived in the receive buffer or the timeout runs out
    private int readFromBuffer(byte[] data, int offset, int length, long timeout,
                               TimeUnit unit) {
        // received carries the partial result across polls; bytes drained before a timeout are not
        // put back into the shared buffer.
        try {
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            long start = System.currentTimeMillis();

            while (received.size() < length) {
                synchronized (this.buffer) {
                    ((Buffer) this.buffer).flip();
                    int available = this.buffer.remaining();
                    if (available > 0) {
                        // Takes only what is still missing. For example, with length 10, 4 bytes
                        // already received and 20 available, it copies 6 and leaves 14 in the
                        // buffer.
                        int missing = length - received.size();
                        int count;
                        if (missing > available) {
                            count = available;
                        } else {
                            count = missing;
                        }

                        byte[] chunk = new byte[count];
                        this.buffer.get(chunk);
                        received.write(chunk);
                    }

                    this.buffer.compact();
                }

                // Checked after each drain and only while still short; the limit is measured from
                // the start of this call, not from the last byte received.
                if (received.size() < length && System.currentTimeMillis() - start > unit.toMillis
                        (timeout)) {
                    throw new ReadTimeoutException(this, "read buffer timeout!expected" +
                            " len:" + length + ",but " + received.size());
                }

                Thread.sleep(3L);
            }

            // received never exceeds length, because each chunk is capped at the missing count.
            System.arraycopy(received.toByteArray(), 0, data, offset, length);
            return length;
        } catch (Throwable thrown) {
            // Lets checked InterruptedException and IOException escape without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called only from the a(byte[], int) callback; the monitor stops it from interleaving with
     * readFromBuffer's flip and compact.
     */
    private void appendToBuffer(byte[] data) {
        synchronized (this.buffer) {
            this.buffer.put(data);
        }
    }

    /**
     * Refuses to read unless CONNECTED, then waits at most 1000 ms for data.length bytes.
     */
    @Override
    protected int readFully(byte[] data) {
        synchronized (this.state) {
            if (this.state != ConnectionState.CONNECTED) {
                throw new TimeoutException2("error state!" + this.state);
            }
        }

        return this.readFromBuffer(data, 0, data.length, 1000L, TimeUnit
                .MILLISECONDS);
    }

    /**
     * Same state check and 1000 ms limit as readFully(byte[]), but fills only the given range.
     */
    @Override
    protected int readFully(byte[] data, int offset, int length) {
        synchronized (this.state) {
            if (this.state != ConnectionState.CONNECTED) {
                throw new TimeoutException2("error state!" + this.state);
            }
        }

        return this.readFromBuffer(data, offset, length, 1000L, TimeUnit
                .MILLISECONDS);
    }

    @Override
    public void a() {
        if (this.listener != null) {
            this.listener.a();
        }

    }

    @Override
    public void a(int value) {
        if (this.listener != null) {
            this.listener.a(value);
        }

    }

    /**
     * Error callback: it forwards, marks ERROR_HAPPENED, logs the code and message, and closes,
     * and closeTransport then overwrites the state with DISCONNECT.
     */
    @Override
    public void a(int code, String message) {
        if (this.listener != null) {
            this.listener.a(code, message);
        }

        synchronized (this.state) {
            this.state = ConnectionState.ERROR_HAPPENED;
        }

        logger.error("audio-port receive error,to be disconnect!", new NativeException
                ("[" + code + "]" + message));
        this.closeTransport();
    }

    /**
     * This is the only path by which received bytes enter the buffer; resendTimes is only
     * forwarded and logged.
     */
    @Override
    public void a(byte[] data, int resendTimes) {
        if (this.listener != null) {
            this.listener.a(data, resendTimes);
        }

        if (logger.isEnabled()) {
            logger.debug("receive from audio port:" + ByteUtil.toHex
                    (data) + "nResendTimes:" + resendTimes);
        }

        this.appendToBuffer(data);
    }

    /**
     * Sets DEVICE_UNPLUGGED and then closes, which leaves the state DISCONNECT; during the
     * constructor's wait this makes it fail.
     */
    @Override
    public void b() {
        if (this.listener != null) {
            this.listener.b();
        }

        synchronized (this.state) {
            this.state = ConnectionState.DEVICE_UNPLUGGED;
        }

        logger.error("no device plugged during connecting!");
        this.closeTransport();
    }

    /**
     * Discards every buffered received byte, whatever value is passed.
     */
    @Override
    public void sendSerialAck(int value) {
        synchronized (this.buffer) {
            ((Buffer) this.buffer).clear();
        }
    }

    /**
     * Requires CONNECTED, like readFully.
     */
    @Override
    public void writeFrame(byte[] data) {
        synchronized (this.state) {
            if (this.state != ConnectionState.CONNECTED) {
                throw new TimeoutException2("error state!" + this.state);
            }
        }

        if (logger.isEnabled()) {
            logger.debug("send msg by audio port:" + ByteUtil.toHex
                    (data));
        }

        int nOffset = 0;

        // Send in chunks of at most 3072 bytes
        while (nOffset < data.length) {
            // For example, 7000 bytes go out as 3072, 3072 and 904.
            int nSendLen = 3072;
            if (nSendLen + nOffset >= data.length) {
                nSendLen = data.length - nOffset;
            }

            byte[] pbSend;
            // True only when the whole frame fits in one piece, so a frame of 3072 bytes or fewer
            // is passed as the original array without copying.
            if (nSendLen == data.length) {
                pbSend = data;
            } else {
                pbSend = new byte[nSendLen];
                System.arraycopy(data, nOffset, pbSend, 0, nSendLen);

                if (logger.isEnabled()) {
                    logger.debug("send bytes by audio port:" + ByteUtil.toHex(pbSend));
                }
            }

            this.controller.a(pbSend);
            nOffset += nSendLen;
        }

    }

    /**
     * This is the only place that sets CONNECTED, which ends the constructor's second wait.
     */
    @Override
    public void c() {
        if (this.listener != null) {
            this.listener.c();
        }

        synchronized (this.state) {
            this.state = ConnectionState.CONNECTED;
        }

        if (logger.isEnabled()) {
            logger.debug("mpos connected be audio-port!");
        }

    }

    @Override
    public void d() {
        if (this.listener != null) {
            this.listener.d();
        }

    }

    @Override
    public void e() {
        if (this.listener != null) {
            this.listener.e();
        }

        if (logger.isEnabled()) {
            logger.debug("audio device plugged!");
        }

    }

    /**
     * Like b(): it leaves the state DISCONNECT after closing.
     */
    @Override
    public void f() {
        if (this.listener != null) {
            this.listener.f();
        }

        synchronized (this.state) {
            this.state = ConnectionState.DEVICE_UNPLUGGED;
        }

        if (logger.isEnabled()) {
            logger.debug("audio device unplugged!");
        }

        this.closeTransport();
    }

    @Override
    protected void closeTransport() {
        // Sets DISCONNECT first so that later reads and writes fail the state check. Nested
        // finally blocks make controller.a() run even if controller.c() throws, and then drop both
        // references. A second call finds controller null and only resets the state.
        synchronized (this.state) {
            this.state = ConnectionState.DISCONNECT;
            if (this.controller != null) {
                try {
                    this.controller.c();
                } catch (Exception stopError) {
                    logger.warn("failed to stop cswiper!", stopError);
                } finally {
                    try {
                        this.controller.a();
                    } catch (Exception deleteError) {
                        logger.warn("failed to delete cswiper!", deleteError);
                    } finally {
                        this.controller = null;
                        this.listener = null;
                    }
                }

            }
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable passes through unchanged; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
