/*
 * Acts as the single entry point between an Android app and a card reader reached over audio or
 * Bluetooth. Public calls either hand their input to a CardProcessor when transactionMode is set,
 * or check it, build a CommandPacket and pass it to sendPacket. sendPacket routes the packet to
 * AudioSender or bluetoothLink according to the current mode. Incoming packets go through
 * onPacketReceived to the ResponseParser, and response statuses are settled in handleResponse.
 * Every result reaches the ReaderListener through notify methods that post to mainHandler. All
 * state is static and is set up by the constructor, so getInstance must run before any instance
 * method.
 */
package com.bbpos.controller2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * A singleton whose constructor is private, so the only way to get one is getInstance. Each field
 * below is static and shared by every caller.
 */
public class DeviceController {

	/**
	 * Chooses which listener callback notifyBoolStringLegacy fires. Left at its default of false,
	 * it fires onReturnSetEmvTagsStatus.
	 */
	private static boolean										legacyCallbacks;

	protected static final byte[] signature = new byte[] { (byte) 0xCC, 0x6D, 0x61, 0x1D };
	protected static byte[] prefixBytes = new byte[] { 0x43, 0x42, 0x2F, 0x4E, 0x6F, 0x50, 0x61 }; // CB/NoPa

	// number of decimal places per numeric currency code
	protected static final Hashtable<String, Integer> currencyExponents = new Hashtable<String, Integer>();

	static {
		// Keys are four-character strings because startTransaction pads the caller's code with
		// leading zeros before the lookup, so "36" is looked up as "0036". startTransaction
		// rejects a code missing from this table, while sendAmount falls back to two decimals. The
		// entries are grouped by exponent: 0 first, then 2, then 3.
		currencyExponents.put("0108", 0);
		currencyExponents.put("0152", 0);
		currencyExponents.put("0174", 0);
		currencyExponents.put("0262", 0);
		currencyExponents.put("0324", 0);
		currencyExponents.put("0352", 0);
		currencyExponents.put("0392", 0);
		currencyExponents.put("0410", 0);
		currencyExponents.put("0548", 0);
		currencyExponents.put("0600", 0);
		currencyExponents.put("0646", 0);
		currencyExponents.put("0704", 0);
		currencyExponents.put("0800", 0);
		currencyExponents.put("0940", 0);
		currencyExponents.put("0950", 0);
		currencyExponents.put("0952", 0);
		currencyExponents.put("0953", 0);
		currencyExponents.put("0974", 0);
		currencyExponents.put("0990", 0);
		// Codes from here on use two decimal places, so an amount may carry up to ten integer
		// digits and two fraction digits.
		currencyExponents.put("0008", 2);
		currencyExponents.put("0012", 2);
		currencyExponents.put("0032", 2);
		currencyExponents.put("0036", 2);
		currencyExponents.put("0044", 2);
		currencyExponents.put("0050", 2);
		currencyExponents.put("0051", 2);
		currencyExponents.put("0052", 2);
		currencyExponents.put("0060", 2);
		currencyExponents.put("0064", 2);
		currencyExponents.put("0068", 2);
		currencyExponents.put("0072", 2);
		currencyExponents.put("0084", 2);
		currencyExponents.put("0090", 2);
		currencyExponents.put("0096", 2);
		currencyExponents.put("0104", 2);
		currencyExponents.put("0116", 2);
		currencyExponents.put("0124", 2);
		currencyExponents.put("0132", 2);
		currencyExponents.put("0136", 2);
		currencyExponents.put("0144", 2);
		currencyExponents.put("0156", 2);
		currencyExponents.put("0170", 2);
		currencyExponents.put("0188", 2);
		currencyExponents.put("0191", 2);
		currencyExponents.put("0192", 2);
		currencyExponents.put("0203", 2);
		currencyExponents.put("0208", 2);
		currencyExponents.put("0214", 2);
		currencyExponents.put("0222", 2);
		currencyExponents.put("0230", 2);
		currencyExponents.put("0232", 2);
		currencyExponents.put("0238", 2);
		currencyExponents.put("0242", 2);
		currencyExponents.put("0270", 2);
		currencyExponents.put("0292", 2);
		currencyExponents.put("0320", 2);
		currencyExponents.put("0328", 2);
		currencyExponents.put("0332", 2);
		currencyExponents.put("0340", 2);
		currencyExponents.put("0344", 2);
		currencyExponents.put("0348", 2);
		currencyExponents.put("0356", 2);
		currencyExponents.put("0360", 2);
		currencyExponents.put("0364", 2);
		currencyExponents.put("0376", 2);
		currencyExponents.put("0388", 2);
		currencyExponents.put("0398", 2);
		currencyExponents.put("0404", 2);
		currencyExponents.put("0408", 2);
		currencyExponents.put("0417", 2);
		currencyExponents.put("0418", 2);
		currencyExponents.put("0422", 2);
		currencyExponents.put("0426", 2);
		currencyExponents.put("0428", 2);
		currencyExponents.put("0430", 2);
		currencyExponents.put("0440", 2);
		currencyExponents.put("0446", 2);
		currencyExponents.put("0454", 2);
		currencyExponents.put("0458", 2);
		currencyExponents.put("0462", 2);
		currencyExponents.put("0478", 2);
		currencyExponents.put("0480", 2);
		currencyExponents.put("0484", 2);
		currencyExponents.put("0496", 2);
		currencyExponents.put("0498", 2);
		currencyExponents.put("0504", 2);
		currencyExponents.put("0516", 2);
		currencyExponents.put("0524", 2);
		currencyExponents.put("0532", 2);
		currencyExponents.put("0533", 2);
		currencyExponents.put("0554", 2);
		currencyExponents.put("0558", 2);
		currencyExponents.put("0566", 2);
		currencyExponents.put("0578", 2);
		currencyExponents.put("0586", 2);
		currencyExponents.put("0590", 2);
		currencyExponents.put("0598", 2);
		currencyExponents.put("0604", 2);
		currencyExponents.put("0608", 2);
		currencyExponents.put("0634", 2);
		currencyExponents.put("0643", 2);
		currencyExponents.put("0654", 2);
		currencyExponents.put("0678", 2);
		currencyExponents.put("0682", 2);
		currencyExponents.put("0690", 2);
		currencyExponents.put("0694", 2);
		currencyExponents.put("0702", 2);
		currencyExponents.put("0706", 2);
		currencyExponents.put("0710", 2);
		currencyExponents.put("0728", 2);
		currencyExponents.put("0748", 2);
		currencyExponents.put("0752", 2);
		currencyExponents.put("0756", 2);
		currencyExponents.put("0760", 2);
		currencyExponents.put("0764", 2);
		currencyExponents.put("0776", 2);
		currencyExponents.put("0780", 2);
		currencyExponents.put("0784", 2);
		currencyExponents.put("0807", 2);
		currencyExponents.put("0818", 2);
		currencyExponents.put("0826", 2);
		currencyExponents.put("0834", 2);
		currencyExponents.put("0840", 2);
		currencyExponents.put("0858", 2);
		currencyExponents.put("0860", 2);
		currencyExponents.put("0882", 2);
		currencyExponents.put("0886", 2);
		currencyExponents.put("0901", 2);
		currencyExponents.put("0931", 2);
		currencyExponents.put("0932", 2);
		currencyExponents.put("0934", 2);
		currencyExponents.put("0936", 2);
		currencyExponents.put("0937", 2);
		currencyExponents.put("0938", 2);
		currencyExponents.put("0941", 2);
		currencyExponents.put("0943", 2);
		currencyExponents.put("0944", 2);
		currencyExponents.put("0946", 2);
		currencyExponents.put("0947", 2);
		currencyExponents.put("0948", 2);
		currencyExponents.put("0949", 2);
		currencyExponents.put("0951", 2);
		currencyExponents.put("0967", 2);
		currencyExponents.put("0968", 2);
		currencyExponents.put("0969", 2);
		currencyExponents.put("0970", 2);
		currencyExponents.put("0971", 2);
		currencyExponents.put("0972", 2);
		currencyExponents.put("0973", 2);
		currencyExponents.put("0975", 2);
		currencyExponents.put("0976", 2);
		currencyExponents.put("0977", 2);
		currencyExponents.put("0978", 2);
		currencyExponents.put("0979", 2);
		currencyExponents.put("0980", 2);
		currencyExponents.put("0981", 2);
		currencyExponents.put("0984", 2);
		currencyExponents.put("0985", 2);
		currencyExponents.put("0986", 2);
		currencyExponents.put("0997", 2);
		currencyExponents.put("0998", 2);
		// Codes from here on use three decimal places, which leaves nine integer digits within the
		// twelve-digit amount field.
		currencyExponents.put("0048", 3);
		currencyExponents.put("0368", 3);
		currencyExponents.put("0400", 3);
		currencyExponents.put("0414", 3);
		currencyExponents.put("0434", 3);
		currencyExponents.put("0512", 3);
		currencyExponents.put("0788", 3);
	}

	/**
	 * Set to true by handleResponse when a response has status -16 or -14. It is cleared whenever
	 * a CommandPacket is sent and at the start of every handleResponse call, so it only reflects
	 * the latest response.
	 */
	protected static boolean abortFlag = false;

	/**
	 * Handler() with no arguments binds to the Looper of the thread that initializes this class.
	 * Every listener callback therefore runs on that thread, and the class must first be loaded on
	 * a thread that has a Looper.
	 */
	static Handler mainHandler = new Handler();

	/**
	 * Used by the Bluetooth LE start and stop methods to query the package manager for the BLE
	 * feature.
	 */
	static Context context;

	/**
	 * When transactionMode is true, the public methods hand their work to this object without a
	 * null check. It must therefore be non-null whenever that flag is set. resetCardProcessor
	 * clears it.
	 */
	protected static com.bbpos.controller3.CardProcessor cardProcessor;

	/**
	 * Switches the public methods between delegating to cardProcessor and building reader commands
	 * directly. disconnect and resetAudio reset it to false.
	 */
	protected static boolean transactionMode = false;

	protected static DeviceController instance;

	/**
	 * Replaced on every getInstance call, so callbacks still waiting on mainHandler read whichever
	 * listener is current when they run.
	 */
	protected static ReaderListener listener;

	/**
	 * startTransaction, startEmvProcess, checkCard, sendEncryptedData and sendNextChunk reset it
	 * before sending. onPacketReceived compares its expected command id with each incoming packet.
	 */
	private static ResponseParser commandSender;

	static BluetoothLink bluetoothLink;

	protected static byte[] sessionKey;

	/**
	 * Cleared each time sendPacket sends a CommandPacket.
	 */
	private static boolean retryPending = false;

	/**
	 * Stays at -1 until notifyBatchList records the size of the last list it reported.
	 */
	private static int batchCount = -1;

	/**
	 * Set by startPendingTransaction when no transaction type is stored yet. The next successful
	 * startTransaction then sends the amount at once instead of starting a new transaction
	 * command.
	 */
	private static boolean waitingForAmount = false;

	/**
	 * Validated decimal strings that use '.' as the separator, written only by startTransaction.
	 * resetTransactionState sets both back to "0" after each send.
	 */
	private static String amount = "0", cashbackAmount = "0";

	/**
	 * Always four characters once startTransaction stores it. It is "" after a reset, which makes
	 * sendAmount fall back to an exponent of 2.
	 */
	private static String currencyCode = "";

	/**
	 * null means no amount is waiting; startPendingTransaction uses this to decide whether to send
	 * at once or ask the listener.
	 */
	private static TransactionType transactionType = null;

	/**
	 * Up to three characters, or null. sendAmount appends them only when currencyCharsEnabled is
	 * also true.
	 */
	private static CurrencyCharacter[] currencyCharacters = null;

	protected static boolean currencyCharsEnabled = false;

	private static byte[] pendingBytes = null;

	private static int cachedIndex = -1, cachedFlag = -1;

	/**
	 * Exactly one link type is active at a time. It stays NONE until a start method succeeds in
	 * claiming a link, and disconnect resets it.
	 */
	private static ConnectionType mode;

	/**
	 * Writes the context, listener, parser and link into static fields, so running it again would
	 * replace the shared state. HexUtils and the two collaborators receive this instance so they
	 * can call back into it.
	 */
	private DeviceController(Context context, ReaderListener listener) {
		DeviceController.context = context;
		DeviceController.listener = listener;
		DebugLog.init();
		HexUtils.controller = this;
		commandSender = new ResponseParser(this);
		bluetoothLink = new BluetoothLink(context, this);
		mode = ConnectionType.NONE;
	}

	/**
	 * A null listener always throws, even when the instance already exists. The context is checked
	 * and stored only on the first call. Later calls only swap the listener and keep the original
	 * context.
	 */
	public static DeviceController getInstance(Context context, ReaderListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("WisePadControllerListener cannot be null");
		}
		if (instance == null) {
			if (context == null) {
				throw new IllegalArgumentException("Context cannot be null");
			}
			instance = new DeviceController(context, listener);
		} else {
			DeviceController.listener = listener;
		}
		return instance;
	}

	/**
	 * The processor is cleared before the callback is posted, so the listener already sees a null
	 * processor when onResetCardProcessor runs.
	 */
	protected final void resetCardProcessor() {
		cardProcessor = null;

		mainHandler.post(new Runnable() {
			public void run() {
				listener.onResetCardProcessor();
			}
		});
	}

	/**
	 * Sends a bare response packet with status 0x00 for the given command value.
	 */
	protected final void sendByteCommand(byte value) {
		sendPacket(new ResponsePacket(value, (byte) 0x00));
	}

	/**
	 * Sends a response packet with status -14, the same status that handleResponse treats as an
	 * abort.
	 */
	protected final void sendAbortResponse(byte value) {
		sendPacket(new ResponsePacket(value, (byte) -14));
	}

	/**
	 * Delivers a reversal index to the listener on the handler thread.
	 */
	protected final void notifyIntResult(final int value) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnReversalIndex(value);
			}
		});
	}

	protected final void notifyIntBoolResult(final int value,
			final boolean noFurtherReason) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnIssuerProcedureIndex(value, noFurtherReason);
			}
		});
	}

	/**
	 * Posts the device as a selection to the listener. handleResponse uses this for command 80 on
	 * a Bluetooth 2 link.
	 */
	protected final void notifyDeviceFound(final BluetoothDevice device) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onSelectBluetoothDevice(device);
			}
		});
	}

	/**
	 * Starts a Bluetooth 2 connection over the given socket.
	 */
	public final void startBluetoothClassic(final BluetoothDevice device, BluetoothSocket socket) {
		// The mode is claimed before connect runs, so a second call made while connecting reports
		// BTV2_ALREADY_STARTED rather than opening another link. Any other active mode reports
		// INVALID_FUNCTION_IN_CURRENT_MODE.
		if (mode == ConnectionType.NONE) {
			mode = ConnectionType.BLUETOOTH_2;
			bluetoothLink.connect(device, socket);
		} else if(mode == ConnectionType.AUDIO){
			notifyCommandError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE);
		} else if (mode == ConnectionType.BLUETOOTH_2) {
			notifyCommandError(ErrorCode.BTV2_ALREADY_STARTED);
		} else if (mode == ConnectionType.BLUETOOTH_4) {
			notifyCommandError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE);
		} else if(mode == ConnectionType.SERIAL){
			notifyCommandError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE);
		}
	}

	/**
	 * Starts a Bluetooth LE link on the given GATT characteristic, with the same mode checks as
	 * the classic start.
	 */
	public final void startBluetoothLe(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
			com.bbpos.controller3.LeCallback callback, Object tag) {
		if (mode == ConnectionType.NONE) {
			// BLE needs API level 18 or higher and the system feature. When either is missing the
			// mode stays NONE and BTV4_NOT_SUPPORTED is reported.
			if (Build.VERSION.SDK_INT >= 18 && context.getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_BLUETOOTH_LE)) {
				mode = ConnectionType.BLUETOOTH_4;
				bluetoothLink.connectLe(gatt, characteristic, callback, tag);
			} else {
				notifyCommandError(ErrorCode.BTV4_NOT_SUPPORTED);
			}
		} else if(mode == ConnectionType.AUDIO){
			notifyCommandError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE);
		} else if (mode == ConnectionType.BLUETOOTH_2) {
			notifyCommandError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE);
		} else if (mode == ConnectionType.BLUETOOTH_4) {
			notifyCommandError(ErrorCode.BTV4_ALREADY_STARTED);
		} else if(mode == ConnectionType.SERIAL){
			notifyCommandError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE);
		}
	}

	/**
	 * Lets the link classes set the active connection type. getMode and getConnectionMode both
	 * return the same value.
	 */
	protected static void setMode(ConnectionType mode) {
		DeviceController.mode = mode;
	}

	protected static ConnectionType getMode(){
		return mode;
	}

	public static ConnectionType getConnectionMode() {
		return mode;
	}

	/**
	 * Delegates to TlvParser and returns its table of decoded tags.
	 */
	public static Hashtable<String, String> decodeTlv(String tlv) {
		return TlvParser.decode(tlv);
	}

	// drops the pending outgoing command when the received packet does not answer it
	protected static void onPacketReceived(CommandPacket packet) {
		// A pending command is dropped when the packet answers a different command id, or when the
		// status is 0. In every case the packet is then handed to the parser. A serial link has
		// nothing cleared here.
		if (commandSender.getExpectedCommandId() != packet.getCommandId() || packet.getStatus() == 0) {
			if (mode == ConnectionType.AUDIO) {
				AudioSender.clearPending();
			} else if (mode == ConnectionType.BLUETOOTH_2 || mode == ConnectionType.BLUETOOTH_4) {
				bluetoothLink.cancelPending();
			}
		}
		commandSender.parse(packet);
	}

	/**
	 * Reports the card read mode detected by the reader.
	 */
	protected final void notifyCheckCardMode(final CardReadMode cardReadMode) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnCheckCardMode(cardReadMode);
			}
		});
	}

	/**
	 * Same as notifyCardErrorData with no decoded data.
	 */
	protected final void notifyCardError(final CardReadResult result) {
		notifyCardErrorData(result, null);
	}

	protected final void notifyCardErrorString(final CardReadResult result, final String description) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnCheckCardResult(result, description);
			}
		});
	}

	protected final void notifyCardErrorData(final CardReadResult result, final Hashtable<String, String> decodeData)
	{
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnCheckCardResult(result, decodeData);
			}
		});
	}

	protected final void notifyDisplayMessage(final DisplayMessage message) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onRequestDisplay(message);
			}
		});
	}

	/**
	 * Used throughout for every validation and link error. The error is posted, not thrown, so
	 * callers that report one still return normally.
	 */
	protected final void notifyCommandError(final ErrorCode errorCode) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnError(errorCode);
			}
		});
	}

	protected final void notifyPinEntered(final PinEntryStatus pinEntryStatus, final String additionalInfo) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnDevicePinLength(pinEntryStatus, additionalInfo);
			}
		});
	}

	protected final void notifyPinResult(final PinVerifyResult result, final Hashtable<String, String> decodeData) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnPinResult(result, decodeData);
			}
		});
	}

	protected final void notifyPrintResult(final PrintResult result) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnPrintResult(result);
			}
		});
	}
	/**
	 * Reports the result with an empty value string through onEnableInputAmount.
	 */
	protected final void notifyCommandResult(final CommandResult result) {
		notifyCommandResultData(result, "");
	}

	protected final void notifyCommandResultData(final CommandResult result, final String value) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onEnableInputAmount(result, value);
			}
		});
	}
	/**
	 * Reports the EMV card data result with a null dump.
	 */
	protected final void notifyTlvResult(final TlvResult result) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnEmvCardDataResult(result, null);
			}
		});
	}

	protected final void notifyTlvResultData(final TlvResult result, final String dumpResult) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnEmvCardDataResult(result, dumpResult);
			}
		});
	}

	protected final void notifyTransactionResult(final TransactionResult result, final Hashtable<String, String> decodeData)
	 {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnEmvTransactionResult(result, decodeData);
			}

		});
	}

	/**
	 * Settles a response by its status. Abort statuses uncache the pending command. -15 answers
	 * only the cached command. -13, -11, -10 and all other statuses except -12 acknowledge the
	 * response on the active link. Commands 126 and 92 are reported through onReturnFormatID and
	 * onReturnCardMode.
	 */
	protected final void handleResponse(ResponsePacket response) {
		int sw = response.getStatus();
		// Cleared first, so the flag describes only this response.
		abortFlag = false;
		// For an abort, the pending command is uncached without an acknowledgement or any listener
		// callback.
		if (sw == -16 || sw == -14)
		{
			abortFlag = true;

			if(mode == ConnectionType.AUDIO){
				// The returned id is not used.
				response.getCommandId();
				AudioSender.unCache();
			}else if(mode == ConnectionType.BLUETOOTH_2 || mode == ConnectionType.BLUETOOTH_4){
				bluetoothLink.unCache();
			}

		} else if (sw == -15){
			if (mode == ConnectionType.AUDIO) {
				if(AudioSender.cachedID() == response.getCommandId()){
					// Commands 126 and 92 are reported as false results. Any other command is
					// reported as CMD_NOT_AVAILABLE.
					if (response.getCommandId() == 126) {
						notifyBoolResult(false);
					} else if (response.getCommandId() == 92) {
						notifyCardMode(false);
					} else {
						notifyCommandError(ErrorCode.CMD_NOT_AVAILABLE);
					}
					AudioSender.ack(response);
				}
			} else if (mode == ConnectionType.BLUETOOTH_2 || mode == ConnectionType.BLUETOOTH_4) {
				if (bluetoothLink.cachedID() == response.getCommandId()) {
					if (response.getCommandId() == 126) {
						notifyBoolResult(false);
					} else if (response.getCommandId() == 92) {
						notifyCardMode(false);
					} else if (response.getCommandId() == 80) {
						if(mode == ConnectionType.BLUETOOTH_2) {
							notifyDeviceFound(BluetoothLink.connectedDevice);
						} else if(mode == ConnectionType.BLUETOOTH_4) {
							notifyBluetoothLeReady();
						}
					} else {
						notifyCommandError(ErrorCode.CMD_NOT_AVAILABLE);
					}
					bluetoothLink.ack(response);
				}
			}
		} else if (sw == -13) {
			// The timeout is reported and acknowledged whatever command is cached.
			notifyCommandError(ErrorCode.TIMEOUT);
			if (mode == ConnectionType.AUDIO) {
				AudioSender.ack(response);
			} else if (mode == ConnectionType.BLUETOOTH_2 || mode == ConnectionType.BLUETOOTH_4) {
				bluetoothLink.ack(response);
			}
		} else if (sw == -12){
			// no action for this status
		} else if (sw == -11) {
			// The command succeeded but the battery is low. The true result is reported first,
			// then BatteryLevel.LOW.
			if (response.getCommandId() == 126) {
				notifyBoolResult(true);
			} else if (response.getCommandId() == 92) {
				notifyCardMode(true);
			}
			notifyBatteryLevel(BatteryLevel.LOW);
			if (mode == ConnectionType.AUDIO) {
				AudioSender.ack(response);
			} else if (mode == ConnectionType.BLUETOOTH_2 || mode == ConnectionType.BLUETOOTH_4) {
				bluetoothLink.ack(response);
			}
		} else if (sw == -10) {
			// Unlike -11, no result is reported for commands 126 or 92, only the battery warning.
			notifyBatteryLevel(BatteryLevel.CRITICALLY_LOW);
			if (mode == ConnectionType.AUDIO) {
				AudioSender.ack(response);
			} else if (mode == ConnectionType.BLUETOOTH_2 || mode == ConnectionType.BLUETOOTH_4) {
				bluetoothLink.ack(response);
			}
		} else {
			// Any other status counts as success. For example, a status 0 response to command 92
			// posts onReturnCardMode(true) and is then acknowledged.
			if (response.getCommandId() == 126) {
				notifyBoolResult(true);
			} else if (response.getCommandId() == 92) {
				notifyCardMode(true);
			}
			if (mode == ConnectionType.AUDIO) {
				AudioSender.ack(response);
			} else if (mode == ConnectionType.BLUETOOTH_2 || mode == ConnectionType.BLUETOOTH_4) {
				bluetoothLink.ack(response);
			}
		}
	}

	protected final void notifyBatchData(final String batchData) {
		// Logs the data before posting it to the listener.
		DebugLog.log("onReturnBatchData: " + batchData);
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnBatchData(batchData);
			}
		});
	}

	protected final void notifyBatchList(final ArrayList<String> eventList) {
		// The size is recorded on the caller's thread before the post, and eventList must be
		// non-null. The same list object is later handed to the listener.
		batchCount = eventList.size();
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnBatchList(eventList);
			}
		});
	}

	protected final void notifyTable(final Hashtable<String, String> tlv) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnEmvReport(tlv);
			}
		});
	}

	/**
	 * Reported through onReturnFormatID. handleResponse uses it for command 126.
	 */
	protected final void notifyBoolResult(final boolean value) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnFormatID(value);
			}
		});
	}

	/**
	 * Reports a payment procedure result together with its data string.
	 */
	protected final void notifyBoolString(final boolean value, final String data) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnPaymentProcedureResult(value, data);
			}
		});
	}
	protected final void notifyBoolTable(final boolean value, final Hashtable<String, String> decodeData) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnIssuerProcedureResult(value, decodeData);
			}
		});
	}

	protected final void notifyStringArray(final String[] idList) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnKsnList(idList);
			}
		});
	}

	protected final void notifyBatteryLevel(final BatteryLevel batteryLevel) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReceiveBatteryLevel(batteryLevel);
			}
		});
	}

	/**
	 * Returns false when the link refuses the packet, and callers then report DEVICE_BUSY. With no
	 * audio or Bluetooth link, including serial mode, the error is reported here and true is
	 * returned so callers add no second error.
	 */
	protected final boolean sendPacket(Packet command) {
		// Only outgoing commands clear the retry and abort flags. Response packets leave them as
		// they are.
		if (command instanceof CommandPacket) {
			retryPending = false;
			abortFlag = false;
		}
		if (mode == ConnectionType.AUDIO) {
			return AudioSender.trySend(command);
		} else if (mode == ConnectionType.BLUETOOTH_2 || mode == ConnectionType.BLUETOOTH_4) {
			return bluetoothLink.enqueue(command);
		} else {
			notifyCommandError(ErrorCode.COMM_LINK_UNINITIALIZED);
			return true;
		}
	}

	/**
	 * Checks and stores the amount, cashback, currency and type. It then either sends the amount
	 * at once, when the reader is already waiting, or starts a transaction with command 124. It
	 * returns false on invalid input and true otherwise, including when a busy or no-device error
	 * is posted.
	 */
	public final boolean startTransaction(String amount, String cashbackAmount,
			String currencyCode, TransactionType transactionType, CurrencyCharacter[] currencyChars) {
		// In transactionMode the raw strings go to the processor unchecked. Only the type is
		// converted, and the processor's result is returned.
		if(transactionMode){
			Hashtable<String, Object> params = new Hashtable<String, Object>();
			params.put("amount", amount);
			params.put("cashbackAmount", cashbackAmount);
			params.put("currencyCode", currencyCode);
			com.bbpos.controller2.TransactionType transTypeByte = ByteUtils.toEmvTransactionType(transactionType);
			if(transTypeByte==null){
				notifyCommandError(ErrorCode.INPUT_INVALID);
				return false;
			}
			params.put("transactionType", transTypeByte);
			if(currencyChars!=null)
				params.put("currencyCharacters",ByteUtils.toEmvCurrencyCharacters(currencyChars));
			return cardProcessor.setAmount(params);
		}

		// A disconnected audio reader is reported through onNoDeviceDetected, and true is still
		// returned.
		if (mode == ConnectionType.AUDIO) {
			if (!AudioLink.connected) {
				notifyNoDevice();
				return true;
			}
		}
		if (amount == null || amount.equals(""))
			amount = "0";
		if (cashbackAmount == null || cashbackAmount.equals(""))
			cashbackAmount = "0";
		// Accepts a comma as the decimal separator, so "12,50" becomes "12.50" before the pattern
		// checks.
		amount = amount.replaceAll(",", ".");
		cashbackAmount = cashbackAmount.replaceAll(",", ".");

		while(currencyCode.length()<4)currencyCode = "0"+currencyCode;
		try{
			if(HexUtils.hexToBytes(currencyCode).length!=2){
				notifyCommandError(ErrorCode.INPUT_INVALID);
				return false;
			}
		} catch(Exception e){
			notifyCommandError(ErrorCode.INPUT_INVALID);
			return false;
		}
		if (transactionType == null) {
			notifyCommandError(ErrorCode.INPUT_INVALID);
			return false;
		}
		// A code that passes the hex check but is missing from currencyExponents, such as one
		// containing letters, is still rejected here.
		if (!currencyExponents.containsKey(currencyCode)) {
			notifyCommandError(ErrorCode.INPUT_INVALID);
			return false;
		} else {
			int exp = currencyExponents.get(currencyCode);
			// A null array is allowed. A non-null array must hold one to three characters.
			if(currencyChars != null)
			if (currencyChars.length <= 0 || currencyChars.length > 3) {
				notifyCommandError(ErrorCode.INPUT_INVALID);
				return false;
			}
			if(exp>0){
				// Limits the total to twelve digits. For exponent 2 the pattern is
				// \d{1,10}(\.\d{1,2})?, so "1234.5" passes while "1.234" and ".5" fail with
				// INPUT_INVALID_FORMAT.
				String total = "\\d{1,"+(12-exp)+"}(\\.\\d{1,"+exp+"})?";
				if (!Pattern.matches(total, amount)) {
					notifyCommandError(ErrorCode.INPUT_INVALID_FORMAT);
					return false;
				}
				// The parsed values serve only the sign and zero checks below. The stored amounts
				// stay text.
				double amountDecimalNumber = Double.parseDouble(amount);
				if (!Pattern.matches(total, cashbackAmount)) {
					notifyCommandError(ErrorCode.INPUT_INVALID_FORMAT);
					return false;
				}
				double cashbackDecimalNumber = Double.parseDouble(cashbackAmount);
				// Purchase-like types need a positive amount and no cashback. CASHBACK needs a
				// positive cashback. INQUIRY and any other type skip both checks.
				if (transactionType == TransactionType.GOODS						||
					transactionType == TransactionType.SERVICES ||
					transactionType == TransactionType.TRANSFER ||
					transactionType == TransactionType.PAYMENT  ||
					transactionType == TransactionType.REFUND
				) {
					if (amountDecimalNumber <= 0) {
						notifyCommandError(ErrorCode.INPUT_INVALID);
						return false;
					} else if (cashbackDecimalNumber > 0) {
						notifyCommandError(ErrorCode.CASHBACK_NOT_SUPPORTED);
						return false;
					}
				} else if (transactionType == TransactionType.CASHBACK) {
					if (cashbackDecimalNumber <= 0) {
						notifyCommandError(ErrorCode.INPUT_INVALID);
						return false;
					}
				}
				// Normalizes zero values, so "0.00" is stored as "0".
				if (amountDecimalNumber == 0) {
					amount = "0";
				}
				if (cashbackDecimalNumber == 0) {
					cashbackAmount = "0";
				}

			} else {

				// With no decimals only plain digits are allowed, so "10.5" fails with
				// INPUT_INVALID_FORMAT.
				if (!Pattern.matches("\\d{1,12}", amount)) {
					notifyCommandError(ErrorCode.INPUT_INVALID_FORMAT);
					return false;
				}
				double amountDecimalNumber = Double.parseDouble(amount);
				if (!Pattern.matches("\\d{1,12}", cashbackAmount)) {
					notifyCommandError(ErrorCode.INPUT_INVALID_FORMAT);
					return false;
				}
				double cashbackDecimalNumber = Double.parseDouble(cashbackAmount);

				if (transactionType == TransactionType.GOODS
						|| transactionType == TransactionType.SERVICES
						|| transactionType == TransactionType.TRANSFER
						|| transactionType == TransactionType.PAYMENT 
						|| transactionType == TransactionType.REFUND
					){
					if (amountDecimalNumber <= 0) {
						notifyCommandError(ErrorCode.INPUT_INVALID);
						return false;
					} else if (cashbackDecimalNumber > 0) {
						notifyCommandError(ErrorCode.CASHBACK_NOT_SUPPORTED);
						return false;
					}
				} else if (transactionType == TransactionType.CASHBACK) {
					if (cashbackDecimalNumber <= 0) {
						notifyCommandError(ErrorCode.INPUT_INVALID);
						return false;
					}
				}
				if (amountDecimalNumber == 0) {
					amount = "0";
				}
				if (cashbackDecimalNumber == 0) {
					cashbackAmount = "0";
				}
			}
			// Stores the checked values for sendAmount, which may run now or after the reader asks
			// for them.
			DeviceController.amount = amount;
			DeviceController.cashbackAmount = cashbackAmount;
			DeviceController.currencyCode = currencyCode;
			DeviceController.transactionType = transactionType;
			currencyCharacters = currencyChars;
			// If the reader already asked for an amount, it is sent now. Otherwise the parser is
			// reset and command 124 starts a transaction carrying the phone's modeCode.
			if (waitingForAmount) {
				sendAmount();
			} else {

				commandSender.reset();
				if (!sendPacket(new CommandPacket((byte) 124, new byte[] { modeCode })))
					notifyCommandError(ErrorCode.DEVICE_BUSY);
			}
			return true;
		}
	}

	/**
	 * Builds the command 0x04 payload from the stored values. It holds a six-byte amount, a
	 * six-byte cashback, the two-byte currency code and one type byte, with an optional
	 * currency-character trailer. It then clears the stored state.
	 */
	private void sendAmount() {
		String amount = DeviceController.amount;
		String cashbackAmount = DeviceController.cashbackAmount;
		String currencyCode = DeviceController.currencyCode;
		TransactionType transactionType = DeviceController.transactionType;

		// Falls back to two decimals when the code is not in the table, including the "" left by a
		// reset.
		int exp = 2;
		if (currencyExponents.containsKey(currencyCode)) {
			exp = currencyExponents.get(currencyCode);
		}
		// Splits off the integer part, pads it to 12 - exp digits and right-pads the fraction to
		// exp digits. For "12.5" with exp 2 this gives "0000000012" + "50" = "000000001250", which
		// hexToBytes packs two digits per byte into six bytes.
		String aStr = amount, bStr = "";
		if (amount.indexOf(".") != -1) {
			aStr = amount.substring(0, amount.indexOf("."));
			bStr = amount.substring(amount.indexOf(".") + 1);
		}
		while (aStr.length() < 12 - exp)
			aStr = "0" + aStr;
		while (bStr.length() < exp)
			bStr = bStr + "0";
		byte[] amountValue = HexUtils.hexToBytes(aStr + bStr);
		aStr = cashbackAmount;
		bStr = "";
		if (cashbackAmount.indexOf(".") != -1) {
			aStr = cashbackAmount.substring(0, cashbackAmount.indexOf("."));
			bStr = cashbackAmount.substring(cashbackAmount.indexOf(".") + 1);
		}
		while (aStr.length() < 12 - exp)
			aStr = "0" + aStr;
		while (bStr.length() < exp)
			bStr = bStr + "0";
		byte[] cashbackAmountValue = HexUtils.hexToBytes(aStr + bStr);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] currencyCodeValue = HexUtils.hexToBytes(currencyCode);
		// The three amount fields have the same layout for every type. Only the final type byte
		// differs.
		if (transactionType == TransactionType.GOODS) {

			baos.write(amountValue, 0, amountValue.length);
			baos.write(cashbackAmountValue, 0, cashbackAmountValue.length);
			baos.write(currencyCodeValue, 0, currencyCodeValue.length);
			baos.write(0x04);
		} else if (transactionType == TransactionType.SERVICES) {

			baos.write(amountValue, 0, amountValue.length);
			baos.write(cashbackAmountValue, 0, cashbackAmountValue.length);
			baos.write(currencyCodeValue, 0, currencyCodeValue.length);
			baos.write(0x08);
		} else if (transactionType == TransactionType.CASHBACK) {

			baos.write(amountValue, 0, amountValue.length);
			baos.write(cashbackAmountValue, 0, cashbackAmountValue.length);
			baos.write(currencyCodeValue, 0, currencyCodeValue.length);
			baos.write(0x02);
		} else if (transactionType == TransactionType.INQUIRY) {

			// An inquiry sends zero amount and cashback fields whatever was stored.
			baos.write(new byte[6], 0, 6);
			baos.write(new byte[6], 0, 6);
			baos.write(currencyCodeValue, 0, currencyCodeValue.length);
			baos.write(0x06);
		} else if (transactionType == TransactionType.TRANSFER) {

			baos.write(amountValue, 0, amountValue.length);
			baos.write(cashbackAmountValue, 0, cashbackAmountValue.length);
			baos.write(currencyCodeValue, 0, currencyCodeValue.length);
			baos.write(0x10);
		} else if (transactionType == TransactionType.PAYMENT) {

			baos.write(amountValue, 0, amountValue.length);
			baos.write(cashbackAmountValue, 0, cashbackAmountValue.length);
			baos.write(currencyCodeValue, 0, currencyCodeValue.length);
			baos.write(0x12);
		} else if (transactionType == TransactionType.REFUND) {

			baos.write(amountValue, 0, amountValue.length);
			baos.write(cashbackAmountValue, 0, cashbackAmountValue.length);
			baos.write(currencyCodeValue, 0, currencyCodeValue.length);
			baos.write(0x14);
		}
		// When enabled and characters were given, this appends the exponent, the character count
		// and then each character's code bytes from CurrencyCharacterCodes.
		if(currencyCharsEnabled){
		if(currencyCharacters!=null){
			baos.write((byte) exp);

			baos.write((byte)currencyCharacters.length);
			for(int i = 0; i<currencyCharacters.length; i++){

				byte[] cur = CurrencyCharacterCodes.codes.get(currencyCharacters[i]);
				baos.write(cur, 0, cur.length);
			}
		}
		}
		if (!sendPacket(new CommandPacket((byte) 0x04, baos.toByteArray())))
			notifyCommandError(ErrorCode.DEVICE_BUSY);
		// The state is cleared even when the send was refused, so a busy reader needs a fresh
		// startTransaction.
		waitingForAmount = false;
		resetTransactionState();
	}

	protected final void notifyReversalData(final String pendingEvents) {
		DebugLog.log("onReturnReversalData: " + pendingEvents);
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnReversalData(pendingEvents);
			}
		});
	}

	protected final void notifyReversalTable(final Hashtable<Integer, String> pendingEvents) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnEmvReversal(pendingEvents);
			}
		});
	}

	protected final void notifyFlag(final boolean ICC_on) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnICCCardStatus(ICC_on);
			}
		});
	}

	/**
	 * The data argument is not passed on. legacyCallbacks alone decides which status callback
	 * receives the flag.
	 */
	protected final void notifyBoolStringLegacy(final boolean value,
			final String data) {
		if(!legacyCallbacks){
			mainHandler.post(new Runnable() {
				public void run() {
					listener.onReturnSetEmvTagsStatus(value);
				}
			});
		}else{
			mainHandler.post(new Runnable() {
				public void run() {
					listener.onReturnSetAIDStatus(value);
				}
			});
		}
	}

	protected final void notifyReversalArray(final String[] array) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnReversalList(array);
			}
		});
	}

	protected final void notifyOnlineResult(final String tlv) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnOnlineResult(tlv);
			}
		});
	}

	protected final void notifyOnlineTable(final Hashtable<String, String> tlv) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnOnlineProcessData(tlv);
			}
		});
	}

	protected final void notifyEnable(final boolean active) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReceiveEnableTrack(active);
			}
		});
	}

	private void notifyNoDevice() {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onNoDeviceDetected();
			}
		});
	}

	/**
	 * A missing audio reader is reported as no device rather than as an unknown error.
	 */
	protected final void notifyUnknown() {
		if (mode == ConnectionType.AUDIO && !AudioLink.connected) {
			notifyNoDevice();
		} else {
			notifyCommandError(ErrorCode.UNKNOWN);
		}
	}

	protected final void notifyAlert(final String alert) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnAlert(alert);
			}
		});
	}

	protected final void notifyCardMode(final boolean value) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnCardMode(value);
			}
		});
	}

	protected final void notifyOnlineProcess(final String tlv) {
		DebugLog.log("onRequestOnlineProcess: " + tlv);
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onRequestOnlineProcess(tlv);
			}
		});
	}

	/**
	 * Sets the mode back to NONE so a start method can claim a link again. It also leaves
	 * transactionMode, clears any pending amount, and then notifies the listener.
	 */
	protected final void disconnect() {
		transactionMode = false;
		mode = ConnectionType.NONE;
		waitingForAmount = false;
		resetTransactionState();
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onDisconnected();
			}
		});
	}

	protected final void notifyInfo(final String deviceInfo) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnDeviceInfo(deviceInfo);
			}
		});
	}

	protected final void notifyBluetoothLeReady() {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onBluetoothLeReady();
			}
		});
	}

	protected final void notifyDataString(final String data) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnCbcMac(data);
			}
		});
	}

	protected final void notifyWait() {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onWaitingReprintOrPrintNext();
			}
		});
	}

	protected final void notifyEvent(final String event) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnEmvCardReadResult(event);
			}
		});
	}

	protected final void notifyIdle() {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onWaitingForCard();
			}
		});
	}

	protected final void notifyFail(final String fail) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnVasData(fail);
			}
		});
	}

	protected final void notifyRefresh() {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReturnPowerOffIccResult(false);
			}
		});
	}

	/**
	 * Sends the hex string as command 18. A null string sends the command with a null payload.
	 */
	public final void sendCardData(final String data) {
		if(transactionMode){
			cardProcessor.sendCardData(data);
			return;
		}
		if (mode == ConnectionType.AUDIO) {
			if(!AudioLink.connected){
				notifyNoDevice();
				return;
			}
		}
		if (data != null) {
			if (!sendPacket(new CommandPacket((byte) 18, HexUtils.hexToBytes(data))))
				notifyCommandError(ErrorCode.DEVICE_BUSY);
 		} else {
			if (!sendPacket(new CommandPacket((byte) 18, null)))
				notifyCommandError(ErrorCode.DEVICE_BUSY);
		}
	}

	/**
	 * Sends the amount if startTransaction already stored one. Otherwise it marks the reader as
	 * waiting and asks the listener for an amount, which the next startTransaction call sends.
	 */
	protected final void startPendingTransaction() {
		if (transactionType != null) {
			sendAmount();
		} else {
			waitingForAmount = true;
			mainHandler.post(new Runnable() {
				public void run() {
					listener.onRequestAmount();
				}
			});
		}
	}

	/**
	 * A null transactionType afterwards means no amount is pending.
	 */
	protected static void resetTransactionState() {
		amount = "0";
		cashbackAmount = "0";
		transactionType = null;
		currencyCode = "";
	}

	// the 12 digits are sent as six bytes, each parsed from a decimal pair
	public final void sendPinData(String pinBytes) {
		if(transactionMode){
			cardProcessor.sendPinData(pinBytes);
			return;
		}
		if (mode == ConnectionType.AUDIO) {
			if(!AudioLink.connected){
				notifyNoDevice();
				return;
			}
		}
		if(pinBytes.length() != 12){
			notifyCommandError(ErrorCode.INPUT_INVALID_FORMAT);
			return;
		}
		byte[] v;
		try{
			v = new byte[pinBytes.length()/2];
			for(int i = 0; i<pinBytes.length()-1; i+=2){
				v[i/2] = (byte)Integer.parseInt(pinBytes.substring(i, i+2));
			}
		} catch (Exception e){
			notifyCommandError(ErrorCode.INPUT_INVALID_FORMAT);
			return;
		}
		// The six bytes go out as command -128.
		if (!sendPacket(new CommandPacket((byte) -128,v)))
			notifyCommandError(ErrorCode.DEVICE_BUSY);
	}

	protected final void notifyClose() {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onRequestTerminalID();
			}
		});
	}

	/**
	 * Picked once per phone model by the static block below. It is sent as the first payload byte
	 * of commands 124, 122 and -122.
	 */
	protected static byte modeCode;
	/**
	 * Picks between the two modeCode values that follow for each list match.
	 */
	private static int blockSize;

	// audio block size and mode byte depend on the phone model
	static {
		// Models in this list get the odd modeCode in each pair below.
		boolean guard = Build.MODEL.equalsIgnoreCase("mb860") ||
				Build.MODEL.equalsIgnoreCase("droid2") ||
				Build.MODEL.equalsIgnoreCase("LG-P920") ||
				Build.MODEL.equalsIgnoreCase("DROIDX") ||
				Build.MODEL.equalsIgnoreCase("MB525") ||
				Build.MODEL.equalsIgnoreCase("ME722") ||
				Build.MODEL.equalsIgnoreCase("MT870") ||
				Build.MODEL.equalsIgnoreCase("XT800") ||
				Build.MODEL.equalsIgnoreCase("XT882") ||
				Build.MODEL.equalsIgnoreCase("ME600") ||
				Build.MODEL.equalsIgnoreCase("HTC T528w") ||
				Build.MODEL.equalsIgnoreCase("milestone") ||
				Build.MODEL.equalsIgnoreCase("MB855") ||
				Build.MODEL.equalsIgnoreCase("DROID RAZR HD") ||
				Build.MODEL.equalsIgnoreCase("MT680") ||
				Build.MODEL.equalsIgnoreCase("GT-P3110") ||
				Build.MODEL.equalsIgnoreCase("XT702") ||
				Build.MODEL.equalsIgnoreCase("ST25i") ||
				Build.MODEL.equalsIgnoreCase("Q10") ||
				Build.MODEL.equalsIgnoreCase("ME525+") ||
				Build.MODEL.equalsIgnoreCase("MB612") ||
				Build.MODEL.equalsIgnoreCase("XT1058") ||
				Build.MODEL.equalsIgnoreCase("DROID Pro") ||
				Build.MODEL.equalsIgnoreCase("DROID X2") ||
				Build.MODEL.equalsIgnoreCase("Motorola Electrify") ||
				Build.MODEL.equalsIgnoreCase("MT620");

		// Checked before isV2c, so a model matching both lists gets the 2000 block size.
		boolean shortBlock = Build.MODEL.equalsIgnoreCase("L39H") ||
				Build.MODEL.equalsIgnoreCase("C6902") ||
				Build.MODEL.equalsIgnoreCase("C6903") || Build.MODEL.equalsIgnoreCase("C6906") ||
				Build.MODEL.equalsIgnoreCase("GT-I8268") ||
				Build.MODEL.equalsIgnoreCase("vivo S3") ||
				Build.MODEL.equalsIgnoreCase("G17") ||
				Build.MODEL.equalsIgnoreCase("GHONG W100") ||
				Build.MODEL.equalsIgnoreCase("Lenovo A65") ||
				Build.MODEL.equalsIgnoreCase("Lenovo A366t") ||
				Build.MODEL.equalsIgnoreCase("Lenovo A520") ||
				Build.MODEL.equalsIgnoreCase("Lenovo A500") ||
				Build.MODEL.equalsIgnoreCase("XT390") || Build.MODEL.equalsIgnoreCase("VS930 4G") ||
				Build.MODEL.equalsIgnoreCase("GT-S6102") ||
				Build.MODEL.equalsIgnoreCase("SCH-R680") ||
				Build.MODEL.equalsIgnoreCase("MT620") ||
				Build.MODEL.equalsIgnoreCase("Huawei-M835") ||
				Build.MODEL.equalsIgnoreCase("VS840 4G") ||
				Build.MODEL.equalsIgnoreCase("LG-LS840") ||
				Build.MODEL.equalsIgnoreCase("LG-P999") ||
				Build.MODEL.equalsIgnoreCase("SCH-I200") ||
				Build.MODEL.equalsIgnoreCase("SGH-T769") ||
				Build.MODEL.equalsIgnoreCase("HUAWEI T8950") ||
				Build.MODEL.equalsIgnoreCase("YUSUN--W 800") ||
				Build.MODEL.equalsIgnoreCase("ZTE-T U830") ||
				Build.MODEL.equalsIgnoreCase("IM-A850K")
		;
		// Matches exact names case-insensitively. The later entries match any model whose
		// upper-cased name contains the given text.
		boolean isV2c = Build.MODEL.equalsIgnoreCase("Lenovo A360") ||
				Build.MODEL.equalsIgnoreCase("Lenovo A690") ||
				Build.MODEL.equalsIgnoreCase("Lenovo A789") ||
				Build.MODEL.equalsIgnoreCase("Lenovo A798T") ||
				Build.MODEL.equalsIgnoreCase("Lenovo S720") || Build.MODEL.equalsIgnoreCase("Lenovo S880") ||
				Build.MODEL.equalsIgnoreCase("Nexus One") ||
				Build.MODEL.equalsIgnoreCase("HTC One X") || Build.MODEL.equalsIgnoreCase("HTC X920e") ||
				Build.MODEL.equalsIgnoreCase("TOOKY T1982") ||
				Build.MODEL.equalsIgnoreCase("TOOKY T85") || Build.MODEL.equalsIgnoreCase("Hyundai H6") ||
				Build.MODEL.equalsIgnoreCase("HUAWEI T8951") || Build.MODEL.equalsIgnoreCase("R801") ||
				Build.MODEL.equalsIgnoreCase("XT800") ||
				Build.MODEL.equalsIgnoreCase("MI 1SC") ||
				Build.MODEL.equalsIgnoreCase("MI-One Plus") ||
				Build.MODEL.equalsIgnoreCase("MI 2") ||
				Build.MODEL.equalsIgnoreCase("MI 2S") ||
				Build.MODEL.equalsIgnoreCase("LG-LS970") ||
				Build.MODEL.equalsIgnoreCase("LG-E975") ||
				Build.MODEL.equalsIgnoreCase("ST25i") ||
				Build.MODEL.equalsIgnoreCase("LT22i") ||
				Build.MODEL.equalsIgnoreCase("K-Touch W619") ||
				Build.MODEL.equalsIgnoreCase("U705T") ||
				Build.MODEL.equalsIgnoreCase("HTC One X+") ||
				Build.MODEL.equalsIgnoreCase("C771") ||
				Build.MODEL.equalsIgnoreCase("ADR6400L") ||
				Build.MODEL.equalsIgnoreCase("VS920 4G") ||
				Build.MODEL.equalsIgnoreCase("LG-E739") ||
				Build.MODEL.equalsIgnoreCase("LG-MS840") ||
				Build.MODEL.equalsIgnoreCase("7260A") ||
				Build.MODEL.equalsIgnoreCase("Lenovo P700i") ||
				Build.MODEL.equalsIgnoreCase("R811") ||
				Build.MODEL.equalsIgnoreCase("GT-I9082i") ||
				Build.MODEL.equalsIgnoreCase("R821T") ||
				Build.MODEL.equalsIgnoreCase("2013022") ||
				Build.MODEL.equalsIgnoreCase("Lenovo A750") ||
				Build.MODEL.equalsIgnoreCase("H30-T00") ||
				Build.MODEL.equalsIgnoreCase("HTC S720t") ||
				Build.MODEL.equalsIgnoreCase("GT-I9082") ||
				Build.MODEL.equalsIgnoreCase("S36h") ||
				Build.MODEL.equalsIgnoreCase("SAMSUNG-SGH-I717") || 
				Build.MODEL.equalsIgnoreCase("SM-N9009") ||
				Build.MODEL.equalsIgnoreCase("SM-N9005") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-I9300") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-I9305") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SHV-E210") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SGH-T999") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SGH-I747") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-R530") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-I535") ||  
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SPH-L710") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-I9308") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-I939") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SGH-N064") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SC-06D") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SGH-N035") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SC-03E") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-J021") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCL21") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-P7500") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-P7510") ||
				Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-I905");

		// Models in neither list get the 7350 default.
		if (shortBlock) {
			blockSize = 2000;
		} else if (isV2c) {
			blockSize = 4000;
		} else {
			blockSize = 7350;
		}
		// A guard model uses the other list's code plus one. For example, "MT620" is in both guard
		// and shortBlock, so it gets block size 2000 and modeCode 3, while a model in no list gets
		// 7350 and 16.
		if (guard) {
			if (blockSize == 2000) {
				modeCode = 3;
			} else if (blockSize == 4000) {
				modeCode = 1;
			} else {
				modeCode = 17;
			}
		} else if (blockSize == 2000) {
			modeCode = 2;
		} else if (blockSize == 4000) {
			modeCode = 0;
		} else {
			modeCode = 16;
		}
	}

	/**
	 * Holds the data being sent in chunks by sendEncryptedData. dataOffset counts chunks, not
	 * bytes, and sendNextChunk multiplies it by the chunk size.
	 */
	static byte[] pendingData;
	static int dataOffset = 0;

	protected static boolean started = false;

	/**
	 * Starts EMV processing from a map of options. In transactionMode the supported keys are
	 * converted or copied into a new map for the processor. Otherwise only emvOption is read and
	 * sent as command -122. A null map throws.
	 */
	public final void startEmvProcess(Hashtable<String, Object> typeAndFlag){
		if(transactionMode){
			Hashtable<String, Object> params = new Hashtable<String, Object>();

			StartMode emvOption = StartMode.START;
			// emvOption may be absent, a StartMode, or one of the strings "", "START" and
			// "START_WITH_FORCE_ONLINE". Anything else is reported as INPUT_INVALID before any
			// processor call.
			if(typeAndFlag.get("emvOption")==null){
				emvOption = StartMode.START;
			}else if(typeAndFlag.get("emvOption") instanceof StartMode){
				emvOption = (StartMode) typeAndFlag.get("emvOption");
			}else if(typeAndFlag.get("emvOption") instanceof String){
				if(typeAndFlag.get("emvOption").equals(""))
					emvOption = StartMode.START;
				else if(typeAndFlag.get("emvOption").equals("START"))
					emvOption = StartMode.START;
				else if(typeAndFlag.get("emvOption").equals("START_WITH_FORCE_ONLINE"))
					emvOption = StartMode.START_WITH_FORCE_ONLINE;
				else{
					notifyCommandError(ErrorCode.INPUT_INVALID);
					return;
				}
			}else{
				notifyCommandError(ErrorCode.INPUT_INVALID);
				return;
			}

			com.bbpos.controller3.EmvOption cardEmvOption = null;
			switch(emvOption){
				case START: cardEmvOption = com.bbpos.controller3.EmvOption.START; break;
				case START_WITH_FORCE_ONLINE: cardEmvOption = com.bbpos.controller3.EmvOption.START_WITH_FORCE_ONLINE; break;
				default:
					notifyCommandError(ErrorCode.INPUT_INVALID);
					return;
			}
			params.put("emvOption",cardEmvOption);

			// These keys are copied unchanged and unchecked. Missing keys are simply left out.
			if(typeAndFlag.containsKey("orderID"))
				params.put("orderID", typeAndFlag.get("orderID"));
			if(typeAndFlag.containsKey("randomNumber"))
				params.put("randomNumber", typeAndFlag.get("randomNumber"));
			if(typeAndFlag.containsKey("checkCardTimeout"))
				params.put("checkCardTimeout", typeAndFlag.get("checkCardTimeout"));
			if(typeAndFlag.containsKey("pinEntryTimeout"))
				params.put("pinEntryTimeout", typeAndFlag.get("pinEntryTimeout"));
			if(typeAndFlag.containsKey("selectApplicationTimeout"))
				params.put("selectApplicationTimeout", typeAndFlag.get("selectApplicationTimeout"));
			if(typeAndFlag.containsKey("setAmountTimeout"))
				params.put("setAmountTimeout", typeAndFlag.get("setAmountTimeout"));
			if(typeAndFlag.containsKey("onlineProcessTimeout"))
				params.put("onlineProcessTimeout", typeAndFlag.get("onlineProcessTimeout"));
			if(typeAndFlag.containsKey("finalConfirmTimeout"))
				params.put("finalConfirmTimeout", typeAndFlag.get("finalConfirmTimeout"));
			if(typeAndFlag.containsKey("amount"))
				params.put("amount", typeAndFlag.get("amount"));
			if(typeAndFlag.containsKey("cashbackAmount"))
				params.put("cashbackAmount", typeAndFlag.get("cashbackAmount"));
			if(typeAndFlag.containsKey("currencyCode"))
				params.put("currencyCode", typeAndFlag.get("currencyCode"));
			if(typeAndFlag.containsKey("currencyCharacters")){
				Object cur = typeAndFlag.get("currencyCharacters");
				// Must be a CurrencyCharacter array, which is converted. Any other value type is
				// rejected.
				if(cur instanceof CurrencyCharacter[]){
					params.put("currencyCharacters", ByteUtils.toEmvCurrencyCharacters((CurrencyCharacter[]) cur));
				}else{
					notifyCommandError(ErrorCode.INPUT_INVALID);
					return;
				}
			}

			if(typeAndFlag.containsKey("encPinKey"))
				params.put("encPinKey", typeAndFlag.get("encPinKey"));
			if(typeAndFlag.containsKey("encDataKey"))
				params.put("encDataKey", typeAndFlag.get("encDataKey"));
			if(typeAndFlag.containsKey("encMacKey"))
				params.put("encMacKey", typeAndFlag.get("encMacKey"));
			if(typeAndFlag.containsKey("transactionType")){
				TransactionType transactionType;
				try{
					// A value of the wrong type throws ClassCastException, which is caught and
					// reported as INPUT_INVALID.
					transactionType = (TransactionType) typeAndFlag.get("transactionType");
				}catch(Exception e){
					notifyCommandError(ErrorCode.INPUT_INVALID);
					return;
				}
				com.bbpos.controller2.TransactionType trans = ByteUtils.toEmvTransactionType(transactionType);
				if(trans==null)
					 {
					notifyCommandError(ErrorCode.INPUT_INVALID);
					return;
				}
				params.put("transactionType",trans);
			}

			if(typeAndFlag.containsKey("terminalTime"))
				params.put("terminalTime", typeAndFlag.get("terminalTime"));
			if(typeAndFlag.containsKey("checkCardMode")){
				CardReadMode aip;
				try{
					aip = (CardReadMode) typeAndFlag.get("checkCardMode");
				}catch(Exception e){
					notifyCommandError(ErrorCode.INPUT_INVALID);
					return;
				}
				com.bbpos.controller3.CheckCardMode trans = null;
				// Only the four listed modes map across. A null or unmapped mode leaves trans null
				// and is rejected.
				if(aip!=null){
					switch(aip){
					case SWIPE_OR_INSERT: 	trans = com.bbpos.controller3.CheckCardMode.SWIPE_OR_INSERT; break;
					case INSERT: 			trans = com.bbpos.controller3.CheckCardMode.INSERT; break;
					case SWIPE:				trans = com.bbpos.controller3.CheckCardMode.SWIPE; break;
					case TAP:				trans = com.bbpos.controller3.CheckCardMode.TAP; break;
					}
				}
				if(trans==null)
					 {
					notifyCommandError(ErrorCode.INPUT_INVALID);
					return;
				}
				params.put("checkCardMode",trans);
			}else{
				// When no card mode is given, insert-only is used.
				params.put("checkCardMode",com.bbpos.controller3.CheckCardMode.INSERT);
			}
			cardProcessor.startEmv(params);
			return;
		}
		if (mode == ConnectionType.AUDIO) {
			if(!AudioLink.connected){
				notifyNoDevice();
				return;
			}
		}
		// The parser is reset before emvOption is checked, so it is reset even when the input
		// turns out to be invalid.
		commandSender.reset();

		StartMode emvOption = StartMode.START;
		if(typeAndFlag.get("emvOption")==null){
			emvOption = StartMode.START;
		}else if(typeAndFlag.get("emvOption") instanceof StartMode){
			emvOption = (StartMode) typeAndFlag.get("emvOption");
		}else if(typeAndFlag.get("emvOption") instanceof String){
			if(typeAndFlag.get("emvOption").equals(""))
				emvOption = StartMode.START;
			else if(typeAndFlag.get("emvOption").equals("START"))
				emvOption = StartMode.START;
			else if(typeAndFlag.get("emvOption").equals("START_WITH_FORCE_ONLINE"))
				emvOption = StartMode.START_WITH_FORCE_ONLINE;
			else
			{
				notifyCommandError(ErrorCode.INPUT_INVALID);
				return;
			}
		}else{
			notifyCommandError(ErrorCode.INPUT_INVALID);
			return;
		}

		// The second payload byte selects the option: 0x00 for a normal start and 0x01 to force
		// online.
		if (emvOption == StartMode.START) {
			if(!sendPacket(new CommandPacket((byte) -122, new byte[] {modeCode, 0x00})))
				notifyCommandError(ErrorCode.DEVICE_BUSY);
		} else if (emvOption == StartMode.START_WITH_FORCE_ONLINE) {
			if(!sendPacket(new CommandPacket((byte) -122, new byte[] {modeCode, 0x01})))
				notifyCommandError(ErrorCode.DEVICE_BUSY);
		} else {
			notifyCommandError(ErrorCode.INPUT_INVALID);
			return;
		}

	}

	/**
	 * Sends command 12 with payload 0x00. In transactionMode nothing is sent and no callback is
	 * made.
	 */
	public final void resetReader(boolean flag) {
		if (!transactionMode) {
			if (mode == ConnectionType.AUDIO && !AudioLink.connected) {
				notifyNoDevice();
			} else if (!sendPacket(new CommandPacket((byte) 12, new byte[] { 0x00 }))) {
				notifyCommandError(ErrorCode.DEVICE_BUSY);
			}
		}
	}

	protected final void notifyStart() {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onStart();
			}
		});
	}

	protected final void notifyReady() {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onReady();
			}
		});
	}

	protected final void notifyData(final String data) {
	}

	// sends the block of pendingData at dataOffset; BLE uses smaller blocks
	protected final void sendNextChunk() {

		// Chunks are 80 bytes on Bluetooth 4 and 240 bytes otherwise.
		int chunkSize = (mode == ConnectionType.BLUETOOTH_4) ? 80 : 240;
		// For a 500-byte buffer over Bluetooth 2, offsets 0 and 1 give 240 bytes each and offset 2
		// gives 500 - 480 = 20. Offset 3 gives a negative length, so nothing is sent. This method
		// does not advance dataOffset.
		int length = dataOffset * chunkSize + chunkSize > pendingData.length ? pendingData.length
				- dataOffset * chunkSize
				: chunkSize;
		if (length > 0) {
			final byte[] chunk = new byte[length];
			System.arraycopy(pendingData, dataOffset * chunkSize, chunk, 0, length);
			commandSender.reset();

			// The send runs on a new thread, so this method returns before the packet is queued. A
			// DEVICE_BUSY error is then posted from that thread.
			new Thread(new Runnable(){

				@Override
				public void run() {
					if (!sendPacket(new CommandPacket((byte) 0x1A, chunk))) {
						notifyCommandError(ErrorCode.DEVICE_BUSY);
					}
				}}).start();
		}
	}

	protected final void notifyHeartbeat() {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onHeartbeat();
			}
		});
	}

	protected final void notifyIdleDone() {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onIdle();
			}
		});
	}

	protected final void notifyReprint() {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onRequestReprint();
			}
		});
	}

	/**
	 * Leaves transactionMode and drops any pending audio command before telling the listener.
	 */
	protected final void resetAudio(){
		transactionMode = false;
		AudioSender.clearPending();
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onAudioReset();
			}
		});
	}

	/**
	 * In transactionMode the processor always checks for swipe or insert. Otherwise command 122 is
	 * sent with the phone's modeCode.
	 */
	public final void checkCard() {
		if(transactionMode){
			Hashtable<String,Object>params = new Hashtable<String,Object>();
			params.put("checkCardMode",com.bbpos.controller3.CheckCardMode.SWIPE_OR_INSERT);
			cardProcessor.checkCard(params);
			return;
		}
		if (mode == ConnectionType.AUDIO) {
			if(!AudioLink.connected){
				notifyNoDevice();
				return;
			}
		}
		commandSender.reset();
		if(!sendPacket(new CommandPacket((byte) 122, new byte[] {modeCode})))
			notifyCommandError(ErrorCode.DEVICE_BUSY);
	}

	public final void disconnectBluetooth() {
		// Only a Bluetooth 2 link is closed here. The processor is told first when in
		// transactionMode, and the mode becomes NONE without posting onDisconnected.
		if (mode == ConnectionType.BLUETOOTH_2) {
				if(transactionMode)
					cardProcessor.disconnectBluetooth();
				bluetoothLink.remove();
				mode = ConnectionType.NONE;
			} else if(mode == ConnectionType.AUDIO){
				notifyCommandError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE);
			} else if(mode == ConnectionType.BLUETOOTH_4){
				notifyCommandError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE);
			} else if(mode == ConnectionType.SERIAL){
				notifyCommandError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE);
			} else{
				notifyCommandError(ErrorCode.COMM_LINK_UNINITIALIZED);
			}
	}


	@Deprecated
	public final void disconnectBluetoothLe() {
		// Closes only a Bluetooth 4 link, repeating the platform check from startBluetoothLe
		// before releasing the link.
		if (mode == ConnectionType.BLUETOOTH_4) {
			if (Build.VERSION.SDK_INT >= 18 && context.getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_BLUETOOTH_LE)) {
				if (transactionMode)
					cardProcessor.disconnectBluetoothLe();
				bluetoothLink.removeLe();
				mode = ConnectionType.NONE;
			} else {
				notifyCommandError(ErrorCode.BTV4_NOT_SUPPORTED);
			}
		} else if(mode == ConnectionType.AUDIO){
			notifyCommandError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE);
		} else if(mode == ConnectionType.BLUETOOTH_2){
			notifyCommandError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE);
		} else if(mode == ConnectionType.SERIAL){
			notifyCommandError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE);
		} else{
			notifyCommandError(ErrorCode.COMM_LINK_UNINITIALIZED);
		}
	}

	/**
	 * Sends data in chunks via sendNextChunk. In transactionMode the string goes to the processor
	 * unchecked.
	 */
	public final void sendEncryptedData(final String data) {
		if(transactionMode){
			Hashtable<String, Object> params = new Hashtable<String, Object>();
			params.put("data", data);
			cardProcessor.encryptData(params);
			return;
		}
		if (mode == ConnectionType.AUDIO) {
			if(!AudioLink.connected){
				notifyNoDevice();
				return;
			}
		}
		commandSender.reset();

		// The length counts hex characters, so the data must be a multiple of eight bytes. For
		// example, 32 characters become 16 bytes, which fit in one chunk on either link. The
		// parser was already reset before this check.
		if(data.length() % 16 != 0){
			notifyCommandError(ErrorCode.INPUT_INVALID);
			return;
		}
		pendingData = HexUtils.hexToBytes(data);
		// Starts from the first chunk. Later chunks depend on dataOffset being advanced outside
		// this method.
		dataOffset = 0;
		sendNextChunk();

	}

}
