/*
 * Listener that the reader's callback tasks drive. Most Send and Set Runnables in this package
 * hand their stored arguments to exactly one method here, while the argument-free tasks call
 * command-style methods such as powerOn, startSession or wake. The hashtable arguments arrive as
 * the same table objects the tasks were built with, and so do the lists and arrays. Nothing in
 * this interface fixes a call order.
 */
package com.bbpos.controller;

import java.util.Hashtable;
import java.util.List;

public interface ReaderListener {

    void setVolume(int volume);

    void setVolumeWithFlag(int volume, boolean flag);

    void powerOn();

    void powerOff();

    void startSession();

    void startTransaction();

    void cancelTransaction();

    void readVersion();

    void readStatus();

    void onBatteryLevel(BatteryLevel batteryLevel);

    void onMessage(MessageEvent messageEvent);

    void onEvent(DeviceCommand command);

    void close();

    /**
     * SendCardStringTask calls this, passing the same ConnectParams and string it was built with.
     */
    void onDataWithName(ConnectParams connectParams, String hexEncodedTlv);

    /**
     * SendCardTableTask passes its raw Hashtable here as the string-keyed table.
     */
    void onDataTable(DataEvent DataEvent, Hashtable<String, String> tlvValues);

    void onMessageTable(Hashtable<String, String> data);

    void onCommand(List<String> list);

    void onError(ErrorCode errorCode, String message);

    void updateFirmware();

    void readKeys();

    void loadKeys();

    void readSerial();

    void readBattery();

    void readSettings();

    /**
     * SendTableValueTask passes its raw Hashtable here, typed with Integer keys.
     */
    void onKeyTable(Hashtable<Integer, String> keys);

    void onToken(String value);

    void onAlert(String name);

    void onResult(Hashtable<String, String> result);

    void onDetails(Hashtable<String, String> details);

    void setEnabled(boolean enabled);

    void setConnected(boolean enabled);

    void onArrayUpdate(String[] updateArray);

    void onNotice(String noticeMessage);

    void onLog(String logMessage);

    void onInfo(Hashtable<String, String> info);

    void setReady(boolean enabled);

    void sleep();

    void wake();

    void selfTest();

    void reset();

    void setCardEntryMode(CardEntryMode handle);

    /**
     * SendCardTypeTask calls this, while SendResultTableTask uses the table variant below.
     */
    void onCardResult(CardResult cardResult, String deviceResponse);

    void onCardResultTable(CardResult cardResult, Hashtable<String, String> respHashtable);

    /**
     * SetFlagTask calls this, but its stored flag is not passed on.
     */
    void enableCard();

    void disableCard();

    void onIdentifier(String identifier);

    void onAddress(String address);

    void onResponse(TlvResult response);

    void sendData();

    void lockDevice();

    void stop();

    void disconnectDevice();

    void setBusy(boolean flag);

    void onStatus(ReaderPrompt prompt);

    void onStatusMessage(StatusMessage statusMessage);

    void connect();

    void setPowered(boolean power);

    void onString(String responseString);

    void setEnabledWithName(boolean param, String methodName);

    void setEnabledWithTable(boolean isAlreadyPoweredOn, Hashtable<String, String> caBytes);

    void onStringArray(String[] stringArray);

    void setActive(boolean enabled);

    void setActiveWithTable(boolean isAlreadyPoweredOn, Hashtable<String, String> caBytes);

    void setActiveWithName(boolean enabled, String status);

    void onPrompt(String stringDetail);

    void setConnectedWithTable(boolean isAlreadyConnected, Hashtable<String, String> data);

    void setPoweredWithTable(boolean isAlreadyPoweredOn, Hashtable<String, String> result);

    void pause();

    void resume();

    void onSettings(Hashtable<String, String> tlv);

    /**
     * SendListTask passes its raw List here as a list of DeviceCommand.
     */
    void onCommandList(List<DeviceCommand> parameters);

    void onWarning(String message);

    void clearBuffer();

    /**
     * SendFlagTableTask forwards its boolean and its table here.
     */
    void setReadyWithTable(boolean enabled, Hashtable<String, String> pairs);

}
