/*
 * Starts a transaction on the reader once controller.requestResponse() returns true; when it
 * returns false, nothing is sent and no error is posted. In device controller mode the task
 * collects every non-null option, any converted transaction type with its amounts, and six
 * encryption entries into a Hashtable for deviceHandler.setEmvOption. Otherwise it builds a byte
 * payload whose layout is picked by comparing EmvSwipeController.lastResponse with three
 * thresholds. It sends that payload as command -122, or as -121 when commandData is present and
 * lastResponse is at least 070963. The static amount, cashback, currency and transaction type are
 * reset once copied into a request, so the next request starts from "0", "" and a cleared type.
 */
package com.bbpos.dispatch;

import com.bbpos.controller.CardEntryMode;
import com.bbpos.controller.TransactionKind;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

final class ProcessTransactionTask implements Runnable {

	/**
	 * START yields mode byte 0 on the byte path; any other value, null included, yields 1. The
	 * device controller path converts it with ParamConverter.toEmvOption instead.
	 */
	private final StartMode mode;
	private final CardReadMode checkCardOptions;
	private final String terminalTime;
	private final String checkCardTimeout;
	private final String setAmountTimeout;
	private final String selectApplicationTimeout;
	private final String finalConfirmTimeout;
	private final String onlineProcessTimeout;
	private final String pinEntryTimeout;
	private final String orderId;
	private final String randomNumber;
	/**
	 * Forwarded as-is, and only in device controller mode.
	 */
	private final Object enableDisplayText;
	/**
	 * Read only in device controller mode, where containsKey is called on it directly, so it must
	 * be non-null there; only six keys are copied.
	 */
	private final Hashtable encryptedTags;
	/**
	 * Null selects the shorter command -122; a non-null value is copied right after the mode byte
	 * of a -121 payload once lastResponse reaches 070963.
	 */
	private final byte[] commandData;
	/**
	 * The five timeouts are written only in the layouts from 070B61 up and only when firstTimeout
	 * is non-negative; each takes two bytes, high byte then low byte.
	 */
	private final int firstTimeout;
	private final int secondTimeout;
	private final int thirdTimeout;
	private final int fourthTimeout;
	private final int fifthTimeout;
	private EmvSwipeController controller;

	ProcessTransactionTask(EmvSwipeController controller, StartMode mode, CardReadMode checkCardOptions, String terminalTime,
			String checkCardTimeout, String setAmountTimeout, String selectApplicationTimeout,
			String finalConfirmTimeout, String onlineProcessTimeout, String pinEntryTimeout, String orderId,
			String randomNumber, Object enableDisplayText, Hashtable encryptedTags, byte[] commandData,
			int firstTimeout, int secondTimeout, int thirdTimeout,
			int fourthTimeout, int fifthTimeout) {
		this.controller = controller;
		this.mode = mode;
		this.checkCardOptions = checkCardOptions;
		this.terminalTime = terminalTime;
		this.checkCardTimeout = checkCardTimeout;
		this.setAmountTimeout = setAmountTimeout;
		this.selectApplicationTimeout = selectApplicationTimeout;
		this.finalConfirmTimeout = finalConfirmTimeout;
		this.onlineProcessTimeout = onlineProcessTimeout;
		this.pinEntryTimeout = pinEntryTimeout;
		this.orderId = orderId;
		this.randomNumber = randomNumber;
		this.enableDisplayText = enableDisplayText;
		this.encryptedTags = encryptedTags;
		this.commandData = commandData;
		this.firstTimeout = firstTimeout;
		this.secondTimeout = secondTimeout;
		this.thirdTimeout = thirdTimeout;
		this.fourthTimeout = fourthTimeout;
		this.fifthTimeout = fifthTimeout;
	}

	public final void run() {

		boolean ready = controller.requestResponse();

		if (ready) {
			if (EmvSwipeController.deviceControllerMode) {
				// Hashtable.put throws NullPointerException on a null value, which is why each
				// optional entry is added only when it is non-null.
				Hashtable params = new Hashtable();

				com.bbpos.controller.StartMode emvOption = ParamConverter.toEmvOption(mode);
				if (emvOption != null) {
					params.put("emvOption", emvOption);
				}

				CardEntryMode checkCardMode = ParamConverter.toCheckCardMode(checkCardOptions);
				if (checkCardMode != null) {
					params.put("checkCardMode", checkCardMode);
				}

				if (terminalTime != null) {
					params.put("terminalTime", terminalTime);
				}

				if (checkCardTimeout != null) {
					params.put("checkCardTimeout", checkCardTimeout);
				}

				if (setAmountTimeout != null) {
					params.put("setAmountTimeout", setAmountTimeout);
				}

				if (selectApplicationTimeout != null) {
					params.put("selectApplicationTimeout", selectApplicationTimeout);
				}

				if (finalConfirmTimeout != null) {
					params.put("finalConfirmTimeout", finalConfirmTimeout);
				}

				if (onlineProcessTimeout != null) {
					params.put("onlineProcessTimeout", onlineProcessTimeout);
				}

				if (pinEntryTimeout != null) {
					params.put("pinEntryTimeout", pinEntryTimeout);
				}

				if (orderId != null) {
					// The key is spelled "orderID", unlike the field.
					params.put("orderID", orderId);
				}

				if (randomNumber != null) {
					params.put("randomNumber", randomNumber);
				}

				if (enableDisplayText != null) {
					params.put("enableDisplayText", enableDisplayText);
				}

				// A transaction type that does not convert posts INPUT_INVALID and returns before
				// setEmvOption, leaving the static amount, cashback, currency and type as they
				// were.
				if (EmvSwipeController.transactionType != null) {
					TransactionKind transactionTypeCode = ParamConverter.toTransactionTypeCode(EmvSwipeController.transactionType);
					
					if (transactionTypeCode != null) {
						params.put("transactionType", transactionTypeCode);
						params.put("currencyCode", EmvSwipeController.currencyCode);
						params.put("amount", EmvSwipeController.amount);
						params.put("cashbackAmount", EmvSwipeController.cashbackAmount);

						EmvSwipeController.amount = "0";
						EmvSwipeController.cashbackAmount = "0";
						EmvSwipeController.clearTransactionType(null);
						EmvSwipeController.currencyCode = "";
					}
					else {
						controller.postErrorCode(ErrorCode.INPUT_INVALID);
						return;
					}
				}

				// Only these six keys are forwarded; any other entry of encryptedTags is ignored.
				if (encryptedTags.containsKey("encOnlineMessageTags")) {
					params.put("encOnlineMessageTags", encryptedTags.get("encOnlineMessageTags"));
				}

				if (encryptedTags.containsKey("encBatchDataTags")) {
					params.put("encBatchDataTags", encryptedTags.get("encBatchDataTags"));
				}

				if (encryptedTags.containsKey("encReversalDataTags")) {
					params.put("encReversalDataTags", encryptedTags.get("encReversalDataTags"));
				}

				if (encryptedTags.containsKey("encPinKey")) {
					params.put("encPinKey", encryptedTags.get("encPinKey"));
				}

				if (encryptedTags.containsKey("encDataKey")) {
					params.put("encDataKey", encryptedTags.get("encDataKey"));
				}

				if (encryptedTags.containsKey("encMacKey")) {
					params.put("encMacKey", encryptedTags.get("encMacKey"));
				}

				EmvSwipeController.deviceHandler.setEmvOption(params);
			}
			else {

				boolean isRequestSent = false;

				ByteArrayOutputStream buffer = new ByteArrayOutputStream();

				// The tracker is reset before any branch runs, including the UNKNOWN error path.
				EmvSwipeController.commandTracker.reset();
				// Every layout opens with the header byte and then the mode byte.
				buffer.write(Constants.headerByte);

				if (mode == StartMode.START) {
					buffer.write(0);
				}
				else {
					buffer.write(1);
				}

				// the payload layout depends on the version reported by the device
				if (EmvSwipeController.compareBytes(EmvSwipeController.lastResponse, HexUtil.hexToBytes("070963")) < 0) {
					// Below 070963 only the header and mode bytes go out, as command -122.
					// commandData is passed to discardData and is not written.
					EmvSwipeController.discardData(commandData);
					isRequestSent = controller.sendCommand(new DeviceCommand((byte) -122, buffer.toByteArray()));
				}
				else if (EmvSwipeController.compareBytes(EmvSwipeController.lastResponse, HexUtil.hexToBytes("070963")) >= 0 && EmvSwipeController.compareBytes(EmvSwipeController.lastResponse, HexUtil.hexToBytes("070B61")) < 0) {
					if (commandData == null) {
						isRequestSent = controller.sendCommand(new DeviceCommand((byte) -122, buffer.toByteArray()));
					}
					else {
						buffer.write(commandData, 0, commandData.length);

						if (EmvSwipeController.transactionType != null) {
							buffer.write(0x01);
							byte[] data = controller.buildTransactionData();
							buffer.write(data, 0, data.length);

							EmvSwipeController.amount = "0";
							EmvSwipeController.cashbackAmount = "0";
							EmvSwipeController.clearTransactionType(null);
							EmvSwipeController.currencyCode = "";

							// syncAudioState(false) runs only when a transaction type was
							// consumed.
							EmvSwipeController.syncAudioState(false);
						}
						else {
							buffer.write(0x00);
						}

						isRequestSent = controller.sendCommand(new DeviceCommand((byte) -121, buffer.toByteArray()));
					}
				}
				else if (EmvSwipeController.compareBytes(EmvSwipeController.lastResponse, HexUtil.hexToBytes("070B61")) >= 0 && EmvSwipeController.compareBytes(EmvSwipeController.lastResponse, HexUtil.hexToBytes("070B63")) < 0) {
					if (commandData == null) {
						EmvSwipeController.discardData(commandData);
						isRequestSent = controller.sendCommand(new DeviceCommand((byte) -122, buffer.toByteArray()));
					}
					else {
						buffer.write(commandData, 0, commandData.length);

						if (EmvSwipeController.transactionType != null) {
							buffer.write(0x01);
							byte[] data = controller.buildTransactionData();
							buffer.write(data, 0, data.length);

							EmvSwipeController.amount = "0";
							EmvSwipeController.cashbackAmount = "0";
							EmvSwipeController.clearTransactionType(null);
							EmvSwipeController.currencyCode = "";

							EmvSwipeController.syncAudioState(false);
						}
						else {
							buffer.write(0x00);
						}

						// Each timeout is two bytes, high byte first: 300 gives 0x01 0x2C, and 60
						// gives 0x00 0x3C. A negative second to fifth value still goes out, with
						// -1 written as 0xFF 0xFF, because the mask applies after the shift.
						if (firstTimeout >= 0) {
							buffer.write((firstTimeout >> 8) & 0xFF); // length 1
							buffer.write(firstTimeout & 0xFF); // length 1
							buffer.write((secondTimeout >> 8) & 0xFF); // length 1
							buffer.write(secondTimeout & 0xFF); // length 1
							buffer.write((thirdTimeout >> 8) & 0xFF); // length 1
							buffer.write(thirdTimeout & 0xFF); // length 1
							buffer.write((fourthTimeout >> 8) & 0xFF); // length 1
							buffer.write(fourthTimeout & 0xFF); // length 1
							buffer.write((fifthTimeout >> 8) & 0xFF); // length 1
							buffer.write(fifthTimeout & 0xFF); // length 1
						}

						isRequestSent = controller.sendCommand(new DeviceCommand((byte) -121, buffer.toByteArray()));
					}
				}
				else if (EmvSwipeController.compareBytes(EmvSwipeController.lastResponse, HexUtil.hexToBytes("070B63")) >= 0){
					if (commandData == null) {
						EmvSwipeController.discardData(commandData);

						// Without commandData there is no transaction flag byte, so the timeout
						// block follows the mode byte directly.
						if (firstTimeout >= 0) {
							buffer.write((firstTimeout >> 8) & 0xFF); // length 1
							buffer.write(firstTimeout & 0xFF); // length 1
							buffer.write((secondTimeout >> 8) & 0xFF); // length 1
							buffer.write(secondTimeout & 0xFF); // length 1
							buffer.write((thirdTimeout >> 8) & 0xFF); // length 1
							buffer.write(thirdTimeout & 0xFF); // length 1
							buffer.write((fourthTimeout >> 8) & 0xFF); // length 1
							buffer.write(fourthTimeout & 0xFF); // length 1
							buffer.write((fifthTimeout >> 8) & 0xFF); // length 1
							buffer.write(fifthTimeout & 0xFF); // length 1
						}

						// orderId goes through HexUtil.hexToBytes and is prefixed with the
						// resulting byte count; null writes a lone 0x00, meaning zero length. The
						// prefix keeps only the low 8 bits, so the converted data must stay within
						// 255 bytes.
						if (orderId != null) {
							byte[] data = HexUtil.hexToBytes(orderId);
							buffer.write(data.length);
							buffer.write(data, 0, data.length);
						}
						else {
							buffer.write(0x00);
						}

						// randomNumber uses the same length-prefixed encoding.
						if (randomNumber != null) {
							byte[] data = HexUtil.hexToBytes(randomNumber);
							buffer.write(data.length);
							buffer.write(data, 0, data.length);
						}
						else {
							buffer.write(0x00);
						}

						// This is still command -122, although the payload now carries the extra
						// fields.
						isRequestSent = controller.sendCommand(new DeviceCommand((byte) -122, buffer.toByteArray()));
					}
					else {
						buffer.write(commandData, 0, commandData.length);

						if (EmvSwipeController.transactionType != null) {
							buffer.write(0x01);
							byte[] data = controller.buildTransactionData();
							buffer.write(data, 0, data.length);

							EmvSwipeController.amount = "0";
							EmvSwipeController.cashbackAmount = "0";
							EmvSwipeController.clearTransactionType(null);
							EmvSwipeController.currencyCode = "";

							EmvSwipeController.syncAudioState(false);
						}
						else {
							buffer.write(0x00);
						}

						// An extra 0x00 sits between the transaction flag or data and the
						// timeouts, only in this sub-case. The fields carry no tags, so removing
						// it shifts every later byte.
						buffer.write(0);
						if (firstTimeout >= 0) {
							buffer.write((firstTimeout >> 8) & 0xFF); // length 1
							buffer.write(firstTimeout & 0xFF); // length 1
							buffer.write((secondTimeout >> 8) & 0xFF); // length 1
							buffer.write(secondTimeout & 0xFF); // length 1
							buffer.write((thirdTimeout >> 8) & 0xFF); // length 1
							buffer.write(thirdTimeout & 0xFF); // length 1
							buffer.write((fourthTimeout >> 8) & 0xFF); // length 1
							buffer.write(fourthTimeout & 0xFF); // length 1
							buffer.write((fifthTimeout >> 8) & 0xFF); // length 1
							buffer.write(fifthTimeout & 0xFF); // length 1
						}

						if (orderId != null) {
							byte[] data = HexUtil.hexToBytes(orderId);
							buffer.write(data.length);
							buffer.write(data, 0, data.length);
						}
						else {
							buffer.write(0x00);
						}

						if (randomNumber != null) {
							byte[] data = HexUtil.hexToBytes(randomNumber);
							buffer.write(data.length);
							buffer.write(data, 0, data.length);
						}
						else {
							buffer.write(0x00);
						}

						isRequestSent = controller.sendCommand(new DeviceCommand((byte) -121, buffer.toByteArray()));
					}
				}
				else {
					controller.postErrorCode(ErrorCode.UNKNOWN);
					return;
				}

				// A refused send in any layout is reported as DEVICE_BUSY.
				if (!isRequestSent) {
					controller.postErrorCode(ErrorCode.DEVICE_BUSY);
				}
			}
		}
	}

}
