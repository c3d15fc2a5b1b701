/*
 * Request/response layer over a framed byte transport, which subclasses supply through readFully,
 * writeFrame, sendSerialAck and closeTransport. sendRequest registers a PendingRequest under its
 * serial, encodes it and writes the frame. dispatchResponse then finds that entry by the serial
 * byte of an incoming frame and completes it. A reader thread and a timeout checker are built with
 * each instance but start only in startThreads. Closing happens once: it stops those threads,
 * completes every open request with null data and then closes the transport.
 */
package com.velraria.link;

import com.pos.api.CodedException;
import com.d.c.log.Logger2;
import com.d.c.log.LoggerFactory;
import com.sdk.core.util.ByteUtil;
import com.velraria.common.util.IdGenerator;
import com.velraria.protocol.Codec;
import com.velraria.protocol.Request;
import com.velraria.protocol.Response;
import com.velraria.protocol.descriptor.Descriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class FramedConnection extends AbstractConnection {
    final static Object lock = new Object();
    static Logger2 logger2 = LoggerFactory.getLogger(FramedConnection.class);
    final static byte[] STX = new byte[]{0x02};
    final static byte[] SEP_BYTE = new byte[]{0x2F};
    final static byte[] QUERY_BYTE = new byte[]{0x3F};
    final static byte[] ETX = new byte[]{0x03};
    final static int STX_LENGTH = STX.length;
    private static final int ETX_LENGTH = ETX.length;

    protected abstract int readFully(byte[] bytes) throws ReadTimeoutException, InterruptedException;

    /**
     * Open requests keyed by serial; doClose sets this field to null, and sendRequest takes a null
     * map to mean the connection is closed.
     */
    Map<Integer, PendingRequest> pendingRequests = Collections.synchronizedMap(new HashMap<Integer, PendingRequest>());
    IdGenerator serialGenerator = new IdGenerator(254);
    private Boolean closed = false;
    private final OutputReader readerThread = new OutputReader(this);
    private final TimeoutChecker timeoutChecker = new TimeoutChecker(this);


    public FramedConnection(Codec codec) {
        super(codec);
    }

    public abstract void sendSerialAck(int i);

    protected abstract int readFully(byte[] bytes, final int offset, final int count) throws ReadTimeoutException, InterruptedException;

    public void dispatchResponse(byte[] serial, byte[] data) {
        // Map keys are one below the received serial byte, read as unsigned: 0x05 looks up key 4
        // and 0xFF looks up key 254. A serial with no entry is only logged.
        int realSerial = (0xFF & serial[0]) - 1;
        synchronized (pendingRequests) {
            PendingRequest pendingRequest = pendingRequests.get(realSerial);
            if (pendingRequest != null) {
                if (logger2.isEnabled()) {
                    logger2.debug("notify request:" + realSerial + ",data[" + ByteUtil.toHex(data) + "]");
                }
                // The entry is removed only when complete returns true; otherwise it stays
                // registered for later frames with the same serial.
                if (pendingRequest.complete(data)) {
                    pendingRequests.remove(realSerial);
                }
            } else {
                if (logger2.isEnabled()) {
                    logger2.debug("dataFramePackage not found!by serial:" + realSerial);
                }
            }
        }
    }

    @Override
    public Response sendRequest(Request request, long timeout) throws InterruptedException {
        return sendRequest(request, null, timeout);
    }

    /**
     * 发包
     */
    @Override
    public Response sendRequest(Request request, ResponseListener responseListener, long timeout) throws InterruptedException {
        Descriptor descriptor = describe(request);
        PendingRequest pendingRequest = new PendingRequest(this, request, responseListener, timeout);
        // The field is read once into a local because doClose may set it to null at any moment; a
        // null map fails the request without sending anything.
        Map<Integer, PendingRequest> requests = pendingRequests;
        if (requests == null) {
            return new ConnectionFailedResult(this, new IllegalStateException("connection closed"));
        }
        // Registered before the frame is written, so a response that arrives right after the write
        // can already be matched; an encoding failure removes the entry again.
        requests.put(pendingRequest.serial, pendingRequest);
        byte[] payload;
        try {
            payload = pendingRequest.encode();
        } catch (Exception e) {
            requests.remove(pendingRequest.serial);
            return new ConnectionFailedResult(this, e);
        }
        if (logger2.isEnabled())
            logger2.debug("send request[" + ByteUtil.toHex(descriptor.getBytes()) + "], full package:" + ByteUtil.toHex(payload));
        // Writes are serialised on the connection, so frames from concurrent sendRequest calls do
        // not interleave on the transport.
        synchronized (this) {
            writeFrame(payload);
        }
        return pendingRequest.getResponse();
    }

    // 帧格式: 长度(2) 命令码(2) 签名标志(1) 流水号(1) 数据体 ETX
    final byte[] buildPayload(byte[] serialBytes, byte[] cmdCode, byte[] bin, byte[] signedSymbol) {
        if (serialBytes == null)
            throw new java.lang.IllegalArgumentException("serial should not be null!");
        if (cmdCode == null)
            throw new java.lang.IllegalArgumentException("cmdcode should not be null!");
        if (bin == null)
            throw new java.lang.IllegalArgumentException("body should not be null!");

        // Total size is the body plus six header bytes plus ETX. The length field counts command,
        // flag, serial and body. Example: a 10-byte body gives a 17-byte payload whose length
        // field holds 14.
        byte[] payload = new byte[bin.length + 6 + ETX_LENGTH];
        if (logger2.isEnabled()) {
            logger2.debug("start make request payload...");
        }
        byte[] binLen = ByteUtil.toBytes(bin.length + 4, 2, true);
        System.arraycopy(binLen, 0, payload, 0, 2);
        if (logger2.isEnabled()) {
            logger2.debug("pack up len[" + ByteUtil.toHex(binLen) + "]");
        }
        if (logger2.isEnabled()) {
            logger2.debug("pack up cmd[" + ByteUtil.toHex(cmdCode) + "]");
        }
        // Only the first two bytes of cmdCode are copied, and only the first byte of signedSymbol
        // and serialBytes; any bytes after those are ignored.
        System.arraycopy(cmdCode, 0, payload, 2, 2);
        if (logger2.isEnabled()) {
            logger2.debug("pack up signedSymbol[" + ByteUtil.toHex(signedSymbol) + "]");
        }
        System.arraycopy(signedSymbol, 0, payload, 4, 1);

        if (logger2.isEnabled()) {
            logger2.debug("pack up serial[" + ByteUtil.toHex(serialBytes) + "]");
        }
        System.arraycopy(serialBytes, 0, payload, 5, 1);

        if (logger2.isEnabled()) {
            logger2.debug("pack up body[" + ByteUtil.toHex(bin) + "]");
        }
        System.arraycopy(bin, 0, payload, 6, bin.length);

        int offset = bin.length + 6;
        if (logger2.isEnabled()) {
            logger2.debug("pack up ETX[" + ByteUtil.toHex(ETX) + "]");
        }
        System.arraycopy(ETX, 0, payload, offset, ETX_LENGTH);
        if (logger2.isEnabled()) {
            logger2.debug("make payload finish...[" + ByteUtil.toHex(payload) + "],total len:" + payload.length);
        }
        return payload;
    }

    /**
     * Recomputes the checksum over content and throws a CodedException with code -100 when it
     * differs from the received lrc.
     */
    void verifyLrc(byte[] content, byte[] lrc) throws CodedException {
        byte[] newLrc = computeLrc(content);
        if (!Arrays.equals(newLrc, lrc)) {
            throw new CodedException(-100, "lrc not match!expected:" + ByteUtil.toHex(lrc) + ",but is " + ByteUtil.toHex(newLrc));
        }
    }

    /**
     * XORs the bytes into one. Example: {0x01, 0x02, 0x04} gives 0x01, then 0x03, then 0x07,
     * returned as {0x07}. An empty array fails at bytes[0].
     */
    byte[] computeLrc(byte[] bytes) {
        byte lrc = bytes[0];
        int i = 0;
        do {
            i++;
            lrc ^= bytes[i];
        } while (i < bytes.length - 1);
        return new byte[]{lrc};
    }

    public abstract void writeFrame(byte[] payload);

    @Override
    public void close() {
        if (logger2.isEnabled()) {
            logger2.debug("someone try to close connection!");
        }
        doClose(false);
    }

    @Override
    public boolean isClosed() {
        return this.closed;
    }

    void doClose(boolean forceClose) {
        boolean shouldClose = true;
        if (logger2.isEnabled()) {
            logger2.debug("receiving conn close signal!");
        }
        // Only the first caller changes closed to true and runs the shutdown; any later call sees
        // shouldClose as false and does nothing more.
        synchronized (this.closed) {
            if (!this.closed) {
                this.closed = true;
            } else {
                shouldClose = false;
            }
        }
        if (shouldClose) {
            if (logger2.isEnabled()) {
                logger2.debug("start to close connection!");
            }

            // With forceClose, or when the reader is already interrupted, the reader is neither
            // interrupted nor waited for.
            if (!readerThread.isInterrupted() && !forceClose) {
                readerThread.interrupt();
                try {
                    // Waits at most 300 ms for the reader to end; an interrupt during that wait is
                    // set again on the current thread rather than lost.
                    readerThread.join(300L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            try {
                Map<Integer, PendingRequest> temp;
                // Setting the field to null makes later sendRequest calls fail at once, while temp
                // keeps the old map so each waiting request can be completed with null data.
                synchronized (pendingRequests) {
                    temp = this.pendingRequests;
                    if (pendingRequests != null) {
                        pendingRequests = null;
                    }
                }
                synchronized (temp) {
                    if (temp != null) {
                        for (Integer serial : temp.keySet()) {
                            PendingRequest pendingRequest = temp.get(serial);
                            if (pendingRequest != null)
                                pendingRequest.complete(null);
                        }
                    }
                }
                temp.clear();
                //关闭timeout checker thread
                timeoutChecker.interrupt();
            } catch (Exception e) {
                logger2.warn("close connection meet error!", e);
            } finally {
                try {
                    // Placed in finally so the transport is closed even when the cleanup above
                    // throws; its own errors are only logged.
                    closeTransport();
                } catch (Exception e) {
                    logger2.warn("close implClose meet error!", e);
                }

            }
        }

    }

    protected abstract void closeTransport();

    /**
     * Starts the two helper threads built with the instance; doClose stops them again.
     */
    protected void startThreads() {
        readerThread.start();
        timeoutChecker.start();
    }
}
