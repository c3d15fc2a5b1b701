/*
 * Reader thread that parses framed messages from a connection and routes each valid frame. Each
 * frame is read as STX, a length, a two-byte command, a one-byte symbol, a one-byte serial, a data
 * block, ETX and one LRC byte, and it is checked against a payload the connection builds. Query
 * frames go to notifyListeners, and separator frames go to dispatchResponse with their serial. A
 * malformed frame is answered with sendSerialAck, and parsing restarts. The loop ends on
 * interrupt, closure or a fatal error, and doClose is then always called.
 */
package com.velraria.link;

import com.pos.api.CodedException;
import com.pos.api.TimeoutException2;
import com.sdk.core.util.ByteUtil;

import java.util.Arrays;

class OutputReader extends Thread {

    final FramedConnection                      connection;

    public OutputReader(FramedConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        try {
            try {
                // Interrupt status and closure are checked once per frame, before the search for
                // the next STX.
                while (!this.isInterrupted()) {
                    if (connection.isClosed()) break;

                    try {
                        try {
                            // STX
                            byte[] stx = new byte[FramedConnection.STX.length];
                            connection.readFully(stx);
                            // Slides a window one byte at a time until it matches STX: window
                            // [a,b,c] becomes [b,c,d], where d is the next byte read, so no
                            // candidate start byte is skipped.
                            while (!Arrays.equals(stx, FramedConnection.STX)) {
                                byte[] cur = new byte[FramedConnection.STX.length];
                                System.arraycopy(stx, 1, cur, 0, (FramedConnection.STX.length - 1));

                                // 强制跳转到下一个STX
                                connection.readFully(cur, (FramedConnection.STX.length - 1), 1);
                                if (FramedConnection.logger2.isEnabled())
                                    FramedConnection.logger2.debug("read \"stx\" :" + ByteUtil.toHex(cur));
                                stx = cur;
                            }
                        } catch (ReadTimeoutException timeout) {
                            // a timeout while searching for STX is silently retried
                            continue;
                        }
                        // A timeout from here on drops the partial frame. The catch below only
                        // logs it, and the next pass searches for STX again. Because that catch
                        // comes before the CodedException handler, no serial ack is sent for it.
                        try {
                            // Length
                            byte[] lenBytes = new byte[2];
                            connection.readFully(lenBytes);
                            if (FramedConnection.logger2.isEnabled())
                                FramedConnection.logger2.debug("get response len" + "[" + ByteUtil.toHex(lenBytes) + "]");
                            int len = ByteUtil.toInt(lenBytes, 0, 2, true);
                            if (FramedConnection.logger2.isEnabled())
                                FramedConnection.logger2.debug("get response len" + "[" + ByteUtil.toHex(lenBytes) + "]:" + len);
                            // Length covers command, symbol, serial and data, but not STX, ETX or
                            // LRC. So 6 to 3072 gives a data block of 2 to 3068 bytes; for
                            // example, a length of 10 means 6 data bytes.
                            if (len > 3072 || len < 6) {
                                // corrupted byte stream
                                throw new CodedException(-100, "response len should between [6,3072],but receive " + len);
                            }

                            if (FramedConnection.logger2.isEnabled())
                                FramedConnection.logger2.debug("got a response...");

                            // command
                            byte[] cmdBytes = new byte[2];
                            connection.readFully(cmdBytes);
                            if (FramedConnection.logger2.isEnabled())
                                FramedConnection.logger2.debug("reached cmd[" + ByteUtil.toHex(cmdBytes) + "]...");

                            // signedSymbol
                            byte[] signedSymbol = new byte[1];
                            connection.readFully(signedSymbol);
                            // Only QUERY_BYTE or SEP_BYTE pass; any other symbol aborts the frame
                            // through the CodedException handler.
                            if (Arrays.equals(signedSymbol, FramedConnection.QUERY_BYTE)) {
                                if (FramedConnection.logger2.isEnabled())
                                    FramedConnection.logger2.debug("meet device message,do notify!");

                            } else if (!Arrays.equals(signedSymbol, FramedConnection.SEP_BYTE)) {
                                throw new CodedException(-100, "signedSymbol not match,expected:"
                                        + ByteUtil.toHex(FramedConnection.SEP_BYTE) + ",but is " + ByteUtil.toHex(signedSymbol));
                            }
                            // ACK_Serial
                            byte[] ackSerialBytes = new byte[1];
                            connection.readFully(ackSerialBytes);
                            if (FramedConnection.logger2.isEnabled())
                                FramedConnection.logger2.debug("and serial"
                                        + "[" + ByteUtil.toHex(ackSerialBytes) + "]");

                            // Data_Block
                            byte[] dataBlock = new byte[len - 2
                                    - 1 - 1];
                            connection.readFully(dataBlock);
                            if (FramedConnection.logger2.isEnabled())
                                FramedConnection.logger2.debug("and body" + "[" + ByteUtil.toHex(dataBlock) + "]");
                            // ETX
                            byte[] etxBytes = new byte[FramedConnection.ETX.length];
                            connection.readFully(etxBytes);
                            if (!Arrays.equals(FramedConnection.ETX, etxBytes)) {
                                throw new CodedException(-100, "etx not match!expected["
                                        + ByteUtil.toHex(FramedConnection.ETX) + "],but is ["
                                        + ByteUtil.toHex(etxBytes) + "]");
                            }
                            // The LRC is checked over this payload, which is built from serial,
                            // command, data and symbol. STX, length and ETX are not passed in, and
                            // the LRC byte itself is read only after ETX.
                            byte[] data = connection.buildPayload(ackSerialBytes, cmdBytes,
                                    dataBlock, signedSymbol);

                            // LRC
                            byte[] inputLrc = new byte[1];
                            connection.readFully(inputLrc);
                            if (FramedConnection.logger2.isEnabled())
                                FramedConnection.logger2.debug("and lrc" + "[" + ByteUtil.toHex(inputLrc) + "]");

                            // Verification comes before routing, so a frame whose LRC check throws
                            // is never delivered.
                            connection.verifyLrc(data, inputLrc);

                            // The symbol was validated above, so the else branch handles only
                            // SEP_BYTE frames, which are dispatched with their serial.
                            if (Arrays.equals(signedSymbol, FramedConnection.QUERY_BYTE)) {
                                // 通知
                                connection.notifyListeners(dataBlock);
                            } else {
                                connection.dispatchResponse(ackSerialBytes, dataBlock);
                            }
                        } catch (ReadTimeoutException timeout) {
                            if (FramedConnection.logger2.isEnabled())
                                FramedConnection.logger2.debug("meeting read timeout,may be corrupted data!", timeout);
                        }
                    } catch (CodedException ce) {
                        if (FramedConnection.logger2.isEnabled())
                            FramedConnection.logger2.error("read meet unknown failed!", ce);
                        // After a malformed frame, a serial ack with value 3072 is sent, and its
                        // failure is swallowed so the reader keeps going.
                        try {
                            connection.sendSerialAck(3072);
                        } catch (Exception ex) {
                            // ignore this if failed
                        }
                    }
                }
            } catch (InterruptedException e) {
                // Interrupt, device disconnect and any other exception all end the loop; they
                // differ only in log level and message.
                FramedConnection.logger2.warn("output reader meet interrupt event!", e);
            } catch (TimeoutException2 timeout) {
                FramedConnection.logger2.warn("output reader meet device disconnected event!", timeout);
            } catch (Exception ex) {
                FramedConnection.logger2.error("output reader meet fatal exception! connection should be closed!", ex);
            }
        } finally {
            if (FramedConnection.logger2.isEnabled())
                FramedConnection.logger2.debug("OutputReader finished:close[" + connection.isClosed() + "],interrupt:[" + this.isInterrupted() + "]");
            // Runs on every exit path, including a normal break on interrupt or closure, so
            // doClose is called whenever the reader stops.
            connection.doClose(true);
        }
    }

}
