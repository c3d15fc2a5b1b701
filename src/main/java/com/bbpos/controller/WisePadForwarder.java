package com.bbpos.controller;

import android.bluetooth.BluetoothDevice;

import com.bbpos.bluetooth.BatteryLevel;
import com.bbpos.bluetooth.CheckCardMode;
import com.bbpos.bluetooth.DisplayMessage;
import com.bbpos.bluetooth.EmvStatus;
import com.bbpos.bluetooth.ErrorCode;
import com.bbpos.bluetooth.EventKind;
import com.bbpos.bluetooth.InputType;
import com.bbpos.bluetooth.PinStatus;
import com.bbpos.bluetooth.ResultCode;
import com.bbpos.bluetooth.ResultType;
import com.bbpos.bluetooth.WisePadControllerListener;
import com.bbpos.bluetooth.TagStatus;
import com.bbpos.bluetooth.TextEntryStatus;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Listens to the WisePad SDK that serves an older Bluetooth reader for DeviceController
 * (ConnectBluetoothTask) and hands each of its events on as the event of the same meaning
 * (see CommController for which post carries what); events that DeviceController has no
 * counterpart for (the Bluetooth scans, which it does not run) are dropped.
 */
final class WisePadForwarder implements WisePadControllerListener {
	private final DeviceController reader;

	WisePadForwarder(DeviceController reader) {
		this.reader = reader;
	}

	private static CardResult card(ResultType type) {
		if (type == ResultType.TRACK2_ONLY) {
			return CardResult.MCR;
		}
		return EnumMapping.byName(type, CardResult.class, CardResult.NO_CARD);
	}

	public void onBluetooth2ScanStopped() {
	}

	public void onBluetoothLeScanStopped() {
	}

	public void onControllerReset() {
		reader.postDeviceReset();
	}

	public void onBatchData(String tlv) {
		reader.postName(tlv);
	}

	public void onStringList(ArrayList<String> list) {
		reader.postStringListEvent(list, false);
	}

	public void onOtaData(Hashtable<String, String> data) {
		reader.postTableOnly(data);
	}

	public void onDeviceFound(BluetoothDevice device) {
		reader.postConnectedDevice(device);
	}

	public void onDeviceConnected(BluetoothDevice device) {
		reader.postConnectedDevice(device);
	}

	public void onBatteryLevel(BatteryLevel level) {
		reader.postBatteryEvent(EnumMapping.byName(level, com.bbpos.controller.BatteryLevel.class, null));
	}

	public void onCheckCardMode(CheckCardMode mode) {
		reader.postCheckCardModeEvent(EnumMapping.byName(mode, CardEntryMode.class, null));
	}

	public void onResultMessage(ResultType type, String message) {
		reader.postCardResult(card(type), message);
	}

	public void onResultTable(ResultType type, Hashtable<String, String> data) {
		reader.postCardResultTable(card(type), data);
	}

	public void onDisplayMessage(DisplayMessage message) {
		ReaderPrompt prompt = EnumMapping.byName(message, ReaderPrompt.class, null);
		if (prompt != null) {
			reader.postPrompt(prompt);
		}
	}

	public void onError(ErrorCode errorCode, String message) {
		reader.reportError(EnumMapping.byName(errorCode, com.bbpos.controller.ErrorCode.class, com.bbpos.controller.ErrorCode.UNKNOWN), message);
	}

	public void onStatusLine(String line) {
		reader.postStringEvent(line);
	}

	public void onStatusText(boolean flag, String message) {
		reader.postBoolStringEvent(flag, message);
	}

	public void onStatusTextCode(boolean flag, String message, int code) {
		reader.postBoolStringEvent(flag, message);
	}

	public void onStatusTextPair(boolean flag, String head, String message, int code) {
		reader.postBoolStringEvent(flag, message);
	}

	public void onStatusTable(boolean flag, Hashtable<String, String> data) {
		reader.postBoolTableEvent(flag, data);
	}

	public void onResultStatusTable(boolean flag, Hashtable<String, String> data) {
		reader.postFlagTable(flag, data);
	}

	public void onIndexedTable(Hashtable<Integer, String> data) {
		reader.postIntTableEvent(data);
	}

	public void onDevicesFound(List<BluetoothDevice> devices) {
		reader.postDeviceListEvent(devices);
	}

	public void onOnlineProcess(String data) {
		reader.postText(data);
	}

	public void onOtaResult(Hashtable<String, String> data) {
		reader.postTable(data);
	}

	public void onFlag(boolean flag) {
		reader.postBoolEvent(flag);
	}

	public void onReadyFlag(boolean flag) {
		reader.postSendFlag(flag);
	}

	public void onDisplay(boolean flag, String message) {
		reader.postBooleanMessage(flag, message);
	}

	public void onOnlineRequest(String tlv) {
		reader.postText(tlv);
	}

	public void onTransactionResult(Hashtable<String, String> data) {
		reader.postTableCommand(data);
	}

	public void onOnlineFlag(boolean flag) {
		reader.postSetFlag(flag);
	}

	public void onErrorReset() {
		reader.postReset();
	}

	public void onDeviceReset() {
		reader.postFinish();
	}

	public void onPairedDevices(List<BluetoothDevice> devices) {
		reader.postDeviceListEvent(devices);
	}

	public void onDone() {
		reader.postStop();
	}

	public void onIdle() {
		reader.postDeviceIdle();
	}

	public void onEnd() {
		reader.postStop();
	}

	public void onInit() {
		reader.postInit();
	}

	public void onStart() {
		reader.postPowerOn();
	}

	public void onStop() {
		reader.postPowerOff();
	}

	public void onReady(boolean ready) {
		reader.postSendBoolean(ready);
	}

	public void onReset() {
		reader.postReset();
	}

	public void onCardResult(boolean success, Hashtable<String, String> data) {
		reader.postFlagTableData(success, data);
	}

	public void onCancelledCardResult(boolean success, Hashtable<String, String> data) {
		reader.postFlagTableCommand(success, data);
	}

	public void onTransactionRequest() {
		reader.postReadKeys();
	}

	public void onAbort() {
		reader.postDeviceAlert();
	}

	public void onCancel() {
		reader.postDeviceNotice();
	}

	public void onWait() {
		reader.postWait();
	}

	public void onTimeout() {
		reader.reportError(com.bbpos.controller.ErrorCode.TIMEOUT, "");
	}

	public void onInputType(InputType type) {
		reader.postLoadKeys();
	}

	public void onEventKind(EventKind kind) {
		reader.postSendId();
	}

	public void onResultCode(ResultCode result, String message) {
		reader.postBooleanMessage(result == ResultCode.SUCCESS, message);
	}

	public void onTagStatus(TagStatus status) {
		reader.postStatus(EnumMapping.byName(status, TlvResult.class, null));
	}

	public void onTagStatusText(TagStatus status, String message) {
		reader.postStatus(EnumMapping.byName(status, TlvResult.class, null));
	}

	public void onTextEntryStatus(TextEntryStatus status, String text) {
		reader.postNotice(text);
	}

	public void onUpdate() {
		reader.postUpdateFirmware();
	}

	public void onComplete() {
		reader.postStop();
	}

	public void onText(String text) {
		reader.postCommandString(text);
	}

	public void onDeviceLost() {
		reader.postFinish();
	}

	public void onAudioReleased() {
		reader.postRelease();
	}

	public void onReversalData(String data) {
		reader.postDeviceKey(data);
	}

	public void onAudioBusy() {
		reader.postNoDeviceDetected();
	}

	public void onIntResult(int result) {
		reader.postIntEvent(result);
	}

	public void onIntBoolResult(int result, boolean flag) {
		reader.postIntBoolEvent(result, flag);
	}

	public void onArrayResult(String[] values) {
		reader.postStringArrayEvent(values);
	}

	public void notifyStringArray(String[] values) {
		reader.postArrayCommand(values);
	}

	public void onMessage(String message) {
		reader.postStringCommand(message);
	}

	public void onData(String data) {
		reader.postValue(data);
	}

	public void onStatusChanged(boolean status) {
		reader.postSetBoolean(status);
	}

	public void onPinResult(PinStatus status, Hashtable<String, String> data) {
		reader.postTableData(data);
	}

	public void onEmvResult(EmvStatus status, Hashtable<String, String> data) {
		reader.postInfo(EnumMapping.byName(status, DataEvent.class, DataEvent.TERMINATED), data);
	}
}
