package com.norvetro.wfb.listener;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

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
import com.bbpos.bluetooth.TransactionType;
import com.bbpos.bluetooth.WisePadController;
import com.norvetro.wfb.globals.SessionState;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Bluetooth BBPOS reader (IC_BBPOS, M368) events as handler messages. The readers found fill
 * SessionState.pairedDevices and the device list; the KSN goes to terminalId; the card read, the
 * PIN block and the MAC go to the pending fields and pendingMac. A card read on IC_BBPOS asks for
 * the PIN on the phone ("BlueBBEmvswipecard"); M368 takes it on its own pad and reports the block
 * ("BlueBBPadswipecard").
 */
public class BlueBBposListener implements WisePadControllerListener {

	private Handler handler = null;
	/** A link to the reader picked was made, failed or ended: a scan stop is then no timeout. */
	private boolean picked = false;

	public BlueBBposListener(Handler handler) {
		this.handler = handler;
	}

	private void cardRead() {
		if (SessionState.posType.equals("M368")) {
			Hashtable<String, Object> pinData = new Hashtable<String, Object>();
			pinData.put("pan", SessionState.pendingCardNo);
			SessionState.bbposPrinter.startPinEntry(pinData);
		} else {
			handler.sendMessage(handler.obtainMessage(1, "BlueBBEmvswipecard"));
		}
	}

	@Override
	public void onBluetooth2ScanStopped() {
		// The scan also stops when a reader is picked, and again when the screen lets it go; only
		// a scan that ended with none picked timed out.
		if (!picked) {
			handler.sendMessage(handler.obtainMessage(1, "onBTvScanTimeout"));
		}
	}

	@Override
	public void onBluetoothLeScanStopped() {
		onBluetooth2ScanStopped();
	}

	@Override
	public void onControllerReset() {
	}

	@Override
	public void onBatchData(String tlv) {
	}

	@Override
	public void onStringList(ArrayList<String> list) {
	}

	@Override
	public void onOtaData(Hashtable<String, String> data) {
		SessionState.terminalId = data.get("emvKsn");
	}

	@Override
	public void onDeviceFound(BluetoothDevice device) {
		picked = true;
		handler.sendMessage(handler.obtainMessage(1, "onBTvConnected"));
	}

	@Override
	public void onDeviceConnected(BluetoothDevice device) {
		picked = true;
		handler.sendMessage(handler.obtainMessage(1, "onBTvConnected"));
	}

	@Override
	public void onBatteryLevel(BatteryLevel level) {
	}

	@Override
	public void onCheckCardMode(CheckCardMode mode) {
		handler.sendMessage(handler.obtainMessage(5, "OnWaitingOper"));
	}

	@Override
	public void onResultMessage(ResultType type, String message) {
	}

	@Override
	public void onResultTable(ResultType type, Hashtable<String, String> data) {
		if (type == ResultType.MCR || type == ResultType.TRACK2_ONLY) {
			String pan = data.get("PAN");
			SessionState.pendingCardNo = pan == null || "".equals(pan) ? data.get("maskedPAN") : pan;
			SessionState.pendingTrack = data.get("encTrack2") + data.get("encTrack3");
			SessionState.pendingCardSequence = "";
			cardRead();
		} else if (type != ResultType.ICC) {
			handler.sendMessage(handler.obtainMessage(9, "刷卡失败"));
		}
	}

	@Override
	public void onDisplayMessage(DisplayMessage message) {
	}

	@Override
	public void onError(ErrorCode errorCode, String message) {
		if (errorCode == ErrorCode.FAIL_TO_START_BTV2) {
			picked = true;
			handler.sendMessage(handler.obtainMessage(1, "onDeviceConnectedFailed"));
			return;
		}
		handler.sendMessage(handler.obtainMessage(9, "".equals(message) ? errorCode.toString() : message));
	}

	@Override
	public void onStatusLine(String line) {
	}

	@Override
	public void onStatusText(boolean flag, String message) {
	}

	@Override
	public void onStatusTextCode(boolean flag, String message, int code) {
	}

	@Override
	public void onStatusTextPair(boolean flag, String head, String message, int code) {
	}

	@Override
	public void onStatusTable(boolean flag, Hashtable<String, String> data) {
		// The data encrypted under the MAC key in CBC mode; its last block is the MAC.
		String encData = data.get("encData");
		if (encData != null && encData.length() >= 16) {
			SessionState.pendingMac = encData.substring(encData.length() - 16);
		} else {
			handler.sendMessage(handler.obtainMessage(9, "Mac加密失败"));
		}
	}

	@Override
	public void onResultStatusTable(boolean flag, Hashtable<String, String> data) {
	}

	@Override
	public void onIndexedTable(Hashtable<Integer, String> data) {
	}

	@Override
	public void onDevicesFound(List<BluetoothDevice> devices) {
		SessionState.pairedDevices = devices;
		if (SessionState.deviceAdapter != null) {
			SessionState.deviceAdapter.clear();
			for (BluetoothDevice device : devices) {
				SessionState.deviceAdapter.add(device.getName());
			}
		}
	}

	@Override
	public void onOnlineProcess(String data) {
	}

	@Override
	public void onOtaResult(Hashtable<String, String> data) {
	}

	@Override
	public void onFlag(boolean flag) {
	}

	@Override
	public void onReadyFlag(boolean flag) {
	}

	@Override
	public void onDisplay(boolean flag, String message) {
	}

	@Override
	public void onOnlineRequest(String tlv) {
		Hashtable<String, String> emv = WisePadController.decodeTlv(tlv);
		// the PAN is compressed numeric, F-padded to whole bytes
		SessionState.pendingCardNo = emv.get("5A").replace("F", "");
		SessionState.pendingTrack = emv.get("57");
		SessionState.pendingCardSequence = emv.get("5F34");
		SessionState.pendingIcData = tlv;
		SessionState.bbposPrinter.sendOnlineProcessResult("8A023030");
	}

	@Override
	public void onTransactionResult(Hashtable<String, String> data) {
	}

	@Override
	public void onOnlineFlag(boolean flag) {
	}

	@Override
	public void onErrorReset() {
	}

	@Override
	public void onDeviceReset() {
		picked = true;
		handler.sendMessage(handler.obtainMessage(1, "onBTvDisconnected"));
	}

	@Override
	public void onPairedDevices(List<BluetoothDevice> devices) {
		onDevicesFound(devices);
	}

	@Override
	public void onDone() {
	}

	@Override
	public void onIdle() {
	}

	@Override
	public void onEnd() {
	}

	@Override
	public void onInit() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onReady(boolean ready) {
	}

	@Override
	public void onReset() {
	}

	@Override
	public void onCardResult(boolean success, Hashtable<String, String> data) {
	}

	@Override
	public void onCancelledCardResult(boolean success, Hashtable<String, String> data) {
	}

	@Override
	public void onTransactionRequest() {
		if (SessionState.currentActivityName.equals("AccountBlanceActivity")) {
			SessionState.bbposPrinter.setAmount("", "", "156", TransactionType.INQUIRY, null);
		} else {
			SessionState.bbposPrinter.setAmount(SessionState.amount, "", "156", TransactionType.GOODS, null);
		}
	}

	@Override
	public void onAbort() {
		handler.sendMessage(handler.obtainMessage(1, "BlueBBPadDealingCancel"));
	}

	@Override
	public void onCancel() {
		handler.sendMessage(handler.obtainMessage(1, "BlueBBPadDealingCancel"));
	}

	@Override
	public void onWait() {
	}

	@Override
	public void onTimeout() {
		handler.sendMessage(handler.obtainMessage(1, "操作超时"));
	}

	@Override
	public void onInputType(InputType type) {
	}

	@Override
	public void onEventKind(EventKind kind) {
	}

	@Override
	public void onResultCode(ResultCode result, String message) {
	}

	@Override
	public void onTagStatus(TagStatus status) {
	}

	@Override
	public void onTagStatusText(TagStatus status, String message) {
	}

	@Override
	public void onTextEntryStatus(TextEntryStatus status, String text) {
	}

	@Override
	public void onUpdate() {
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onText(String text) {
	}

	@Override
	public void onDeviceLost() {
		picked = true;
		handler.sendMessage(handler.obtainMessage(1, "onBTvDisconnected"));
	}

	@Override
	public void onAudioReleased() {
	}

	@Override
	public void onReversalData(String data) {
	}

	@Override
	public void onAudioBusy() {
	}

	@Override
	public void onIntResult(int result) {
	}

	@Override
	public void onIntBoolResult(int result, boolean flag) {
	}

	@Override
	public void onArrayResult(String[] values) {
	}

	@Override
	public void notifyStringArray(String[] values) {
	}

	@Override
	public void onMessage(String message) {
	}

	@Override
	public void onData(String data) {
	}

	@Override
	public void onStatusChanged(boolean status) {
	}

	@Override
	public void onPinResult(PinStatus status, Hashtable<String, String> data) {
		SessionState.pendingPin = data.get("epb");
		if (status != PinStatus.ENTERED) {
			handler.sendMessage(handler.obtainMessage(9, "PIN加密失败"));
		} else if (SessionState.posType.equals("M368")) {
			// the PIN came from the pad; on IC_BBPOS the swipe task that asked for it waits for it
			handler.sendMessage(handler.obtainMessage(1, "BlueBBPadswipecard"));
		}
	}

	@Override
	public void onEmvResult(EmvStatus status, Hashtable<String, String> data) {
		if (status != EmvStatus.APPROVED) {
			handler.sendMessage(handler.obtainMessage(9, status.toString()));
			return;
		}
		// the chip card's online step is over and the reader free for the PIN
		cardRead();
	}
}
