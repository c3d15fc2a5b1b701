package com.bbpos.dispatch;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Receives every event of the reader on the thread that built the controller, and all methods must
 * be implemented. Only one listener is active; a later getInstance call replaces it. What the reader's replies deliver (ResponseHandler):
 * onStart plugged, finish unplugged, cancelled no reader, onCardReadMode waiting for a card,
 * onCardData the card read, ready the reader asks for the amount, pause for the PIN, suspend for the
 * terminal time, display the online request (TLV), onName the batch data (TLV), onSession the
 * transaction result, table the device information, onParameters the KSN, onMap the PIN block,
 * onFlagParameters the MAC, errorCode and batteryLevel warnings.
 */
public interface SwipeControllerListener {
    void ready();

    void completed();

    void finish();

    void cancelled();

    void resume();

    void stopped();

    void pause();

    void suspend();

    void abort();

    void release();

    void onCancel();

    void onStart();

    void onStop();

    void audioFlag(boolean enabled);

    void sleepFlag(boolean enabled);

    void onEnabled(boolean enabled);

    void onFlag(boolean enabled);

    void onResult(boolean enabled);

    void failure(String message);

    void text(String message);

    void display(String tlv);

    void enterText(String message);

    void infoText(String message);

    void statusMessage(String message);

    void onErrorText(String text);

    void onName(String tlv);

    void onStatusText(String text);

    void onText(String text);

    void onValue(String text);

    void statusText(boolean success, String message);

    void booleanText(boolean success, String message);

    void enabledText(boolean success, String message);

    void booleanTextCode(boolean success, String message, int code);

    void onCount(boolean success, String text, int count);

    void onCommand(boolean success, String name, String value, int count);

    void onFlagParameters(boolean success, Hashtable<String, String> data);

    void table(Hashtable<String, String> data);

    void onMap(Hashtable<String, String> data);

    void onParameters(Hashtable<String, String> data);

    void onParams(Hashtable<String, String> data);

    void tagResult(Hashtable<Integer, String> responses);

    void stringArray(String[] values);

    void stringList(String[] values);

    void onItems(List<String> items);

    void list(ArrayList<OnlineResponse> responses);

    void onResponse(OnlineResponse response);

    void batteryLevel(BatteryLevel level);

    void onCardReadMode(CardReadMode mode);

    void onCardData(CardData result, Hashtable<String, String> data);

    void info(TransactionInfo2 info);

    void errorCode(ErrorCode error);

    void dataResult(DataBlock block, String id, int index);

    void onConfigText(Configuration2 result, String text);

    void peripheral(PeripheralDevice status);

    void peripheralText(PeripheralDevice status, String text);

    void onSession(Session result, Hashtable<String, String> data);
}
