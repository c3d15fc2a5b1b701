package com.bbpos.controller;

import com.bbpos.dispatch.BatteryLevel;
import com.bbpos.dispatch.CardData;
import com.bbpos.dispatch.CardReadMode;
import com.bbpos.dispatch.Configuration2;
import com.bbpos.dispatch.DataBlock;
import com.bbpos.dispatch.OnlineResponse;
import com.bbpos.dispatch.PeripheralDevice;
import com.bbpos.dispatch.Session;
import com.bbpos.dispatch.SwipeControllerListener;
import com.bbpos.dispatch.TransactionInfo2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Listens to the SDK of an older audio reader that serves DeviceController (SendBytesTask) and
 * hands each of its events on as DeviceController's event of the same meaning (see
 * CommController). ready is set once that SDK reports the reader plugged in; plug and unplug
 * themselves DeviceController's own HeadsetReceiver reports.
 */
final class EmvSwipeForwarder implements SwipeControllerListener {
	private final DeviceController controller;
	volatile boolean ready = false;

	EmvSwipeForwarder(DeviceController controller) {
		this.controller = controller;
	}

	public void onStart() {
		ready = true;
	}

	public void finish() {
	}

	public void ready() {
		controller.postReadKeys();
	}

	public void pause() {
		controller.postLoadKeys();
	}

	public void suspend() {
		controller.postUpdateFirmware();
	}

	public void display(String tlv) {
		controller.postText(tlv);
	}

	public void onName(String tlv) {
		controller.postName(tlv);
	}

	public void onSession(Session result, Hashtable<String, String> data) {
		controller.postInfo(EnumMapping.byName(result, DataEvent.class, DataEvent.TERMINATED), data);
	}

	public void table(Hashtable<String, String> data) {
		controller.postTableOnly(data);
	}

	public void onMap(Hashtable<String, String> data) {
		controller.postTableData(data);
	}

	public void onFlagParameters(boolean success, Hashtable<String, String> data) {
		controller.postBoolTableEvent(success, data);
	}

	public void onParameters(Hashtable<String, String> data) {
		controller.postTableEvent(data);
	}

	public void onParams(Hashtable<String, String> data) {
		controller.postTable(data);
	}

	public void tagResult(Hashtable<Integer, String> responses) {
		controller.postIntTableEvent(responses);
	}

	public void onCardReadMode(CardReadMode mode) {
		controller.postCheckCardModeEvent(EnumMapping.byName(mode, CardEntryMode.class, null));
	}

	public void onCardData(CardData result, Hashtable<String, String> data) {
		CardResult card = result == CardData.TRACK2_ONLY ? CardResult.MCR : result == CardData.NFC_TRACK2
				? CardResult.TAP_CARD_DETECTED : EnumMapping.byName(result, CardResult.class, CardResult.NO_CARD);
		controller.postCardResultTable(card, data);
	}

	public void batteryLevel(BatteryLevel level) {
		controller.postBatteryEvent(EnumMapping.byName(level, com.bbpos.controller.BatteryLevel.class, null));
	}

	public void errorCode(com.bbpos.dispatch.ErrorCode error) {
		controller.reportError(EnumMapping.byName(error, ErrorCode.class, ErrorCode.UNKNOWN), "");
	}

	public void cancelled() {
		controller.postNoDeviceDetected();
	}

	public void info(TransactionInfo2 info) {
		ReaderPrompt prompt = EnumMapping.byName(info, ReaderPrompt.class, null);
		if (prompt != null) {
			controller.postPrompt(prompt);
		}
	}

	public void peripheral(PeripheralDevice status) {
		controller.postStatus(EnumMapping.toTlvResult(status));
	}

	public void peripheralText(PeripheralDevice status, String text) {
		controller.postStatus(EnumMapping.toTlvResult(status));
	}

	public void onResponse(OnlineResponse response) {
		controller.postDeviceCommand(EnumMapping.convertResponse(response));
	}

	public void list(ArrayList<OnlineResponse> responses) {
		List<DeviceCommand> commands = new ArrayList<DeviceCommand>();
		for (OnlineResponse response : responses) {
			commands.add(EnumMapping.convertResponse(response));
		}
		controller.postDeviceCommandList(commands);
	}

	public void dataResult(DataBlock block, String id, int index) {
		controller.postConnectParams(EnumMapping.byName(block, ConnectParams.class, null), id);
	}

	public void onConfigText(Configuration2 result, String text) {
		controller.postConnectionHandleMessage(EnumMapping.byName(result, ConnectionHandle.class, null), text);
	}

	public void completed() {
		controller.postStop();
	}

	public void onStop() {
		controller.postStop();
	}

	public void resume() {
		controller.postDeviceIdle();
	}

	public void stopped() {
		controller.postPowerOff();
	}

	public void abort() {
		controller.postDeviceAlert();
	}

	public void release() {
		controller.postRelease();
	}

	public void onCancel() {
		controller.postDeviceNotice();
	}

	public void audioFlag(boolean enabled) {
		controller.postSetBoolean(enabled);
	}

	public void sleepFlag(boolean enabled) {
		controller.postUpdateFlag(enabled);
	}

	public void onEnabled(boolean enabled) {
		controller.postBoolEvent(enabled);
	}

	public void onFlag(boolean enabled) {
		controller.postSendFlag(enabled);
	}

	public void onResult(boolean enabled) {
		controller.postSetFlag(enabled);
	}

	public void failure(String message) {
		controller.postStringEvent(message);
	}

	public void text(String message) {
		controller.postCommandString(message);
	}

	public void onText(String text) {
		controller.postCommandString(text);
	}

	public void enterText(String message) {
		controller.postStringFormat(message);
	}

	public void infoText(String message) {
		controller.postValue(message);
	}

	public void onValue(String text) {
		controller.postValue(text);
	}

	public void statusMessage(String message) {
		controller.postStringCommand(message);
	}

	public void onErrorText(String text) {
		controller.postDeviceKey(text);
	}

	public void onStatusText(String text) {
		controller.postNotice(text);
	}

	public void statusText(boolean success, String message) {
		controller.postBoolStringEvent(success, message);
	}

	public void booleanTextCode(boolean success, String message, int code) {
		controller.postBoolStringEvent(success, message);
	}

	public void onCount(boolean success, String text, int count) {
		controller.postBoolStringEvent(success, text);
	}

	public void onCommand(boolean success, String name, String value, int count) {
		controller.postBoolStringEvent(success, value);
	}

	public void booleanText(boolean success, String message) {
		controller.postBooleanMessage(success, message);
	}

	public void enabledText(boolean success, String message) {
		controller.postBooleanMessage(success, message);
	}

	public void stringArray(String[] values) {
		controller.postStringArrayEvent(values);
	}

	public void stringList(String[] values) {
		controller.postArrayCommand(values);
	}

	public void onItems(List<String> items) {
		controller.postStringListEvent(items, false);
	}
}
