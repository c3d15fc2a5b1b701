/*
 * Runs a card reader session for a host app. Entry methods validate caller input, check the plug
 * state and the busy flag, and then start a task object on a new thread to talk to the device.
 * Results go back to the app through small task objects posted to a Handler bound to the thread
 * that built the controller. All state is static, so each new instance resets it and rewires
 * Constants, HexUtil and the helpers to itself. Device replies come in through onResponse and
 * storeResponse, which wake a thread blocked on the shared lock in requestResponse. When
 * deviceControllerMode is set, several methods forward to a DeviceController instead of using the
 * audio path.
 */
package com.bbpos.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

import com.bbpos.controller.CardEntryMode;
import com.bbpos.controller.DeviceController;
import com.bbpos.controller.TransactionKind;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The class is package-private and final, and its constructor is protected. Creating an instance
 * registers a broadcast receiver and overwrites every static field below, so two live instances
 * share one set of state.
 */
final class EmvSwipeController {
	protected static double progressValue = 0.0d;
	/**
	 * Music stream volume read in the constructor and written back by release.
	 */
	private static int savedVolume = 0;
	/**
	 * Set by cancelCommand. While it is true, onResponse drops every reply and receiveCommand
	 * drops every command. Only sendCommand and the constructor clear it again.
	 */
	private static boolean stopped = false;
	
	/**
	 * Holds the reply bytes stored by storeResponse or startAudioOutput, or the three zero bytes
	 * that onResponse writes on a -15 reply. requestResponse sends no request while this is
	 * non-null.
	 */
	protected static byte[] lastResponse = null;
	/**
	 * When true, entry methods skip the plug and busy checks, and several of them forward to
	 * deviceHandler. release clears it.
	 */
	protected static boolean deviceControllerMode = false;
	/**
	 * When true, stopAudio and release leave a busy Constants state as it is instead of calling
	 * Constants.reset.
	 */
	protected static boolean keepBusy = false;
	
	/**
	 * Monitor shared by requestResponse, which waits on it, and by storeResponse, onResponse and
	 * postErrorCode, which call notify. notify wakes one waiting thread only.
	 */
	protected static final Object lock = new Object();
	/**
	 * Created in the constructor. Every post method goes through it, so every listener callback
	 * runs on the Looper of the thread that constructed the controller.
	 */
	static Handler mainHandler;
	protected static byte[] tagPrefix = new byte[] { 0x43, 0x42, 0x2F, 0x4E, 0x6F, 0x50, 0x61 };
	protected static final byte[] packetHeader = new byte[] { (byte) 0xE2, (byte) 0x98, (byte) 0xE2, 0x31 };
	
	private static AudioHelper audioHelper;
	static AudioRecorder audioRecorder;
	/**
	 * Size of the last list passed to postCommandList. It is reset to -1 by the constructor.
	 */
	private static int listSize = -1;
	/**
	 * Set by requestStart when no transaction type is known yet. validateAndSetAmount then starts
	 * the card check as soon as an amount is accepted. Only clearPendingStart and the constructor
	 * reset it.
	 */
	static boolean pendingStart = false;
	/**
	 * After validation these hold plain decimal strings with a dot separator, or "0" for a zero
	 * value. The constructor sets them to the empty string, which buildTransactionData pads to
	 * all-zero digits.
	 */
	static String amount = "0", cashbackAmount = "0", currencyCode = "";
	/**
	 * A null value means no amount has been accepted. requestStart checks it to decide between
	 * starting the card check now and deferring it.
	 */
	static CardParams transactionType = null;
	/**
	 * Hex-decoded payload that sendDataChunks splits into 240-byte chunks.
	 */
	static byte[] dataBytes;
	/**
	 * Index of the 240-byte chunk to send next. sendNextChunk and sendDataChunks both read it, and
	 * both start methods set it to 0, so a new transfer started in the middle of another resets
	 * the shared position.
	 */
	static int chunkIndex = 0;
	/**
	 * Maps each caller key from startApduSequence to the latest response string received for it.
	 * It is posted as a whole when the batch ends.
	 */
	private static Hashtable<Integer, String> responses;

	protected static boolean terminalReady = false;
	/**
	 * Cleared at the start of every onResponse call and by sendCommand. It becomes true only when
	 * a -16 reply arrives while the device is not busy.
	 */
	protected static boolean forceOnline = false;
	
	/**
	 * Used only while deviceControllerMode is set. sendAndWait clears it and then polls until
	 * something assigns it again.
	 */
	protected static DeviceController deviceHandler;
	/**
	 * The caller's command map from startApduSequence. It is assigned before validation, and
	 * advanceCommandLoop needs it to be non-null before sending the extra strings.
	 */
	protected static Hashtable<Integer, String[]> tagTable;
	/**
	 * The strings after index 2 of the entry whose first field is "15". If several entries
	 * qualify, the last one in key order wins. A null value makes onApduResponse report a failure
	 * instead of storing the response.
	 */
	protected static String[] extraTags;
	/**
	 * The caller's integer keys sorted in ascending order, parallel to commandList. Responses are
	 * stored under tagOrder[commandIndex].
	 */
	private static int[] tagOrder;
	/**
	 * Each element joins the first three fields of one entry. commandIndex moves through this
	 * array, and listIndex moves through extraTags.
	 */
	static String[] commandList;
	static int commandIndex, listIndex;
	/**
	 * Selects the task that postEnabledText posts. The constructor sets it to false.
	 */
	private static boolean alternateMode;
	
	static Context appContext;
	protected static SwipeControllerListener callback;
	/**
	 * Receiver registered for headset plug broadcasts. Its headsetConnected flag gates most entry
	 * methods. release sets it to null, and checkDeviceReady treats null as a deleted controller.
	 */
	private static ReaderDriver headsetReceiver;

	/**
	 * Bytes decoded from the startSwipeRead command string and sent in 240-byte chunks by
	 * sendNextChunk.
	 */
	static byte[] pendingBytes;
	/**
	 * Last value given to setAudioEnabled. A change from false to true makes setAudioEnabled
	 * report the current plug state.
	 */
	static boolean audioEnabled = false;
	static ResponseHandler commandTracker;
	

	/**
	 * Order matters here. State is reset and the shared Constants references are pointed at this
	 * instance before the receiver is registered, because a plug broadcast arriving right after
	 * registration may already use them.
	 */
	protected EmvSwipeController(Context context, SwipeControllerListener callbackHandler) {
		appContext = context.getApplicationContext();
		callback = callbackHandler;
		// This runs before the helpers are created. On the first construction audioRecorder and
		// audioHelper are still null and only Constants is updated; on later constructions the
		// previous instance's helpers are refreshed.
		syncAudioState(false);
		
		Logger2.init();
		HexUtil.controller = this;

		// A Handler built without an argument binds to the calling thread's Looper, so the
		// controller must be built on a thread that has one, normally the main thread.
		mainHandler = new Handler();
		audioHelper = new AudioHelper(this, context);
		audioRecorder = new AudioRecorder(this);
		commandTracker = new ResponseHandler(this);

		lastResponse = null;
		deviceControllerMode = false;
		keepBusy = false;
		progressValue = 0.0d;
		stopped = false;
		audioEnabled = false;
		listSize = -1;
		pendingStart = false;
		amount = "";
		cashbackAmount = "";
		currencyCode = "";
		transactionType = null;
		dataBytes = null;
		chunkIndex = 0;
		terminalReady = false;
		forceOnline = false;
		tagTable = null;
		extraTags = null;
		tagOrder = null;
		commandList = null;
		commandIndex = 0;
		listIndex = 0;
		responses = null;
		alternateMode = false;
		
		Constants.controller = this;
		Constants.audioHelper = audioHelper;
		Constants.audioRecorder = audioRecorder;
		Constants.context = context;

		// A receiver left behind by an earlier instance that was never released is unregistered
		// first, so only one stays registered. An exception here, such as the receiver already
		// being unregistered, is ignored.
		if (headsetReceiver != null) {
			try {
				appContext.unregisterReceiver(headsetReceiver);
			} catch (Exception e) {
			}
		}

		AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
		// The current music volume is kept so that release can restore it after audio output.
		savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
		headsetReceiver = new ReaderDriver(this, this, (byte) 0);
		appContext.registerReceiver(headsetReceiver, intentFilter);
	}
	
	
	/**
	 * Each post method wraps its arguments in a task object and queues it on mainHandler. The
	 * listener call therefore runs later on the handler thread, never inside the calling method.
	 */
	protected final void postSuspend() {
		mainHandler.post(new DeferredSuspend(this));
	}
	
	protected final void postStateText(PeripheralDevice state, String text) {
		mainHandler.post(new DeferredDeviceText(this, state, text));
	}
	
	protected final void postPause() {
		mainHandler.post(new DeferredPause(this));
	}

	/**
	 * The value is logged on the calling thread before the callback is queued.
	 */
	protected final void postReversalData(String value) {
		Logger2.log("onReturnReversalData: " + value);
		mainHandler.post(new NotifyErrorTextTask(this, value));
	}

	/**
	 * This is the same as postMessageWithData with no extra data map.
	 */
	protected final void postMessage(CardData receivedData) {
		postMessageWithData(receivedData, null);
	}

	protected final void postMessageWithData(CardData receivedData, Hashtable<String, String> data) {
		mainHandler.post(new NotifyCardDataTask(this, receivedData, data));
	}

	protected final void postInfoText(String message) {
		mainHandler.post(new DeferredInfoText(this, message));
	}

	protected final void postDisplay(String message) {
		mainHandler.post(new DeferredTextAlt(this, message));
	}

	protected final void postClose() {
		mainHandler.post(new DeferredCompleted(this));
	}

	protected final void postStatusText(boolean success, String value) {
		mainHandler.post(new DeferredFlagText(this, success, value));
	}

	protected final void postStatusData(boolean success, Hashtable<String, String> info) {
		mainHandler.post(new NotifyFlagParametersTask(this, success, info));
	}

	protected final void postSleepFlag(boolean isSwiped) {
		mainHandler.post(new DeferredSleepFlag(this, isSwiped));
	}

	/**
	 * A COMM_ERROR also cancels the current audio command and wakes a thread waiting in
	 * requestResponse. That thread then returns false unless lastResponse was already set.
	 */
	protected final void postErrorCode(ErrorCode errorCode) {
		if (errorCode == ErrorCode.COMM_ERROR) {
			audioHelper.cancelCurrent();
			synchronized (lock) {
				lock.notify();
			}
		}
		mainHandler.post(new DeferredError(this, errorCode));
	}

	protected final void postRelease() {
		mainHandler.post(new DeferredRelease(this));
	}

	protected final void postAbort() {
		mainHandler.post(new DeferredAbort(this));
	}

	protected final void postFinish() {
		mainHandler.post(new NotifyCancelTask(this));
	}

	protected final void postNotReady() {
		mainHandler.post(new EmptyTask(this));
	}

	protected final void postEchoText(String response) {
		mainHandler.post(new DeferredStatusMessage(this, response));
	}

	protected final void postAuthResult(Hashtable<String, String> tlvMap) {
		mainHandler.post(new NotifyMapTask(this, tlvMap));
	}

	protected final void postAudioFlag(boolean isPlugged) {
		mainHandler.post(new DeferredFlag(this, isPlugged));
	}

	/**
	 * postStatusCheck queues the same task type, so the two methods produce the same callback.
	 */
	protected final void postDeviceReady() {
		mainHandler.post(new NotifyStartTask(this));
	}

	protected final void postFailure(String response) {
		mainHandler.post(new NotifyValueTask(this, response));
	}

	/**
	 * Called once per reply to a commandList entry. The reply is stored under the current key and
	 * the index advanced, and the next command is sent while any remain. Only the reply to the
	 * last command is tested for success. Example with keys {3,7}: the first reply is stored under
	 * 3, commandIndex becomes 1 and the loop restarts; the second reply is stored under 7,
	 * commandIndex becomes 2 and the batch moves on to the checks.
	 */
	protected final void onCommandResponse(String response) {
		responses.put(tagOrder[commandIndex], response);
		commandIndex++;
		if (commandIndex < commandList.length) {
			startCommandLoop();
		}
		if (commandIndex >= commandList.length) {
			responses.put(tagOrder[commandIndex-1], response);
			// A last reply that does not end in the success status word 9000 ends the batch at
			// once, and the map collected so far goes to the listener. On success the extra
			// strings, if any, are sent next.
			if (!response.endsWith("9000")) {
				postResponses(responses);
			} else {
				advanceCommandLoop();
			}
		}
	}

	/**
	 * Handles replies to the extra strings. Each reply replaces the stored value for the last
	 * commandList key, so only the most recent reply survives under that key. It needs
	 * commandIndex to be at least 1, meaning the main commands have run.
	 */
	protected final void onApduResponse(String response) {
		if (extraTags != null) {
			responses.put(tagOrder[commandIndex - 1], response);
			if (!response.endsWith("9000")) {
				postResponses(responses);
			} else {
				advanceCommandLoop();
			}
		} else {
			postFailure(response);
		}
	}

	protected final void postNoticeText(Configuration2 configType, String message) {
		mainHandler.post(new NotifyConfigTextTask(this, configType, message));
	}

	protected final void postBatchData(String value) {
		Logger2.log("onReturnBatchData: " + value);
		mainHandler.post(new NotifyNameTask(this, value));
	}

	protected final void postMessageText(String message) {
		mainHandler.post(new NotifyTextTask(this, message));
	}

	protected final void postNotice(Configuration2 configType) {
		postNoticeText(configType, "");
	}

	protected final void postTableResult(Hashtable<String, String> tlvMap) {
		mainHandler.post(new DeferredTable(this, tlvMap));
	}

	protected final void postState(PeripheralDevice targetState) {
		mainHandler.post(new DeferredDevice(this, targetState));
	}

	/**
	 * The size is recorded before posting, so listSize is already up to date when the callback
	 * runs.
	 */
	protected final void postCommandList(ArrayList<String> responseList) {
		listSize = responseList.size();

		mainHandler.post(new NotifyItemsTask(this, responseList));
	}

	protected final void postResponses(Hashtable<Integer, String> apduMap) {
		mainHandler.post(new DeferredTableAlt(this, apduMap));
	}

	protected final void postEnabledState(boolean isValid) {
		mainHandler.post(new NotifyEnabledTask(this, isValid));
	}

	protected final void postCancelled() {
		mainHandler.post(new DeferredCancelled(this));
	}

	protected final void postTagResult(Hashtable<String, String> data) {
		mainHandler.post(new NotifyParametersTask(this, data));
	}

	protected final void postCompleted() {
		mainHandler.post(new NotifyStopTask(this));
	}

	protected final void postBattery(BatteryLevel batteryLevel) {
		mainHandler.post(new DeferredLevel(this, batteryLevel));
	}

	protected final void postTextEvent(String message) {
		mainHandler.post(new DeferredText(this, message));
	}

	protected final void postResponse(Session sessionType, Hashtable<String, String> payload) {
		mainHandler.post(new NotifySessionTask(this, sessionType, payload));
	}

	protected final void postEnterText(String message) {
		mainHandler.post(new DeferredEnterText(this, message));
	}

	protected final void postDataText(String message) {
		mainHandler.post(new DeferredOnlineProcess(this, message));
	}

	protected final void postStatusCheck() {
		mainHandler.post(new NotifyStartTask(this));
	}

	protected final void postIdle() {
		mainHandler.post(new DeferredResume(this));
	}

	protected final void postStatusTextCode(boolean success, String value, int code) {
		mainHandler.post(new NotifyCountTask(this, success, value, code));
	}

	protected final void postResult(DataBlock dataType, String result, int errorCode) {
		mainHandler.post(new DeferredPayloadCount(this, dataType, result, errorCode));
	}

	/**
	 * ENTER_AMOUNT and ENTER_PIN prompts are dropped here and never reach the listener. Every
	 * other value is posted.
	 */
	protected final void postPrompt(TransactionInfo2 infoType) {
		if (infoType == TransactionInfo2.ENTER_AMOUNT || infoType == TransactionInfo2.ENTER_PIN) {
			return;
		}
		mainHandler.post(new DeferredInfo(this, infoType));
	}

	protected final void postStringArray(String[] value) {
		mainHandler.post(new DeferredStringArray(this, value));
	}

	protected final void postStringList(String[] list) {
		mainHandler.post(new DeferredStringArrayAlt(this, list));
	}

	protected final void postLogText(String data) {
		mainHandler.post(new LogTextTask(this, data));
	}

	protected final void postEnabledText(boolean isValid, String value) {
		if (!alternateMode) {
			mainHandler.post(new DeferredEnabledText(this, isValid, value));
		} else {
			mainHandler.post(new DeferredMaskedPan(this, isValid, value));
		}
	}

	protected final void postDisableState(boolean isValid) {
		mainHandler.post(new NotifyResultTask(this, isValid));
	}

	protected final void postBooleanText(boolean isValid, String value) {
		mainHandler.post(new DeferredFlagTextAlt(this, isValid, value));
	}

	protected final void postBooleanTextCode(boolean isValid, String message, int errorCode) {
		mainHandler.post(new DeferredFlagTextCount(this, isValid, message, errorCode));
	}

	/**
	 * The current command is cancelled at once on the calling thread, and only the callback is
	 * deferred.
	 */
	protected final void postFinished() {
		audioHelper.cancelCurrent();
		mainHandler.post(new DeferredFinish(this));
	}

	protected final void postTransactionEvent(OnlineResponse hostResponse) {
		mainHandler.post(new NotifyResponseTask(this, hostResponse));
	}

	protected final void postStatusFlag(boolean isEnabled) {
		mainHandler.post(new NotifyFlagTask(this, isEnabled));
	}

	protected final void postStatusDetail(boolean success, String value, String subValue, int errorCode) {
		mainHandler.post(new NotifyCommandTask(this, success, value, subValue, errorCode));
	}

	protected final void postCardEvent(CardReadMode cardReadMode) {
		mainHandler.post(new ReportDataTask(this, cardReadMode));
	}

	/**
	 * The list is copied into a new ArrayList, so changes the caller makes afterwards do not reach
	 * the queued callback.
	 */
	protected final void postItems(List<OnlineResponse> data) {
		mainHandler.post(new DeferredList(this, new ArrayList<OnlineResponse>(data)));
	}

	/**
	 * With an accepted transaction type the card check starts at once. Otherwise the start is
	 * remembered and the app is told it can supply the amount; validateAndSetAmount then starts
	 * the card check.
	 */
	protected final void requestStart() {
		if (transactionType != null) {
			startCardCheck();
		} else {
			pendingStart = true;
			mainHandler.post(new DeferredReady(this));
		}
	}

	/**
	 * Filters each device reply by status before handing it to audioHelper. While the device is
	 * busy only -12 is acted on and everything else is dropped. Outside busy, -16 sets
	 * forceOnline, -14 completes the current command, and -13 reports a timeout. Statuses -11 and
	 * -10 report a low battery level. Command codes 122, 126 and 104 post a card event, post an
	 * audio flag, or send the next chunk, respectively.
	 */
	protected final void onResponse(DeviceResponse response) {
		// Cleared first so that forceOnline reflects only the reply being handled now.
		forceOnline = false;
		if (!stopped) {
			if (Constants.busy) {
				if (response.getStatus() == -12) {
					audioHelper.completeCurrent();
				}
			} else if (response.getStatus() == -16) {
				forceOnline = true;
			} else if (response.getStatus() == -14) {
				audioHelper.completeCurrent();
			} else {
				if (response.getStatus() == -15) {
					// The first -15 reply while nothing is stored gives lastResponse a non-null
					// value and wakes the waiter, so requestResponse returns true.
					if (lastResponse == null) {
						audioHelper.sendMessage(response);
						lastResponse = HexUtil.hexToBytes("000000");
						synchronized (lock) {
							lock.notify();
							return;
						}
					}
					// Once a response is stored, a -15 reply is reported as CMD_NOT_AVAILABLE only
					// if it matches the command currently in flight. Otherwise it is ignored.
					if (audioHelper.getCurrentCommand() != response.getCommandCode()) {
						return;
					}
					postErrorCode(ErrorCode.CMD_NOT_AVAILABLE);
				} else if (response.getStatus() == -13) {
					postErrorCode(ErrorCode.TIMEOUT);
				} else {
					if (response.getStatus() == -12) {
						return;
					}
					// On -11 the reply is queued before the command-code dispatch, and every
					// branch returns early. This keeps the trailing sendMessage below from queuing
					// the same reply a second time.
					if (response.getStatus() == -11) {
						postBattery(BatteryLevel.LOW);
						audioHelper.sendMessage(response);
						if (response.getCommandCode() == 122) {
							postCardEvent(CardReadMode.SWIPE_OR_INSERT);
							return;
						}
						if (response.getCommandCode() == 126) {
							postAudioFlag(true);
							return;
						}
						if (response.getCommandCode() == 104) {
							sendNextChunk();
						}
						return;
					}
					// On -10 only the battery level is posted, with no command-code dispatch. The
					// reply then reaches the sendMessage call below.
					if (response.getStatus() == -10) {
						postBattery(BatteryLevel.CRITICALLY_LOW);
					} else if (response.getCommandCode() == 122) {
						postCardEvent(CardReadMode.SWIPE_OR_INSERT);
					} else if (response.getCommandCode() == 126) {
						postAudioFlag(true);
					} else if (response.getCommandCode() == 104) {
						sendNextChunk();
					}
				}
				// This is reached by -10 replies and by replies with other statuses after the
				// command-code dispatch.
				audioHelper.sendMessage(response);
			}
		}
	}

	/**
	 * Stores the device's reply, resyncs the audio configuration, and wakes one thread waiting in
	 * requestResponse. It must run on a different thread from the one waiting.
	 */
	protected final void storeResponse(byte[] response) {
		lastResponse = response;
		syncAudioState(false);
		synchronized (lock) {
			lock.notify();
		}
	}

	// Asks the device for its response data once and waits until it arrives
	protected final boolean requestResponse() {
		// Sends the request only when no response is stored yet; once lastResponse is set it
		// returns true without talking to the device. The wait ends on storeResponse, on a -15
		// reply in onResponse, on postErrorCode(COMM_ERROR), or when AudioHelper gives the request
		// up unanswered. An interrupt is swallowed, and the result depends only on whether
		// lastResponse is set afterwards.
		boolean received = false;
		if (lastResponse == null) {
			byte[] request = new byte[3];
			request[0] = Constants.deviceId;
			request[2] = -6;
			// The command goes out while the lock is held, so a reply cannot notify before the wait.
			synchronized (lock) {
				if (!sendCommand(new DeviceCommand((byte) 80, request))) {
					// A send that audioHelper refuses is reported as DEVICE_BUSY, and the method
					// returns false without waiting.
					postErrorCode(ErrorCode.DEVICE_BUSY);
					return received;
				}
				try {
					// The wait has no timeout and no loop, so it ends after the first notify on
					// the lock.
					lock.wait();
				} catch (InterruptedException e) {
				}
			}
		}
		if (lastResponse != null) {
			received = true;
		}
		return received;
	}

	/**
	 * Builds the transaction block from the static amount fields. The block holds the amount as 6
	 * bytes and the cashback as 6 bytes, each written two decimal digits per byte. These are
	 * followed by the decoded currency code and one byte that depends on the transaction type. The
	 * inputs are expected to have been checked by validateAndSetAmount or startEmvTransaction.
	 */
	protected static byte[] buildTransactionData() {
		String amountString = EmvSwipeController.amount;
		String cashbackAmountString = EmvSwipeController.cashbackAmount;
		String currencyCodeString = EmvSwipeController.currencyCode;
		CardParams cardParams = EmvSwipeController.transactionType;

		// Two fraction digits are used when the currency is missing from the exponent table.
		int currencyExponent = 2;
		if (ParamConverter.currencyExponents.containsKey(currencyCodeString)) {
			currencyExponent = ParamConverter.currencyExponents.get(currencyCodeString);
		}

		String amountFractionString = "";
		int amountFractionDigit = amountString.indexOf(".");
		if (amountFractionDigit != -1) {
			amountFractionString = amountString.substring(amountFractionDigit + 1);
			amountString = amountString.substring(0, amountFractionDigit);
		}

		// The integer part is left-padded and the fraction right-padded to 12 digits in total.
		// Example with exponent 2 and amount "12.5": "12" becomes "0000000012" and "5" becomes
		// "50", giving "000000001250". With exponent 0, "500" becomes "000000000500".
		while (amountString.length() < 12 - currencyExponent) {
			amountString = "0" + amountString;
		}
		while (amountFractionString.length() < currencyExponent) {
			amountFractionString = amountFractionString + "0";
		}

		// Twelve decimal digits read as hex give 6 bytes, so "000000001250" becomes 00 00 00 00 12
		// 50. A fraction longer than the exponent would make the string longer, which is why the
		// callers' regex limits the fraction digits.
		byte[] amountBytes = HexUtil.hexToBytes(amountString + amountFractionString);

		String cashbackAmountFractionString = "";
		int cashbackAmountFractionDigit = cashbackAmountString.indexOf(".");
		if (cashbackAmountFractionDigit != -1) {
			cashbackAmountFractionString = cashbackAmountString.substring(cashbackAmountFractionDigit + 1);
			cashbackAmountString = cashbackAmountString.substring(0, cashbackAmountFractionDigit);
		}

		while (cashbackAmountString.length() < 12 - currencyExponent) {
			cashbackAmountString = "0" + cashbackAmountString;
		}
		while (cashbackAmountFractionString.length() < currencyExponent) {
			cashbackAmountFractionString = cashbackAmountFractionString + "0";
		}

		byte[] cashbackAmountBytes = HexUtil.hexToBytes(cashbackAmountString + cashbackAmountFractionString);

		ByteArrayOutputStream dataOutputStream = new ByteArrayOutputStream();

		byte[] currencyCodeBytes = HexUtil.hexToBytes(currencyCodeString);

		// Every type writes amount, cashback, currency and then one type byte: 0x04 goods, 0x08
		// services, 0x02 cashback, 0x06 inquiry, 0x10 transfer, 0x12 payment, 0x14 refund.
		// ByteArrayOutputStream.write(int) keeps only the low byte.
		if (cardParams == CardParams.GOODS) {
			dataOutputStream.write(amountBytes, 0, amountBytes.length);
			dataOutputStream.write(cashbackAmountBytes, 0, cashbackAmountBytes.length);
			dataOutputStream.write(currencyCodeBytes, 0, currencyCodeBytes.length);
			dataOutputStream.write(0x00000004);
		} else if (cardParams == CardParams.SERVICES) {
			dataOutputStream.write(amountBytes, 0, amountBytes.length);
			dataOutputStream.write(cashbackAmountBytes, 0, cashbackAmountBytes.length);
			dataOutputStream.write(currencyCodeBytes, 0, currencyCodeBytes.length);
			dataOutputStream.write(0x00000008);
		} else if (cardParams == CardParams.CASHBACK) {
			dataOutputStream.write(amountBytes, 0, amountBytes.length);
			dataOutputStream.write(cashbackAmountBytes, 0, cashbackAmountBytes.length);
			dataOutputStream.write(currencyCodeBytes, 0, currencyCodeBytes.length);
			dataOutputStream.write(0x00000002);
		} else if (cardParams == CardParams.INQUIRY) {
			// An inquiry sends two 6-byte blocks of zeros in place of the amounts, whatever the
			// amount fields hold.
			dataOutputStream.write(new byte[6], 0, 6);
			dataOutputStream.write(new byte[6], 0, 6);
			dataOutputStream.write(currencyCodeBytes, 0, currencyCodeBytes.length);
			dataOutputStream.write(0x00000006);
		} else if (cardParams == CardParams.TRANSFER) {
			dataOutputStream.write(amountBytes, 0, amountBytes.length);
			dataOutputStream.write(cashbackAmountBytes, 0, cashbackAmountBytes.length);
			dataOutputStream.write(currencyCodeBytes, 0, currencyCodeBytes.length);
			dataOutputStream.write(0x00000010);
		} else if (cardParams == CardParams.PAYMENT) {
			dataOutputStream.write(amountBytes, 0, amountBytes.length);
			dataOutputStream.write(cashbackAmountBytes, 0, cashbackAmountBytes.length);
			dataOutputStream.write(currencyCodeBytes, 0, currencyCodeBytes.length);
			dataOutputStream.write(0x00000012);
		} else if (cardParams == CardParams.REFUND) {
			dataOutputStream.write(amountBytes, 0, amountBytes.length);
			dataOutputStream.write(cashbackAmountBytes, 0, cashbackAmountBytes.length);
			dataOutputStream.write(currencyCodeBytes, 0, currencyCodeBytes.length);
			dataOutputStream.write(0x00000014);
		}

		// If no branch matched, such as a null transaction type, the result is an empty array.
		return dataOutputStream.toByteArray();
	}

	// Compares two byte arrays element by element as unsigned values
	static int compareBytes(byte[] first, byte[] second) {
		// A null first array always gives -1. Otherwise only the first array's length is compared,
		// so the second array must be at least as long, and any extra bytes in it are ignored.
		// Masking with 0xff makes {0x80} greater than {0x7F}, 128 against 127, although the signed
		// bytes compare the other way.
		int result = 0;
		if (first != null) {
			for (int i = 0; i < first.length; i++) {
				if ((first[i] & 0xff) > (second[i] & 0xff)) {
					return 1;
				}
				if ((first[i] & 0xff) < (second[i] & 0xff)) {
					return -1;
				}
			}
			return result;
		}
		return -1;
	}

	/**
	 * Puts a locally built DeviceResponse straight onto audioHelper's message path, so it skips
	 * the status filtering in onResponse.
	 */
	protected static void enqueueReply(byte data) {
		audioHelper.sendMessage((DeviceMessage) new DeviceResponse(data, (byte) 0));
	}

	/**
	 * Neither argument is read; the audio state is always synced with false.
	 */
	static void resetAudioState(EmvSwipeController controller, boolean flag) {
		syncAudioState(false);
	}

	/**
	 * The argument is not read; the field is always cleared.
	 */
	static void clearTransactionType(CardParams type) {
		transactionType = null;
	}

	/**
	 * Every new command resets the recorder's retry count and clears forceOnline and stopped. A
	 * cancelCommand made earlier therefore stops suppressing replies from here on. The result is
	 * whether audioHelper accepted the command.
	 */
	protected static boolean sendCommand(DeviceCommand command) {
		audioRecorder.retryCount = 0;
		forceOnline = false;
		stopped = false;
		return audioHelper.sendCommand(command);
	}

	protected static void enqueueCompletion(byte context) {
		audioHelper.sendMessage((DeviceMessage) new DeviceResponse(context, (byte) -14));
	}

	/**
	 * Ignored while stopped. Command code 78 is taken only when no command is current, shown by
	 * -1. The current command is cancelled unless this is the same command code continuing with a
	 * nonzero sequence, and the command is then tracked.
	 */
	protected static void receiveCommand(DeviceCommand command) {
		if (!stopped && (command.getCommandCode() != 78 || audioHelper.getCurrentCommand() == -1)) {
			if (commandTracker.getLastCommand() != command.getCommandCode() || command.getSequence() == 0) {
				audioHelper.cancelCurrent();
			}
			commandTracker.track(command);
		}
	}

	static void discardData(byte[] data) {
	}

	static void clearPendingStart(boolean flag) {
		pendingStart = false;
	}

	protected static Hashtable<String, String> parseData(String data) {
		return StringParser.parse(data);
	}

	/**
	 * Checks the mode and timeout on the calling thread and leaves the device exchange to a new
	 * thread.
	 */
	protected final void checkCardAndStart(Hashtable<String, Object> checkCardParams) {
		CardEntryMode checkCardMode;

		// Accepts a CardReadMode value, or one of the strings "SWIPE", "INSERT", "TAP" and
		// "SWIPE_INSERT". It does not accept "SWIPE_OR_INSERT", which is the spelling
		// startEmvTransaction uses. With no key the mode is SWIPE_OR_INSERT.
		if (checkCardParams.containsKey("checkCardMode")) {
			Object cardModeObj = checkCardParams.get("checkCardMode");
			if (cardModeObj instanceof CardReadMode) {
				checkCardMode = ParamConverter.toCheckCardMode((CardReadMode) cardModeObj);
				if (checkCardMode == null) {
					postErrorCode(ErrorCode.INPUT_INVALID);
					return;
				}
			} else if (cardModeObj instanceof String) {
				if (((String) cardModeObj).equals("SWIPE")) {
					checkCardMode = CardEntryMode.SWIPE;
				} else if (((String) cardModeObj).equals("INSERT")) {
					checkCardMode = CardEntryMode.INSERT;
				} else if (((String) cardModeObj).equals("TAP")) {
					checkCardMode = CardEntryMode.TAP;
				} else if (((String) cardModeObj).equals("SWIPE_INSERT")) {
					checkCardMode = CardEntryMode.SWIPE_OR_INSERT;
				} else {
					postErrorCode(ErrorCode.INPUT_INVALID);
					return;
				}
			} else {
				postErrorCode(ErrorCode.INPUT_INVALID);
				return;
			}
		} else {
			checkCardMode = CardEntryMode.SWIPE_OR_INSERT;
		}

		// This check is repeated by most entry methods. checkDeviceReady throws once the
		// controller is released; an unplugged reader is reported as cancelled, and a busy one as
		// DEVICE_BUSY. deviceControllerMode skips all three checks.
		if (!EmvSwipeController.deviceControllerMode) {
			checkDeviceReady();
			if (!headsetReceiver.headsetConnected) {
				postCancelled();
				return;
			} else if (Constants.busy) {
				postErrorCode(ErrorCode.DEVICE_BUSY);
				return;
			}
		}

		String cardTimeoutStr = null, orderIdStr = null, randomNumberStr = null, pinKeyStr = null, dataKeyStr = null, macKeyStr = null, amountStr = null;
		int cardTimeoutInt = -1;

		try {
			cardTimeoutStr = (String) checkCardParams.get("checkCardTimeout");
			orderIdStr = (String) checkCardParams.get("orderID");
			randomNumberStr = (String) checkCardParams.get("randomNumber");
			pinKeyStr = (String) checkCardParams.get("encPinKey");
			dataKeyStr = (String) checkCardParams.get("encDataKey");
			macKeyStr = (String) checkCardParams.get("encMacKey");
			amountStr = (String) checkCardParams.get("amount");

			// The condition comes down to: the timeout is always parsed unless a random number is
			// given without a timeout, which is INPUT_INVALID. A missing timeout without a random
			// number makes parseInt(null) throw, which is also caught as INPUT_INVALID. Example:
			// "30" passes, "0" and "70000" give INPUT_OUT_OF_RANGE.
			if (randomNumberStr == null || cardTimeoutStr != null && randomNumberStr != null) {
				cardTimeoutInt = Integer.parseInt(cardTimeoutStr);
				if (cardTimeoutInt <= 0 || cardTimeoutInt > 65535) {
					postErrorCode(ErrorCode.INPUT_OUT_OF_RANGE);
					return;
				}
			} else {
				postErrorCode(ErrorCode.INPUT_INVALID);
				return;
			}
		} catch (Exception e) {
			postErrorCode(ErrorCode.INPUT_INVALID);
			return;
		}

		new Thread(new DeferredCheckCardStart(this, checkCardMode, cardTimeoutStr, orderIdStr, randomNumberStr, pinKeyStr, dataKeyStr,
				macKeyStr, amountStr, cardTimeoutInt)).start();
	}

	/**
	 * Sends the step at commandIndex on a new thread. onCommandResponse calls it again after each
	 * reply until every commandList entry has been sent.
	 */
	private void startCommandLoop() {
		if (!deviceControllerMode) {
			checkDeviceReady();
			if (!headsetReceiver.headsetConnected) {
				postCancelled();
				return;
			} else if (Constants.busy) {
				postErrorCode(ErrorCode.DEVICE_BUSY);
				return;
			}
		}

		new Thread(new DeferredSendFirmwareRequest(this)).start();
	}

	/**
	 * Runs after the last commandList reply. The extra strings are sent while listIndex is below
	 * extraTags.length. When there are none, or all have been sent, the collected responses are
	 * posted instead.
	 */
	private void advanceCommandLoop() {
		if (tagTable != null && extraTags != null && listIndex < extraTags.length) {
			if (!deviceControllerMode) {
				checkDeviceReady();
				if (!headsetReceiver.headsetConnected) {
					postCancelled();
					return;
				} else if (Constants.busy) {
					postErrorCode(ErrorCode.DEVICE_BUSY);
					return;
				}
			}

			new Thread(new DeferredSendRequest(this)).start();
		} else {
			postResponses(responses);
		}
	}

	/**
	 * Validates the whole map before sending anything. Each entry needs at least three non-empty
	 * strings: a 2-character first field, a 14-character second field and an even-length third
	 * field. Only entries whose first field is "15" may have more, and those extra strings must
	 * also be even in length. Example: keys {2,1}, where entry 1 starts with "15" and has two
	 * extra strings, are sent in the order 1, 2, and extraTags holds those two strings.
	 */
	protected final void startApduSequence(Hashtable<Integer, String[]> commands) {
		int index = 0;
		tagTable = commands;
		extraTags = null;
		if (commands != null && commands.size() != 0) {
			ArrayList<String> list = new ArrayList<String>();
			Object[] keys = commands.keySet().toArray();
			// The keys are Integers, so they sort in ascending numeric order, and that order
			// decides both the send order and the order of tagOrder.
			Arrays.sort(keys);
			for (int i = 0; i < keys.length; i++) {
				String[] entry = commands.get(keys[i]);
				if (entry == null || entry.length < 3) {
					postErrorCode(ErrorCode.INPUT_INVALID);
					return;
				}
				if (!entry[0].equalsIgnoreCase("15") && entry.length != 3) {
					postErrorCode(ErrorCode.INPUT_INVALID);
					return;
				}
				for (int j = 0; j < entry.length; j++) {
					String part = entry[j];
					if (part == null || part.length() == 0) {
						postErrorCode(ErrorCode.INPUT_INVALID);
						return;
					}
				}
				if (entry[0].length() != 2) {
					postErrorCode(ErrorCode.INPUT_INVALID);
					return;
				}
				if (entry[1].length() != 14) {
					postErrorCode(ErrorCode.INPUT_INVALID);
					return;
				}
				if (entry[2].length() % 2 != 0) {
					postErrorCode(ErrorCode.INPUT_INVALID);
					return;
				}
				if (entry[0].equalsIgnoreCase("15")) {
					extraTags = new String[entry.length - 3];
					for (int j = 0; j < extraTags.length; j++) {
						if (entry[j + 3].length() % 2 != 0) {
							postErrorCode(ErrorCode.INPUT_INVALID);
							return;
						}
						extraTags[j] = entry[j + 3];
					}
				}
				// Only the first three fields go into the command string; any extra strings are
				// sent later through advanceCommandLoop.
				list.add(entry[0] + entry[1] + entry[2]);
			}
			commandIndex = 0;
			listIndex = 0;
			// Every key adds exactly one list element, so tagOrder and commandList have the same
			// length as keys.
			tagOrder = new int[list.size()];
			for (int i = 0; i < keys.length; i++) {
				tagOrder[i] = (Integer) keys[i];
			}
			commandList = new String[list.size()];
			for (; index < list.size(); index++) {
				commandList[index] = list.get(index);
			}
			// A new map per batch, so responses from an earlier batch are not carried over.
			responses = new Hashtable<Integer, String>();
			startCommandLoop();
			return;
		}
		// This is reached for a null or empty map.
		postErrorCode(ErrorCode.INPUT_INVALID);
	}

	protected final void startOnlineRequest(boolean isHostDataStringInHex) {
		if (!deviceControllerMode) {
			checkDeviceReady();
			if (!headsetReceiver.headsetConnected) {
				postCancelled();
				return;
			} else if (Constants.busy) {
				postErrorCode(ErrorCode.DEVICE_BUSY);
				return;
			}
		}

		new Thread(new SetFlagTask(this, isHostDataStringInHex)).start();
	}

	@Deprecated
	protected final void startWithOption(TransactionResult option) {
		if (!deviceControllerMode) {
			checkDeviceReady();
			if (!headsetReceiver.headsetConnected) {
				postCancelled();
				return;
			} else if (Constants.busy) {
				postErrorCode(ErrorCode.DEVICE_BUSY);
				return;
			}
		}

		new Thread(new SendResultTask(this, option)).start();
	}

	/**
	 * pan and pin must not be null, because their lengths are read after the device checks.
	 */
	protected final void startPinVerify(Hashtable<String, Object> verifyParams) {
		String pan = (String) verifyParams.get("pan");
		String pin = (String) verifyParams.get("pin");

		if (!EmvSwipeController.deviceControllerMode) {
			checkDeviceReady();
			if (!headsetReceiver.headsetConnected) {
				postCancelled();
				return;
			} else if (Constants.busy) {
				postErrorCode(ErrorCode.DEVICE_BUSY);
				return;
			}
		}

		// The real lengths are taken before padding and passed to the task along with the padded
		// strings.
		int panLength = pan.length();
		int pinLength = pin.length();

		if (panLength < 13 || panLength > 19) {
			postErrorCode(ErrorCode.INPUT_INVALID);
			return;
		} else if (pinLength < 4 || pinLength > 12) {
			postErrorCode(ErrorCode.INPUT_INVALID);
			return;
		}

		// The PAN is right-padded with '0' to 20 characters and the PIN to 12. Example: a 16-digit
		// PAN gets four zeros and a 4-digit PIN gets eight.
		while (pan.length() < 20) {
			pan = pan + "0";
		}
		while (pin.length() < 12) {
			pin = pin + "0";
		}

		new Thread(new SendPacketTask(this, verifyParams, pan, pin, panLength, pinLength)).start();
	}

	/**
	 * Checks only the plug state and the busy flag, with no deviceControllerMode bypass.
	 * requestStart and validateAndSetAmount call it once a transaction type is known.
	 */
	private void startCardCheck() {
		if (!headsetReceiver.headsetConnected) {
			postCancelled();
		} else if (Constants.busy) {
			postErrorCode(ErrorCode.DEVICE_BUSY);
		} else {
			new Thread(new StartSessionTask(this)).start();
		}
	}

	/**
	 * Blocks the calling thread, polling every 10 ms until deviceHandler is non-null and
	 * connectionParams.ready is true, then waits another 500 ms. The posted task cannot run while
	 * this loop holds the handler's thread, so calling it on that thread blocks unless another
	 * thread sets both values. Interrupts are printed and polling continues.
	 */
	protected final void sendAndWait(Hashtable<String, String> config) {
		deviceHandler = null;
		ConnectParams connectionParams = new ConnectParams(this);
		mainHandler.post(new SessionStartTask(this, connectionParams, config));
		while (deviceHandler == null || connectionParams.ready == false) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	protected final void startEncryptedSend(final String dataString) {
		if (!EmvSwipeController.deviceControllerMode) {
			checkDeviceReady();
			if (!headsetReceiver.headsetConnected) {
				postCancelled();
				return;
			} else if (Constants.busy) {
				postErrorCode(ErrorCode.DEVICE_BUSY);
				return;
			}
		}

		// The hex string must have a length that is a multiple of 16, which is a multiple of 8
		// bytes once decoded. Example: 32 hex characters give 16 bytes, sent as a single chunk.
		if (dataString.length() % 16 != 0) {
			postErrorCode(ErrorCode.INPUT_INVALID);
			return;
		}

		dataBytes = HexUtil.hexToBytes(dataString);
		chunkIndex = 0;
		// No data table is passed on this path, so the task receives null.
		sendDataChunks(null);
	}

	/**
	 * In deviceControllerMode the command string is also handed to deviceHandler, but the method
	 * still goes on to the local busy check and thread. No plug check is made here.
	 */
	protected final void startSwipeRead(String command) {
		if (EmvSwipeController.deviceControllerMode) {
			deviceHandler.setCommandString(command);
		} else {
			checkDeviceReady();
		}

		if (!Constants.busy) {
			pendingBytes = HexUtil.hexToBytes(command);
			chunkIndex = 0;
			new Thread(new SendCommandTask(this, command)).start();
		} else {
			postErrorCode(ErrorCode.DEVICE_BUSY);
		}
	}

	protected final void startReadPan(final String panNumber) {
		if (!EmvSwipeController.deviceControllerMode) {
			checkDeviceReady();
			if (!headsetReceiver.headsetConnected) {
				postCancelled();
				return;
			} else if (Constants.busy) {
				postErrorCode(ErrorCode.DEVICE_BUSY);
				return;
			}
		}

		new Thread(new SendTextTask(this, panNumber)).start();
	}

	/**
	 * The time must be exactly 12 characters. Each pair is parsed as a decimal number, not hex,
	 * into one byte. Example: "010203040506" gives the bytes 1, 2, 3, 4, 5, 6. Any pair that is
	 * not a number gives INPUT_INVALID_FORMAT.
	 */
	protected final void setTerminalTime(String terminalTime) {
		if (!deviceControllerMode) {
			checkDeviceReady();
			if (!headsetReceiver.headsetConnected) {
				postCancelled();
				return;
			} else if (Constants.busy) {
				postErrorCode(ErrorCode.DEVICE_BUSY);
				return;
			}
		}

		if (terminalTime.length() != 12) {
			postErrorCode(ErrorCode.INPUT_INVALID_FORMAT);
		} else {
			byte[] timeBytes;
			try {
				timeBytes = new byte[terminalTime.length() / 2];
				for (int i = 0; i < terminalTime.length() - 1; i += 2) {
					timeBytes[i / 2] = (byte) Integer.parseInt(terminalTime.substring(i, i + 2));
				}
			} catch (Exception e) {
				postErrorCode(ErrorCode.INPUT_INVALID_FORMAT);
				return;
			}
			new Thread(new SendKeyTask(this, terminalTime, timeBytes)).start();
		}
	}

	/**
	 * A busy device has its current command cancelled and the busy state cancelled with true.
	 * Otherwise nothing is in progress, and the listener is told straight away through
	 * NotifyParamsTask.
	 */
	protected final void stopTransaction(Hashtable<String, String> data) {
		if (Constants.busy) {
			audioHelper.cancelCurrent();
			Constants.cancel(true);
		} else {
			mainHandler.post(new NotifyParamsTask(this, data));
		}
	}

	/**
	 * headsetReceiver becomes null only in release, so every method that calls this throws after
	 * release.
	 */
	private static void checkDeviceReady() {
		if (headsetReceiver == null) {
			throw new IllegalStateException("EmvSwipeController has been deleted already");
		}
	}

	/**
	 * If recording fails to start, output is stopped and the failure reported. The given bytes are
	 * still stored and a waiter woken, so requestResponse returns true whenever they are non-null.
	 */
	protected final void startAudioOutput(byte[] context) {
		checkDeviceReady();

		audioHelper.startOutput();
		try {
			audioRecorder.startRecording();
		} catch (Exception e) {
			audioHelper.stopOutput();
			postErrorCode(ErrorCode.FAIL_TO_START_AUDIO);
		}

		storeResponse(context);
	}

	protected final boolean isHeadsetPlugged() {
		boolean connected;

		if (EmvSwipeController.deviceControllerMode) {
			connected = deviceHandler.isActive();
		} else {
			checkDeviceReady();
			connected = headsetReceiver.headsetConnected;
		}

		return connected;
	}

	/**
	 * Works like stopTransaction but cancels the busy state with false. When nothing is busy, only
	 * the stopped callback is queued.
	 */
	protected final void stopAudioOutput() {
		if (Constants.busy) {
			Constants.cancel(false);
		} else {
			mainHandler.post(new DeferredStopped(this));
		}
	}

	/**
	 * Only a change from disabled to enabled, after at least one headset broadcast, reports the
	 * current plug state: plugged posts the device-ready callback and unplugged posts the finished
	 * callback. Disabling, or setting the same value again, posts nothing.
	 */
	protected final void setAudioEnabled(boolean enabled) {
		if (!deviceControllerMode) {
			checkDeviceReady();
			if (audioEnabled != enabled && enabled && headsetReceiver.headsetEventReceived) {
				if (headsetReceiver.headsetConnected) {
					postDeviceReady();
				} else {
					postFinished();
				}
			}
			audioEnabled = enabled;
		} else {
			deviceHandler.setAudioEnabled(enabled);
		}
	}

	/**
	 * Normalizes and checks the amounts, then stores them in the static fields used by
	 * buildTransactionData. The result is true only when they are accepted. currencyCode must not
	 * be null. In deviceControllerMode the raw values are passed to deviceHandler without this
	 * normalization.
	 */
	protected final boolean validateAndSetAmount(String currentAmount, String currentCashbackAmount, String currencyCode, CardParams cardParams) {
		if (!EmvSwipeController.deviceControllerMode) {
			checkDeviceReady();
			if (currentAmount == null || currentAmount.equals("")) {
				currentAmount = "0";
			}
			if (currentCashbackAmount == null || currentCashbackAmount.equals("")) {
				currentCashbackAmount = "0";
			}
			currentAmount = currentAmount.replaceAll(",", ".");
			currentCashbackAmount = currentCashbackAmount.replaceAll(",", ".");

			// The code is left-padded to 4 characters and must then decode to exactly two bytes.
			// Example: "840" becomes "0840".
			while (currencyCode.length() < 4) {
				currencyCode = "0" + currencyCode;
			}

			try {
				int byteLength = HexUtil.hexToBytes(currencyCode).length;
				if (byteLength != 2) {
					postErrorCode(ErrorCode.INPUT_INVALID);
					return false;
				}
			} catch (Exception e) {
				postErrorCode(ErrorCode.INPUT_INVALID);
				return false;
			}

			if (cardParams == null) {
				postErrorCode(ErrorCode.INPUT_INVALID);
				return false;
			}

			// A currency missing from the exponent table is rejected here, so the exponent default
			// in buildTransactionData is never reached through this path.
			if (ParamConverter.currencyExponents.containsKey(currencyCode)) {
				int exponent = ParamConverter.currencyExponents.get(currencyCode);
				String regex;
				if (exponent > 0) {
					// Example with exponent 2: the pattern allows up to 10 integer digits and up
					// to 2 fraction digits. "12.5" and "1234567890.12" match, while "12.505" and
					// "12." do not. With exponent 0, only integers of up to 12 digits match.
					regex = "\\d{1," + (12 - exponent) + "}(\\.\\d{1," + exponent + "})?";
				} else {
					regex = "\\d{1,12}";
				}
				if (!Pattern.matches(regex, currentAmount)) {
					postErrorCode(ErrorCode.INPUT_INVALID_FORMAT);
					return false;
				}
				double amountValue = Double.parseDouble(currentAmount);
				if (!Pattern.matches(regex, currentCashbackAmount)) {
					postErrorCode(ErrorCode.INPUT_INVALID_FORMAT);
					return false;
				}
				double cashbackAmountValue = Double.parseDouble(currentCashbackAmount);

				// Goods, services, transfer, payment and refund need a positive amount and no
				// cashback. Cashback needs both values to be positive. Inquiry and any other type
				// skip the value checks.
				if (cardParams == CardParams.GOODS || cardParams == CardParams.SERVICES || cardParams == CardParams.TRANSFER || cardParams == CardParams.PAYMENT
						|| cardParams == CardParams.REFUND) {
					if (amountValue <= 0) {
						postErrorCode(ErrorCode.INPUT_INVALID);
						return false;
					} else if (cashbackAmountValue > 0) {
						postErrorCode(ErrorCode.CASHBACK_NOT_SUPPORTED);
						return false;
					}
				} else if (cardParams == CardParams.CASHBACK) {
					if (amountValue <= 0 || cashbackAmountValue <= 0) {
						postErrorCode(ErrorCode.INPUT_INVALID);
						return false;
					}
				}

				// A zero value is stored as "0", so "0.00" and "0" are treated the same later.
				EmvSwipeController.amount = amountValue == 0 ? "0" : currentAmount;
				EmvSwipeController.cashbackAmount = cashbackAmountValue == 0 ? "0" : currentCashbackAmount;
				EmvSwipeController.currencyCode = currencyCode;
				transactionType = cardParams;

				// pendingStart is not cleared here, so later accepted amounts also restart the
				// card check until clearPendingStart runs.
				if (pendingStart) {
					startCardCheck();
				}

				return true;
			} else {
				postErrorCode(ErrorCode.INPUT_INVALID);
				return false;
			}
		} else {
			Hashtable<String, Object> paramsTable = new Hashtable<String, Object>();
			paramsTable.put("amount", currentAmount);
			paramsTable.put("cashbackAmount", currentCashbackAmount);
			paramsTable.put("currencyCode", currencyCode);
			TransactionKind cardParamsType = ParamConverter.toTransactionType(cardParams);
			if (cardParamsType == null) {
				postErrorCode(ErrorCode.INPUT_INVALID);
				return false;
			}
			paramsTable.put("transactionType", cardParamsType);
			return deviceHandler.startTransaction(paramsTable);
		}
	}

	// Data is sent to the device in chunks of 240 bytes
	protected final void sendNextChunk() {
		int chunkLength = 240;
		// Chunk k has length min(240, length − 240k), and nothing is sent once that length is zero
		// or less. Example with 500 bytes: chunks 0 and 1 are 240 bytes, chunk 2 is 20 bytes, and
		// chunk 3 sends nothing. chunkIndex is not advanced here.
		if (240 + chunkIndex * 240 > pendingBytes.length) {
			chunkLength = pendingBytes.length - chunkIndex * 240;
		}
		if (chunkLength > 0) {
			byte[] chunkData = new byte[chunkLength];
			System.arraycopy(pendingBytes, chunkIndex * 240, chunkData, 0, chunkLength);

			new Thread(new DeferredSendData(this, chunkData, chunkLength)).start();
		}
	}

	/**
	 * Uses the same chunk arithmetic as sendNextChunk, but on dataBytes, and passes the caller's
	 * table to the task.
	 */
	protected final void sendDataChunks(Hashtable<String, Object> dataTable) {
		int chunkLength = 240;
		if (240 + chunkIndex * 240 > dataBytes.length) {
			chunkLength = dataBytes.length - chunkIndex * 240;
		}
		if (chunkLength > 0) {
			byte[] chunkData = new byte[chunkLength];
			System.arraycopy(dataBytes, chunkIndex * 240, chunkData, 0, chunkLength);
			new Thread(new SendDataTask(this, dataTable, chunkData, chunkLength)).start();
		}
	}

	protected final void startEncryptedSend(Hashtable<String, Object> dataTable) {
		if (!EmvSwipeController.deviceControllerMode) {
			checkDeviceReady();
			if (!headsetReceiver.headsetConnected) {
				postCancelled();
				return;
			} else if (Constants.busy) {
				postErrorCode(ErrorCode.DEVICE_BUSY);
				return;
			}
		}

		// The table must hold a String under "data". A value of another type fails the cast and is
		// reported as INPUT_INVALID.
		if (!dataTable.containsKey("data")) {
			postErrorCode(ErrorCode.INPUT_INVALID);
			return;
		}

		String dataString;
		try {
			dataString = (String) dataTable.get("data");
		} catch (Exception e) {
			postErrorCode(ErrorCode.INPUT_INVALID);
			return;
		}

		if (dataString.length() % 16 != 0) {
			postErrorCode(ErrorCode.INPUT_INVALID);
			return;
		}

		dataBytes = HexUtil.hexToBytes(dataString);
		chunkIndex = 0;
		sendDataChunks(dataTable);
	}

	protected final void startPinEntry(String pinData) {
		if (!EmvSwipeController.deviceControllerMode) {
			checkDeviceReady();
			if (!headsetReceiver.headsetConnected) {
				postCancelled();
				return;
			} else if (Constants.busy) {
				postErrorCode(ErrorCode.DEVICE_BUSY);
				return;
			}
		}

		// A PIN that is not 4 to 12 digits is reported as INPUT_INVALID_FORMAT and also starts
		// startReadCard, so a bad entry triggers a follow-up request instead of just stopping.
		if (!Pattern.matches("\\d{4,12}", pinData)) {
			postErrorCode(ErrorCode.INPUT_INVALID_FORMAT);
			startReadCard();
			return;
		}

		new Thread(new SendDigitsTask(this, pinData)).start();
	}

	protected final void startCardRecheck() {
		if (!EmvSwipeController.deviceControllerMode) {
			checkDeviceReady();
			if (!headsetReceiver.headsetConnected) {
				postCancelled();
				return;
			} else if (Constants.busy) {
				postErrorCode(ErrorCode.DEVICE_BUSY);
				return;
			}
		}

		new Thread(new GetDeviceInfoTask(this)).start();
	}

	protected final void startReadCard() {
		if (!EmvSwipeController.deviceControllerMode) {
			checkDeviceReady();
			if (!headsetReceiver.headsetConnected) {
				postCancelled();
				return;
			} else if (Constants.busy) {
				postErrorCode(ErrorCode.DEVICE_BUSY);
				return;
			}
		}

		new Thread(new ResetTask(this)).start();
	}

	/**
	 * Checks in this order: amount fields, start option, card mode, device state, timeouts and
	 * terminal time. All work on the device happens on the thread started at the end. A bad amount
	 * is reported even when the reader is unplugged. An accepted amount stays stored even if a
	 * later check fails.
	 */
	protected final void startEmvTransaction(Hashtable<String, Object> params) {
		String terminalTime = (String) params.get("terminalTime");
		String checkCardTimeout = (String) params.get("checkCardTimeout");
		String setAmountTimeout = (String) params.get("setAmountTimeout");
		String selectAppTimeout = (String) params.get("selectApplicationTimeout");
		String finalConfirmTimeout = (String) params.get("finalConfirmTimeout");
		String onlineProcessTimeout = (String) params.get("onlineProcessTimeout");
		String pinEntryTimeout = (String) params.get("pinEntryTimeout");
		String orderId = (String) params.get("orderID");
		String randomNumber = (String) params.get("randomNumber");

		boolean amountAccepted = false;
		try {
			// The amount is optional, but only as a group. Unless all four keys are present, the
			// amount fields are cleared and no amount is sent.
			if (params.containsKey("amount") && params.containsKey("cashbackAmount") && params.containsKey("currencyCode") && params.containsKey("transactionType")) {
				amount = (String) params.get("amount");
				cashbackAmount = (String) params.get("cashbackAmount");
				currencyCode = (String) params.get("currencyCode");
				transactionType = (CardParams) params.get("transactionType");
				if (amount == null || amount.equals("")) {
					amount = "0";
				}
				if (cashbackAmount == null || cashbackAmount.equals("")) {
					cashbackAmount = "0";
				}
				amount = amount.replaceAll(",", ".");
				cashbackAmount = cashbackAmount.replaceAll(",", ".");

				while (currencyCode.length() < 4) {
					currencyCode = "0" + currencyCode;
				}

				try {
					int byteLength = HexUtil.hexToBytes(currencyCode).length;
					if (byteLength != 2) {
						postErrorCode(ErrorCode.INPUT_INVALID);
						return;
					}
				} catch (Exception e) {
					postErrorCode(ErrorCode.INPUT_INVALID);
					return;
				}

				if (transactionType == null) {
					postErrorCode(ErrorCode.INPUT_INVALID);
					return;
				}

				if (ParamConverter.currencyExponents.containsKey(currencyCode)) {
					int exponent = ParamConverter.currencyExponents.get(currencyCode);
					String regex;
					if (exponent > 0) {
						regex = "\\d{1," + (12 - exponent) + "}(\\.\\d{1," + exponent + "})?";
					} else {
						regex = "\\d{1,12}";
					}
					if (!Pattern.matches(regex, amount)) {
						postErrorCode(ErrorCode.INPUT_INVALID_FORMAT);
						return;
					}
					double amountValue = Double.parseDouble(amount);
					if (!Pattern.matches(regex, cashbackAmount)) {
						postErrorCode(ErrorCode.INPUT_INVALID_FORMAT);
						return;
					}
					double cashbackAmountValue = Double.parseDouble(cashbackAmount);

					if (transactionType == CardParams.GOODS || transactionType == CardParams.SERVICES || transactionType == CardParams.TRANSFER
							|| transactionType == CardParams.PAYMENT || transactionType == CardParams.REFUND) {
						if (amountValue <= 0) {
							postErrorCode(ErrorCode.INPUT_INVALID);
							return;
						} else if (cashbackAmountValue > 0) {
							postErrorCode(ErrorCode.CASHBACK_NOT_SUPPORTED);
							return;
						}
					} else if (transactionType == CardParams.CASHBACK) {
						if (amountValue <= 0 || cashbackAmountValue <= 0) {
							postErrorCode(ErrorCode.INPUT_INVALID);
							return;
						}
					}
				} else {
					postErrorCode(ErrorCode.INPUT_INVALID);
					return;
				}
			} else {
				amount = "";
				cashbackAmount = "";
				currencyCode = "";
				transactionType = null;
			}
			// This is reached both when the amount was accepted and when no amount was given, so
			// the finally block below leaves the fields as they are.
			amountAccepted = true;
		} catch (Exception e) {
			amount = "";
			cashbackAmount = "";
			currencyCode = "";
			transactionType = null;
			postErrorCode(ErrorCode.INPUT_INVALID);
			return;
		} finally {
			// Every early return above leaves this false, so a rejected amount never leaves partly
			// updated static fields.
			if (!amountAccepted) {
				amount = "";
				cashbackAmount = "";
				currencyCode = "";
				transactionType = null;
			}
		}

		StartMode startMode;
		// A null or empty option, or "START", gives START. "START_WITH_FORCE_ONLINE" or a
		// StartMode value is taken as given, and anything else is INPUT_INVALID.
		if (params.get("emvOption") == null) {
			startMode = StartMode.START;
		} else if (params.get("emvOption") instanceof StartMode) {
			startMode = (StartMode) params.get("emvOption");
		} else if (params.get("emvOption") instanceof String) {
			if (params.get("emvOption").equals("") || params.get("emvOption").equals("START")) {
				startMode = StartMode.START;
			} else if (params.get("emvOption").equals("START_WITH_FORCE_ONLINE")) {
				startMode = StartMode.START_WITH_FORCE_ONLINE;
			} else {
				postErrorCode(ErrorCode.INPUT_INVALID);
				return;
			}
		} else {
			postErrorCode(ErrorCode.INPUT_INVALID);
			return;
		}

		CardReadMode checkCardMode;
		// With no mode the default is INSERT. An empty string gives a null mode, which is passed
		// on to the task as it is.
		if (params.get("checkCardMode") == null) {
			checkCardMode = CardReadMode.INSERT;
		} else if (params.get("checkCardMode") instanceof CardReadMode) {
			checkCardMode = (CardReadMode) params.get("checkCardMode");
		} else if (params.get("checkCardMode") instanceof String) {
			if (params.get("checkCardMode").equals("SWIPE")) {
				checkCardMode = CardReadMode.SWIPE;
			} else if (params.get("checkCardMode").equals("INSERT")) {
				checkCardMode = CardReadMode.INSERT;
			} else if (params.get("checkCardMode").equals("TAP")) {
				checkCardMode = CardReadMode.TAP;
			} else if (params.get("checkCardMode").equals("SWIPE_OR_INSERT")) {
				checkCardMode = CardReadMode.SWIPE_OR_INSERT;
			} else if (params.get("checkCardMode").equals("")) {
				checkCardMode = null;
			} else {
				postErrorCode(ErrorCode.INPUT_INVALID);
				return;
			}
		} else {
			postErrorCode(ErrorCode.INPUT_INVALID);
			return;
		}

		Object enableDisplayText = params.get("enableDisplayText");

		if (!EmvSwipeController.deviceControllerMode) {
			checkDeviceReady();
			if (!headsetReceiver.headsetConnected) {
				postCancelled();
				return;
			} else if (Constants.busy) {
				postErrorCode(ErrorCode.DEVICE_BUSY);
				return;
			}
		}

		if (terminalTime != null && terminalTime.length() != 12) {
			postErrorCode(ErrorCode.INPUT_INVALID_FORMAT);
			return;
		}

		// A value of -1 means no timeouts were given.
		int setAmountTimeoutValue = -1, selectAppTimeoutValue = -1, onlineProcessTimeoutValue = -1, finalConfirmTimeoutValue = -1, checkCardTimeoutValue = -1;
		try {
			// Timeouts are all or none. If any one is given, all six are required and each must
			// parse to a value from 1 to 65535. The PIN entry timeout is range-checked but passed
			// on only as its string.
			if (checkCardTimeout != null || setAmountTimeout != null || selectAppTimeout != null || onlineProcessTimeout != null || finalConfirmTimeout != null
					|| pinEntryTimeout != null) {
				if (checkCardTimeout == null || setAmountTimeout == null || selectAppTimeout == null || onlineProcessTimeout == null || finalConfirmTimeout == null
						|| pinEntryTimeout == null) {
					postErrorCode(ErrorCode.INPUT_INVALID);
					return;
				}

				checkCardTimeoutValue = Integer.parseInt(checkCardTimeout);
				setAmountTimeoutValue = Integer.parseInt(setAmountTimeout);
				selectAppTimeoutValue = Integer.parseInt(selectAppTimeout);
				finalConfirmTimeoutValue = Integer.parseInt(finalConfirmTimeout);
				onlineProcessTimeoutValue = Integer.parseInt(onlineProcessTimeout);
				int pinEntryTimeoutValue = Integer.parseInt(pinEntryTimeout);
				if (checkCardTimeoutValue <= 0 || checkCardTimeoutValue > 65535 || setAmountTimeoutValue <= 0 || setAmountTimeoutValue > 65535 || selectAppTimeoutValue <= 0
						|| selectAppTimeoutValue > 65535 || finalConfirmTimeoutValue <= 0 || finalConfirmTimeoutValue > 65535 || onlineProcessTimeoutValue <= 0
						|| onlineProcessTimeoutValue > 65535 || pinEntryTimeoutValue <= 0 || pinEntryTimeoutValue > 65535) {
					postErrorCode(ErrorCode.INPUT_OUT_OF_RANGE);
					return;
				}
			}
		} catch (Exception e) {
			postErrorCode(ErrorCode.INPUT_INVALID_FORMAT);
			return;
		}
		byte[] terminalTimeBytes = null;
		if (terminalTime != null) {
			try {
				terminalTimeBytes = new byte[terminalTime.length() / 2];
				// Each pair is parsed as decimal, in the same way as setTerminalTime.
				for (int i = 0; i < terminalTime.length() - 1; i += 2) {
					String subString = terminalTime.substring(i, i + 2);
					terminalTimeBytes[i / 2] = (byte) Integer.parseInt(subString);
				}
			} catch (Exception e) {
				postErrorCode(ErrorCode.INPUT_INVALID_FORMAT);
				return;
			}
		}

		new Thread(new ProcessTransactionTask(this, startMode, checkCardMode, terminalTime, checkCardTimeout, setAmountTimeout, selectAppTimeout,
				finalConfirmTimeout, onlineProcessTimeout, pinEntryTimeout, orderId, randomNumber, enableDisplayText, params,
				terminalTimeBytes, setAmountTimeoutValue, checkCardTimeoutValue, selectAppTimeoutValue, finalConfirmTimeoutValue,
				onlineProcessTimeoutValue)).start();
	}

	/**
	 * After stopping the local audio, a busy state is reset unless keepBusy is set.
	 */
	protected final void stopAudio() {
		if (deviceControllerMode) {
			deviceHandler.stopAudio();
		} else {
			checkDeviceReady();
			audioHelper.stopOutput();
			audioRecorder.stopRecording();
			if (Constants.busy && !keepBusy) {
				Constants.reset();
			}
		}
	}

	/**
	 * If recording fails to start, output is stopped again so the two are never left half-started.
	 */
	protected final void startAudio() {
		if (deviceControllerMode) {
			deviceHandler.startAudio();
		} else {
			checkDeviceReady();
			audioHelper.startOutput();
			try {
				audioRecorder.startRecording();
			} catch (Exception e) {
				audioHelper.stopOutput();
				postErrorCode(ErrorCode.FAIL_TO_START_AUDIO);
			}
		}
	}

	/**
	 * Sets stopped so that onResponse and receiveCommand drop all traffic until the next
	 * sendCommand, then cancels the command in flight.
	 */
	protected final void cancelCommand() {
		if (!deviceControllerMode) {
			checkDeviceReady();
		}
		stopped = true;
		audioHelper.cancelCurrent();
	}

	/**
	 * A failure in deviceHandler.release is rethrown as IllegalStateException. Audio is then
	 * stopped, the receiver unregistered and the saved volume restored. Setting headsetReceiver to
	 * null makes every later call that checks readiness, including a second release outside
	 * deviceControllerMode, throw IllegalStateException.
	 */
	protected final void release() {
		if (deviceControllerMode) {
			try {
				deviceHandler.release();
			} catch (Exception e) {
				throw new IllegalStateException("EmvSwipeController has been deleted already");
			}
			deviceControllerMode = false;
		} else {
			checkDeviceReady();
		}
		audioHelper.stopOutput();
		audioRecorder.stopRecording();
		try {
			appContext.unregisterReceiver(headsetReceiver);
		} catch (Exception e) {
		}
		((AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
		headsetReceiver = null;
		if (Constants.busy && !keepBusy) {
			Constants.reset();
		}
	}

	/**
	 * Snapshots the two Constants values, applies the mode, and refreshes only the helper whose
	 * value changed. The null checks cover the constructor's call, which on the first construction
	 * runs before the helpers exist.
	 */
	static void syncAudioState(boolean flag) {
		int previousAudioModeFlag = Constants.audioMode;
		boolean previousHardwareSupportFlag = Constants.hardwareSupported;

		Constants.applyAudioMode(flag);
		if (audioRecorder != null && previousAudioModeFlag != Constants.audioMode) {
			audioRecorder.refreshConfig();
		}
		if (audioHelper != null && previousHardwareSupportFlag != Constants.hardwareSupported) {
			audioHelper.refreshConfig();
		}
	}
}
