package com.bbpos.device.core;

import com.bbpos.dispatch.CardData;
import com.bbpos.dispatch.ErrorCode;
import com.bbpos.dispatch.PeripheralDevice;
import com.bbpos.dispatch.Session;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Receives every event from the controller, and all methods must be implemented. Only one listener
 * is active. A later getInstance call replaces it through DeviceController.listener.
 */
public interface ControllerListener {
	void onWaiting();
	void onDisconnected();
	void onConnected();
	
	void onTransactionData(Hashtable<String, String> tags);
	void onText(String message);
	void onLog(String message);
	void onStatusData(Hashtable<String, String> tags);
	void onCardEvent(DisplayMessage msg);
	void onTlvError(PeripheralDevice parseStatus, String tlvData);
	void onKeyData(Hashtable<String, String> tags);
	void onCardSwipeResult(CardData status, Hashtable<String, String> decodeData);
	void onNotice(String notice);
	void onError(ErrorCode error, String errorMessage);
	void onEnabledChanged(boolean isEnabled, String message);
	void onStopped();
	void onFinished();
	void onStarted();
	void onEmvResult(Session decision);
	void onPowerChanged(boolean powerStatus);
	void onTlvResult(PeripheralDevice parseStatus);
	void onResultWithCode(boolean success, String message, int code);
	void onResultDetail(boolean success, String message, String detail, int code);
	void onReady();
	void onCommandResult(ResponseRecord result);
	void onCommandList(List<ResponseRecord> list);
	void onDataReceived(Hashtable<String, String> data);
	void onDebug(String debug);
	void onInputModeChanged(CardReadMode mode);
	void onSwipeFinished(boolean success);
	void onSwipeWarning(String warning);
	void onBatteryStatus(BatteryLevel status);
	void onListResult(ArrayList<String> names);
	void onResultData(boolean success, Hashtable<String, String> data);
	void onDisplayMessage(String msg);
	void onSuccess(boolean success);
	void onSuccessMessage(boolean success, String message);
	void onStatusMessage(String message);
	void onIdle();
	void onPrompt(String prompt);
	void onIndexedData(Hashtable<Integer, String> data);
	void onReset();
}
