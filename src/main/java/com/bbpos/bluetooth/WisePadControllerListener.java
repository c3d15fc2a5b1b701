package com.bbpos.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Callbacks the controller uses to report reader events. Every call comes on the main thread, posted
 * by one of WisePadController's notify methods. Every implementor must supply all of these methods,
 * so adding one breaks existing implementations.
 */
public interface WisePadControllerListener {

	/** The end of the classic scan. */
	void onBluetooth2ScanStopped();

	/** The end of the LE scan. */
	void onBluetoothLeScanStopped();

	/** That the device reset itself. */
	void onControllerReset();

	/** The batch data. */
	void onBatchData(String tlv);

	/** The segments of a terminal message. */
	void onStringList(ArrayList<String> list);

	/** The device information. */
	void onOtaData(Hashtable<String, String> data);

	/** The device now connected over classic Bluetooth. */
	void onDeviceFound(BluetoothDevice device);

	/** The device now connected over Bluetooth LE. */
	void onDeviceConnected(BluetoothDevice device);

	/** The battery level. */
	void onBatteryLevel(BatteryLevel level);

	/** The card the device waits for. */
	void onCheckCardMode(CheckCardMode mode);

	/** A card result with a message. */
	void onResultMessage(ResultType type, String message);

	/** A card result with its data. */
	void onResultTable(ResultType type, Hashtable<String, String> data);

	/** The message the device shows. */
	void onDisplayMessage(DisplayMessage message);

	/** An error. */
	void onError(ErrorCode errorCode, String message);

	/** A status line. */
	void onStatusLine(String line);

	/** A status and its text. */
	void onStatusText(boolean flag, String message);

	/** A status, its text and its code. */
	void onStatusTextCode(boolean flag, String message, int code);

	/** A status, two texts and a code. */
	void onStatusTextPair(boolean flag, String head, String message, int code);

	/** A status and its data. */
	void onStatusTable(boolean flag, Hashtable<String, String> data);

	/** A result status and its data. */
	void onResultStatusTable(boolean flag, Hashtable<String, String> data);

	/** The indexed table. */
	void onIndexedTable(Hashtable<Integer, String> data);

	/** The classic devices found so far. */
	void onDevicesFound(List<BluetoothDevice> devices);

	/** The online process data. */
	void onOnlineProcess(String data);

	/** The amount the device holds. */
	void onOtaResult(Hashtable<String, String> data);

	/** A flag. */
	void onFlag(boolean flag);

	/** The card reader's ready flag. */
	void onReadyFlag(boolean flag);

	/** A display text. */
	void onDisplay(boolean flag, String message);

	/** The online request. */
	void onOnlineRequest(String tlv);

	/** The transaction result. */
	void onTransactionResult(Hashtable<String, String> data);

	/** The online flag. */
	void onOnlineFlag(boolean flag);

	/** That the link was reset after an error. */
	void onErrorReset();

	/** That the link is closed. */
	void onDeviceReset();

	/** The LE devices found so far. */
	void onPairedDevices(List<BluetoothDevice> devices);

	/** Done. */
	void onDone();

	/** Idle. */
	void onIdle();

	/** The end. */
	void onEnd();

	/** Init. */
	void onInit();

	/** Start. */
	void onStart();

	/** Stop. */
	void onStop();

	/** Whether the device is ready. */
	void onReady(boolean ready);

	/** Reset. */
	void onReset();

	/** A card result. */
	void onCardResult(boolean success, Hashtable<String, String> data);

	/** A card result that came after a cancel. */
	void onCancelledCardResult(boolean success, Hashtable<String, String> data);

	/** That the device asks for the amount. */
	void onTransactionRequest();

	/** That the device cancelled. */
	void onAbort();

	/** A cancel broadcast by the device. */
	void onCancel();

	/** That the device waits. */
	void onWait();

	/** That the device timed out. */
	void onTimeout();

	/** The input the device asks for. */
	void onInputType(InputType type);

	/** An event kind. */
	void onEventKind(EventKind kind);

	/** A result code and its text. */
	void onResultCode(ResultCode result, String message);

	/** A tag status. */
	void onTagStatus(TagStatus status);

	/** A tag status and its text. */
	void onTagStatusText(TagStatus status, String message);

	/** The text entered on the device. */
	void onTextEntryStatus(TextEntryStatus status, String text);

	/** An update. */
	void onUpdate();

	/** Completion. */
	void onComplete();

	/** A text. */
	void onText(String text);

	/** That the device was lost. */
	void onDeviceLost();

	/** That the audio link was released. */
	void onAudioReleased();

	/** The reversal data. */
	void onReversalData(String data);

	/** That the audio link is busy. */
	void onAudioBusy();

	/** A number. */
	void onIntResult(int result);

	/** A number and a flag. */
	void onIntBoolResult(int result, boolean flag);

	/** The stored values. */
	void onArrayResult(String[] values);

	/** A string array. */
	void notifyStringArray(String[] values);

	/** A message from the device. */
	void onMessage(String message);

	/** Confirmation data from the device. */
	void onData(String data);

	/** A status. */
	void onStatusChanged(boolean status);

	/** The PIN entry result: the encrypted PIN block and KSN when entered. */
	void onPinResult(PinStatus status, Hashtable<String, String> data);

	/** The EMV result, with the receipt data. */
	void onEmvResult(EmvStatus status, Hashtable<String, String> data);
}
