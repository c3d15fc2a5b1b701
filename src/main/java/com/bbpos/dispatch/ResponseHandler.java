package com.bbpos.dispatch;

import java.util.Arrays;
import java.util.Hashtable;

/**
 * Turns each data frame of the reader into the listener's callback (through the controller's post
 * methods) and acknowledges it. The reader answers a command with its own code (80 version) or the
 * code plus one (43 device information, 65 PIN block, 67 MAC, 119 APDU answer, 123 card read), and
 * asks for the next step of an EMV transaction on its own: 5 amount, 11 PIN entry, -127 terminal
 * time, 19 online processing, -120 batch data, 29 transaction result. Payloads are TLV hex (see
 * StringParser); a card read and a transaction result put the result's ordinal first.
 */
final class ResponseHandler {
    static final byte VERSION = 80, DEVICE_INFO = 43, CARD_READ = 123, REQUEST_AMOUNT = 5, REQUEST_PIN = 11,
            REQUEST_TIME = -127, ONLINE_PROCESS = 19, BATCH_DATA = -120, RESULT = 29, PIN_BLOCK = 65, MAC = 67,
            APDU = 119;

    EmvSwipeController controller;
    private byte lastCommand = -1;

    ResponseHandler(EmvSwipeController controller) {
        this.controller = controller;
    }

    final void reset() {
        lastCommand = -1;
    }

    final byte getLastCommand() {
        return lastCommand;
    }

    final void track(DeviceCommand command) {
        byte code = command.getCommandCode();
        byte[] payload = command.getPayload();
        lastCommand = code;
        EmvSwipeController.enqueueReply(code);
        if (code != REQUEST_AMOUNT) {
            EmvSwipeController.clearPendingStart(false);
        }
        switch (code) {
        case VERSION:
            // A newer reader answers 80 01 with its details, and the delegate takes over.
            if (command.getSequence() == 1) {
                new Thread(new ResponseParseTask(this, command.getBytes())).start();
            } else {
                controller.storeResponse(payload);
            }
            break;
        case DEVICE_INFO:
            Hashtable<String, String> info = table(payload, 0);
            controller.postTableResult(info);
            controller.postTagResult(info);
            break;
        case CARD_READ:
            controller.postMessageWithData(CardData.values()[payload[0]], table(payload, 1));
            break;
        case REQUEST_AMOUNT:
            controller.requestStart();
            break;
        case REQUEST_PIN:
            controller.postPause();
            break;
        case REQUEST_TIME:
            controller.postSuspend();
            break;
        case ONLINE_PROCESS:
            controller.postDataText(HexUtil.bytesToHex(payload));
            break;
        case BATCH_DATA:
            controller.postBatchData(HexUtil.bytesToHex(payload));
            break;
        case RESULT:
            controller.postResponse(Session.values()[payload[0]], table(payload, 1));
            break;
        case PIN_BLOCK:
            controller.postAuthResult(table(payload, 0));
            break;
        case MAC:
            // An empty answer takes one chunk and asks for the next.
            if (payload.length == 0) {
                new Thread(new ResponseTimeoutTask(this)).start();
            } else {
                controller.postStatusData(true, table(payload, 0));
            }
            break;
        case APDU:
            String answer = HexUtil.bytesToHex(Arrays.copyOfRange(payload, 1, payload.length));
            if (payload[0] == 33) {
                controller.onCommandResponse(answer);
            } else {
                controller.onApduResponse(answer);
            }
            break;
        default:
            Constants.log("unknown reply " + code + ": " + HexUtil.bytesToHex(payload));
        }
    }

    private static Hashtable<String, String> table(byte[] payload, int from) {
        return StringParser.parse(HexUtil.bytesToHex(Arrays.copyOfRange(payload, from, payload.length)));
    }
}
