/*
 * Parses a response that starts with bytes 80 and 1 and checks its checksums. It then pulls four
 * tags (D7, D3, D4, DF3A) into a Hashtable and passes it to sendAndWait. Whether the first
 * checksum passes or fails, it then sets lastResponse to an empty array and wakes one thread
 * waiting on lock. Any exception ends the run with nothing reported and no wake-up.
 */
package com.bbpos.dispatch;

import java.util.Hashtable;
import java.util.List;

final class ResponseParseTask implements Runnable {
    private ResponseHandler handler;
    private final byte[] data;

    ResponseParseTask(ResponseHandler responseHandler, byte[] rawData) {
        this.handler = responseHandler;
        this.data = rawData;
    }

    public final void run() {
        int checksum = 0;
        int length = 0;
        try {
            if (data[0] == 80 && data[1] == 1) {
                // First check: the checksum of every byte except the last must equal the last
                // byte; a mismatch posts CRC_ERROR.
                byte[] trimmedData = new byte[(data.length - 1)];
                System.arraycopy(data, 0, trimmedData, 0, trimmedData.length);
                if (Checksum.calculate(trimmedData) == data[trimmedData.length]) {
                    if (data.length > 2 && data[0] == 80 && data[1] == 1 && data.length >= 5) {
                        // The payload length is big-endian in bytes 3 and 4. With length 10 the
                        // packet needs at least 16 bytes, the checksum covers bytes 0 to 14 and is
                        // compared with byte 15, and the payload is bytes 5 to 14.
                        length = ((data[3] & 255) << 8) | (data[4] & 255);
                        if (data.length >= length + 6) {
                            trimmedData = new byte[((length + 1) + 4)];
                            System.arraycopy(data, 0, trimmedData, 0, trimmedData.length);
                            checksum = Checksum.calculate(trimmedData);
                            if (checksum == data[trimmedData.length]) {
                                byte[] payload = new byte[length];
                                System.arraycopy(data, 5, payload, 0, payload.length);
                                List tags = TagParser.parse(HexUtil.bytesToHex(payload));
                                String firmware = TagParser.find(tags, "D7").value;
                                String model = TagParser.find(tags, "D3").value;
                                String format = TagParser.find(tags, "D4").value;
                                String size = TagParser.find(tags, "DF3A").value;
                                Hashtable result = new Hashtable();
                                result.put("firmwareVersion", firmware);
                                result.put("productId", model);
                                result.put("packetFormatId", format);
                                result.put("maxSendPacketSize", size);
                                handler.controller.sendAndWait(result);
                            }
                        }
                    }
                } else {
                    handler.controller.postErrorCode(ErrorCode.CRC_ERROR);
                }
                EmvSwipeController.lastResponse = new byte[0];
                synchronized (EmvSwipeController.lock) {
                    EmvSwipeController.lock.notify();
                }
            }
        } catch (Exception e) {
        }
    }
}
