package com.bbpos.dispatch;

import com.bbpos.controller.CardEntryMode;
import com.bbpos.controller.CardResult;
import com.bbpos.controller.DataEvent;
import com.bbpos.controller.DeviceCommand;
import com.bbpos.controller.ReaderPrompt;
import com.bbpos.controller.MessageEvent;
import com.bbpos.controller.ReaderListener;
import com.bbpos.controller.StatusMessage;
import com.bbpos.controller.TlvResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The listener of the delegate that SessionStartTask builds (com.bbpos.controller's
 * DeviceController, for a newer reader): each of its events reaches this SDK's listener as the
 * event of the same meaning, through the controller's post methods. sendAndWait waits until ready
 * is set, when the delegate reports the reader plugged in; plug and unplug themselves this SDK's
 * ReaderDriver reports. Events this SDK's listener has no counterpart for (the delegate's
 * Bluetooth links, transaction steps, and those whose task drops its data) are dropped.
 */
final class ConnectParams implements ReaderListener {
    volatile boolean ready = false;
    private final EmvSwipeController controller;

    ConnectParams(EmvSwipeController controller) {
        this.controller = controller;
    }

    private static <T extends Enum<T>> T byName(Enum<?> value, Class<T> type, T otherwise) {
        for (T constant : type.getEnumConstants()) {
            if (value != null && constant.name().equals(value.name())) {
                return constant;
            }
        }
        return otherwise;
    }

    private static OnlineResponse response(DeviceCommand command) {
        OnlineResponse response = new OnlineResponse();
        response.type = command.type;
        response.length = command.length;
        response.data = command.data;
        response.code = command.code;
        response.checksum = command.checksum;
        response.index = command.index;
        response.size = command.size;
        return response;
    }

    private static CardData card(CardResult result) {
        return byName(result, CardData.class, CardData.NONE);
    }

    public void startSession() {
        ready = true;
    }

    public void resume() {
    }

    public void readKeys() {
        controller.requestStart();
    }

    public void loadKeys() {
        controller.postPause();
    }

    public void updateFirmware() {
        controller.postSuspend();
    }

    public void onPrompt(String stringDetail) {
        controller.postDataText(stringDetail);
    }

    public void onAddress(String address) {
        controller.postBatchData(address);
    }

    public void onDataTable(DataEvent dataEvent, Hashtable<String, String> tlvValues) {
        controller.postResponse(byName(dataEvent, Session.class, Session.TERMINATED), tlvValues);
    }

    public void onInfo(Hashtable<String, String> info) {
        controller.postTableResult(info);
        controller.postTagResult(info);
    }

    public void onResult(Hashtable<String, String> result) {
        controller.postAuthResult(result);
    }

    public void onDetails(Hashtable<String, String> details) {
        controller.postAuthResult(details);
    }

    public void setEnabledWithTable(boolean isAlreadyPoweredOn, Hashtable<String, String> caBytes) {
        controller.postStatusData(isAlreadyPoweredOn, caBytes);
    }

    public void onMessageTable(Hashtable<String, String> data) {
        controller.postTagResult(data);
    }

    public void onKeyTable(Hashtable<Integer, String> keys) {
        controller.postResponses(keys);
    }

    public void setCardEntryMode(CardEntryMode handle) {
        controller.postCardEvent(byName(handle, CardReadMode.class, null));
    }

    public void onCardResult(CardResult cardResult, String deviceResponse) {
        controller.postMessageWithData(card(cardResult), new Hashtable<String, String>());
    }

    public void onCardResultTable(CardResult cardResult, Hashtable<String, String> respHashtable) {
        controller.postMessageWithData(card(cardResult), respHashtable);
    }

    public void onBatteryLevel(com.bbpos.controller.BatteryLevel batteryLevel) {
        controller.postBattery(byName(batteryLevel, BatteryLevel.class, null));
    }

    public void onError(com.bbpos.controller.ErrorCode errorCode, String message) {
        controller.postErrorCode(byName(errorCode, ErrorCode.class, ErrorCode.UNKNOWN));
    }

    public void sleep() {
        controller.postCancelled();
    }

    public void onStatus(ReaderPrompt prompt) {
        TransactionInfo2 info = byName(prompt, TransactionInfo2.class, null);
        if (info != null) {
            controller.postPrompt(info);
        }
    }

    public void onResponse(TlvResult response) {
        controller.postState(byName(response, PeripheralDevice.class, null));
    }

    public void onEvent(DeviceCommand command) {
        controller.postTransactionEvent(response(command));
    }

    public void onCommandList(List<DeviceCommand> parameters) {
        List<OnlineResponse> responses = new ArrayList<OnlineResponse>();
        for (DeviceCommand command : parameters) {
            responses.add(response(command));
        }
        controller.postItems(responses);
    }

    public void onDataWithName(com.bbpos.controller.ConnectParams connectParams, String hexEncodedTlv) {
        controller.postResult(byName(connectParams, DataBlock.class, null), hexEncodedTlv, 0);
    }

    public void onCommand(List<String> list) {
        controller.postCommandList(new ArrayList<String>(list));
    }

    public void powerOff() {
        controller.stopAudioOutput();
    }

    public void readVersion() {
        controller.postFinish();
    }

    public void readStatus() {
        controller.postIdle();
    }

    public void readBattery() {
        controller.postAbort();
    }

    public void wake() {
        controller.postRelease();
    }

    public void clearBuffer() {
        controller.postClose();
    }

    public void onToken(String value) {
        controller.postInfoText(value);
    }

    public void onAlert(String name) {
        controller.postReversalData(name);
    }

    public void onNotice(String noticeMessage) {
        controller.postEchoText(noticeMessage);
    }

    public void onLog(String logMessage) {
        controller.postEnterText(logMessage);
    }

    public void onString(String responseString) {
        controller.postDisplay(responseString);
    }

    public void onIdentifier(String identifier) {
        controller.postMessageText(identifier);
    }

    public void onWarning(String message) {
        controller.postTextEvent(message);
    }

    public void setEnabled(boolean enabled) {
        controller.postEnabledState(enabled);
    }

    public void setConnected(boolean enabled) {
        controller.postAudioFlag(enabled);
    }

    public void setReady(boolean enabled) {
        controller.postStatusFlag(enabled);
    }

    public void setPowered(boolean power) {
        controller.postSleepFlag(power);
    }

    public void setEnabledWithName(boolean param, String methodName) {
        controller.postStatusText(param, methodName);
    }

    public void setActiveWithName(boolean enabled, String status) {
        controller.postBooleanText(enabled, status);
    }

    public void onArrayUpdate(String[] updateArray) {
        controller.postStringList(updateArray);
    }

    public void onStringArray(String[] stringArray) {
        controller.postStringArray(stringArray);
    }

    public void setVolume(int volume) {
    }

    public void setVolumeWithFlag(int volume, boolean flag) {
    }

    public void powerOn() {
    }

    public void startTransaction() {
    }

    public void cancelTransaction() {
    }

    public void onMessage(MessageEvent messageEvent) {
    }

    public void close() {
    }

    public void readSerial() {
    }

    public void readSettings() {
    }

    public void selfTest() {
    }

    public void reset() {
    }

    public void enableCard() {
    }

    public void disableCard() {
    }

    public void sendData() {
    }

    public void lockDevice() {
    }

    public void stop() {
    }

    public void disconnectDevice() {
    }

    public void setBusy(boolean flag) {
    }

    public void onStatusMessage(StatusMessage statusMessage) {
    }

    public void connect() {
    }

    public void setActive(boolean enabled) {
    }

    public void setActiveWithTable(boolean isAlreadyPoweredOn, Hashtable<String, String> caBytes) {
    }

    public void setConnectedWithTable(boolean isAlreadyConnected, Hashtable<String, String> data) {
    }

    public void setPoweredWithTable(boolean isAlreadyPoweredOn, Hashtable<String, String> result) {
    }

    public void pause() {
    }

    public void onSettings(Hashtable<String, String> tlv) {
    }

    public void setReadyWithTable(boolean enabled, Hashtable<String, String> pairs) {
    }
}
