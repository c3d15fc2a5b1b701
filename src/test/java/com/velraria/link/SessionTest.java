package com.velraria.link;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.d.b.a.trade.TradeTag;
import com.d.b.a.trade.TransEndState;
import com.melnonex.device.TimeoutPolicy;
import com.velraria.protocol.Codec;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reply reaches its request only whole and with its LRC; otherwise the request times out empty. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /** A line whose far end acknowledges each frame, with a good or a broken LRC. */
    static class Line extends FramedConnection {
        final BlockingQueue<Byte> in = new LinkedBlockingQueue<Byte>();
        final boolean breakLrc;

        Line(boolean breakLrc) {
            super(new Codec());
            this.breakLrc = breakLrc;
            startThreads();
        }

        @Override
        protected int readFully(byte[] bytes) throws ReadTimeoutException, InterruptedException {
            return readFully(bytes, 0, bytes.length);
        }

        @Override
        protected int readFully(byte[] bytes, int offset, int count) throws ReadTimeoutException, InterruptedException {
            for (int i = 0; i < count; i++) {
                Byte b = in.poll(1, TimeUnit.SECONDS);
                if (b == null) {
                    throw new ReadTimeoutException(this, "idle");
                }
                bytes[offset + i] = b;
            }
            return count;
        }

        @Override
        public void writeFrame(byte[] frame) {
            byte[] reply = {0x02, 0, 6, frame[3], frame[4], 0x2F, frame[6], 0, 0, 0x03, 0};
            for (int i = 1; i < reply.length - 1; i++) {
                reply[reply.length - 1] ^= reply[i];
            }
            reply[reply.length - 1] ^= breakLrc ? 1 : 0;
            for (byte b : reply) {
                in.add(b);
            }
        }

        @Override
        public void sendSerialAck(int i) {
        }

        @Override
        protected void closeTransport() {
        }
    }

    @Test
    public void aReplyWithAWrongLrcIsDroppedAndTheRequestEndsWithout() {
        assertTrue(new Session(new Line(false), new TimeoutPolicy(1)).send(new TransEndState(true)) instanceof TradeTag);
        assertNull(new Session(new Line(true), new TimeoutPolicy(1)).send(new TransEndState(true)));
    }
}
