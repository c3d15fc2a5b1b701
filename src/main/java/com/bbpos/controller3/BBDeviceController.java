/*
 * Exposes the public reader API and sends each request to the shared DeviceController when one is
 * active, or to a ModeManager otherwise. The mode start and stop methods check the current mode
 * and report problems through notifyError instead of throwing. Every event to the ReaderCallback
 * goes through a protected notify method that posts a small Runnable to a Handler, so callbacks
 * run later on the thread that built the controller. Static fields hold the drivers, the active
 * device and the audio session, and all instances share them. The connection helpers block by
 * polling until tasks on the handler thread have set that shared state.
 */
package com.bbpos.controller3;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

import com.bbpos.controller2.CardReadMode;
import com.bbpos.controller2.ConnectionType;
import com.bbpos.controller2.CurrencyCharacter;
import com.bbpos.controller2.DeviceController;
import com.bbpos.controller2.StartMode;
import com.bbpos.controller2.TransactionType;
import com.bbpos.dispatch.SwipeControllerFacade;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.List;

/**
 * Controls the reader over audio, Bluetooth or serial connections and forwards
 * its events to a {@link ReaderCallback} on the thread that created the controller.
 *
 * @see ReaderCallback
 */

public final class BBDeviceController {

	/**
	 * Receives every event; the posted tasks in this package read this field directly when they
	 * run on the handler thread.
	 */
	ReaderCallback listener;
	/**
	 * These four fields are static, so initLibraries creates them once per process and every
	 * controller shares them; each listener keeps the controller that first created it.
	 */
	private static ItemClickListener posListener;
	private static AmountTextWatcher posDriver;
	private static isBle serialListener;
	private static nameFilters serialDriver;

	/**
	 * Started and stopped together with the serial drivers in the serial mode methods.
	 */
	private CommandEncoder bluetoothStarter;
	
	/**
	 * Last value given to setHeadsetPlugged, kept so that method can detect a change from false to
	 * true.
	 */
	private boolean headsetPlugged = false;

	/**
	 * Music stream volume read in the constructor and written back in release.
	 */
	private int savedVolume = 0;

	/**
	 * Used by the Bluetooth connect, start and stop methods, and by BluetoothStartTask to fetch
	 * the LE callback.
	 */
	KeepAliveThread bluetoothHelper;
	/**
	 * Bound to the Looper of the thread that runs the constructor, so every posted task runs on
	 * that thread in posting order; constructing on a thread without a Looper throws.
	 */
	Handler handler = new Handler();
	Context context;

	/**
	 * Shared by all instances; while non-null, the card, data and transaction methods forward to
	 * it instead of modeManager. It is volatile so the polling loop in waitForConnection sees the
	 * write made by BluetoothStartTask on the handler thread.
	 */
	protected static volatile DeviceController activeDevice;
	protected static boolean connecting = false;
	/**
	 * Static audio session; startAudioSession polls until it is set, and the stop methods reset,
	 * release and clear it.
	 */
	protected static SwipeControllerFacade audioSession;
	protected static double delayFactor = 0;
	ModeManager modeManager;
	/**
	 * Non-null from construction until release; checkNotDeleted treats null as the deleted state.
	 */
	private HeadsetReceiver headsetReceiver;

	/**
	 * Returns a BBDeviceController object.
	 * 
	 * @param appContext				Android context
	 * @param readerCallback			callback that receives the reader events
	 */
	public BBDeviceController(Context appContext, ReaderCallback readerCallback) {
		
		// Keeps the application context rather than the context passed in, which may be an
		// activity, so the receiver and system services do not hold the caller.
		context = appContext.getApplicationContext();
		listener = readerCallback;
		modeManager = new ModeManager(this);

		bluetoothHelper = new KeepAliveThread(appContext, this);
		bluetoothStarter = new CommandEncoder(this);

		// Static field, so the most recently constructed controller replaces any earlier one.
		CommitClickListener.controller = this;

		// Save system volume setting for later (re)stop
		AudioManager au = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		savedVolume = au.getStreamVolume(AudioManager.STREAM_MUSIC);

		IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
		headsetReceiver = new HeadsetReceiver(this);
		// Stays registered against the application context until release unregisters it.
		context.registerReceiver(headsetReceiver, filter);
	}

	/**
	 * Guard for methods that need modeManager or the receiver; release nulls the receiver, so any
	 * later guarded call throws IllegalStateException.
	 */
	private void checkNotDeleted() {
		if (headsetReceiver == null) {
			throw new IllegalStateException("BBDeviceController has been deleted already");
		}
	}

	/**
	 * Checks run in order and return at the first failure: a missing serial_port library, then a
	 * missing pos library, then the driver statuses. Both drivers must report 1 for OK; when both
	 * differ from 1, the serial error wins, for example serial 0 and pos 0 give
	 * SERIAL_PORT_LIB_ERROR.
	 */
	private LibraryStatus initLibraries() {
		
		try {
			System.loadLibrary("serial_port");
		} catch (UnsatisfiedLinkError e) {
			return LibraryStatus.SERIAL_PORT_LIB_NOT_FOUND;
		}

		try {
			System.loadLibrary("pos");
		} catch (UnsatisfiedLinkError e) {
			return LibraryStatus.POS_LIB_NOT_FOUND;
		}

		// Built only when the static field is still null, so later calls and later controllers
		// reuse the first drivers.
		if (serialDriver == null) {
			serialListener = new isBle(this);
			serialDriver = new nameFilters(context, serialListener);
		}

		if (posDriver == null) {
			posListener = new ItemClickListener(this);
			posDriver = new AmountTextWatcher(context, posListener);
		}

		int serialStatus = serialDriver.getStatus();
		int posStatus = posDriver.getStatus();

		if (serialStatus == 1 && posStatus == 1) {
			return LibraryStatus.OK;
		} else {

			if (serialStatus != 1) {
				return LibraryStatus.SERIAL_PORT_LIB_ERROR;
			} else {
				return LibraryStatus.POS_LIB_ERROR;
			}
		}

	}

	/**
	 * Returns a {@link Hashtable}, the parsed command response.
	 * 
	 * @param commandResponse			Command response
	 * @return							parsed command response
	 */
	public static Hashtable<String, String> parseResponse(String commandResponse) {
		// Static and touches no instance state, so it works before any controller exists and after
		// release.
		return ItemClickListener.parse(commandResponse);
	}

	/**
	 * Stops Bluetooth 4 mode.
	 */
	public final void stopBluetooth4() {

		checkNotDeleted();
		// Stops the helper first and then passes BLUETOOTH_4 to modeManager.setMode; the other
		// stop methods follow the same pattern with their own mode.
		bluetoothHelper.stop();
		modeManager.setMode(ReaderMode.BLUETOOTH_4);
	}

	/**
	 * Starts serial mode.
	 */
	public final void startSerialMode() {

		checkNotDeleted();
		// Any non-OK status, whichever library caused it, is reported as FAIL_TO_START_SERIAL.
		if (initLibraries() == LibraryStatus.OK) {

			// Serial start is allowed only from NONE; any other mode, including SERIAL itself,
			// reports INVALID_FUNCTION_IN_CURRENT_MODE.
			if (modeManager.currentMode() == ReaderMode.NONE) {
				try {
					if (serialDriver == null) {
						serialListener = new isBle(this);
						serialDriver = new nameFilters(context, serialListener);
					}
					if (posDriver == null) {
						posListener = new ItemClickListener(this);
						posDriver = new AmountTextWatcher(context, posListener);
					}

					// Start order is encoder, serial driver, then the pos driver through start,
					// enable, connect, disable and resume; an exception at any step skips the
					// remaining steps and is reported as FAIL_TO_START_SERIAL.
					bluetoothStarter.start();
					serialDriver.start();
					posDriver.start();
					posDriver.enable();
					posDriver.connect();
					posDriver.disable();
					posDriver.resume();
				} catch (Exception e) {
					notifyError(ReaderMessage.FAIL_TO_START_SERIAL);
				}
			} else {
				notifyError(ReaderMessage.INVALID_FUNCTION_IN_CURRENT_MODE);
			}
		} else {
			notifyError(ReaderMessage.FAIL_TO_START_SERIAL);
		}
	}

	/**
	 * Stops serial mode.
	 */
	public final void stopSerialMode() {
		checkNotDeleted();
		// initLibraries runs again here; the driver stop calls happen only when it reports OK, but
		// setMode(SERIAL) runs either way.
		if (initLibraries() == LibraryStatus.OK) {
			bluetoothStarter.stop();
			serialDriver.stop();
			posDriver.stop();
		}
		
		modeManager.setMode(ReaderMode.SERIAL);
	}

	/**
	 * Gets current mode.
	 * 
	 * @return ReaderMode		Current mode
	 */
	public final ReaderMode getMode() {
		// Guarded, and release calls this first, so a second release throws IllegalStateException.
		checkNotDeleted();
		return modeManager.currentMode();
	}
	
	/**
	 * Clean-up function.
	 * <p><b>Note:</b> Call this function when the BBDeviceController is no longer used. Typically, do this in onDestroy() in your activity.
	 */
	public final void release() {

		// Only AUDIO and the two Bluetooth modes are passed to setMode here; SERIAL and NONE are
		// left as they are.
		if (getMode() == ReaderMode.AUDIO || getMode() == ReaderMode.BLUETOOTH_2 || getMode() == ReaderMode.BLUETOOTH_4) {
			modeManager.setMode(getMode());
		}
		try {
			context.unregisterReceiver(headsetReceiver);
		} catch (Exception e) {
			// headsetReceiver not registered; ignore
		}
		
		AudioManager au = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Restores the music volume captured in the constructor; flags of 0 show no volume UI.
		au.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);

		// From here on checkNotDeleted throws, so every guarded public method becomes unusable.
		headsetReceiver = null;

		if (CommitClickListener.enabled) {
			CommitClickListener.reset();
		}
	}

	/**
	 * Returns whether the reader counts as connected in the current mode.
	 * In audio mode this follows the headset state; Bluetooth and serial modes always report true.
	 */
	public final boolean isConnected() {
		
		// Any mode not matched below, including NONE, returns false.
		boolean isConnected = false;
		
		checkNotDeleted();
		if (getMode() == ReaderMode.AUDIO) {
			isConnected = headsetReceiver.plugged;
		} else if (getMode() == ReaderMode.BLUETOOTH_2 || getMode() == ReaderMode.BLUETOOTH_4 || getMode() == ReaderMode.SERIAL) {
			isConnected = true;
		}
		
		return isConnected;
	}

	/**
	 * Creates the device controller for the current Bluetooth mode and waits until it exists.
	 */
	protected final void waitForConnection() {
		
		// Must be called off the thread that built the controller, because BluetoothStartTask runs
		// on that thread's Looper and this loop would block it. It polls every 10 ms with no
		// timeout; an interrupt is printed and polling continues.
		handler.post(new BluetoothStartTask(this));
		while (activeDevice == null) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	protected final void notifyIntResult(int result) {
		// Like every notify method below, this only posts; ErrorNotifyTask hands the code to
		// onError later on the handler thread.
		handler.post(new ErrorNotifyTask(this, result));
	}

	public final void notifyIntAndFlag(int value, boolean flag) {
		handler.post(new NotifyIntAndFlagTask(this, value, flag));
	}

	/**
	 * Connects a Bluetooth 2 device; only allowed while no mode is active.
	 */
	public final void connectBluetooth2(BluetoothDevice device, BluetoothSocket socket) {
		checkNotDeleted();
		// Connecting is refused once any mode is active, including the same Bluetooth mode.
		if (modeManager.currentMode() == ReaderMode.NONE) {
			bluetoothHelper.connectDevice(device, socket);
		} else {
			notifyError(ReaderMessage.INVALID_FUNCTION_IN_CURRENT_MODE);
		}
	}

	/**
	 * Connects a Bluetooth 4 device; only allowed while no mode is active.
	 */
	public final void connectBluetooth4(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, handler callback, Object tag) {
		checkNotDeleted();
		if (modeManager.currentMode() == ReaderMode.NONE) {
			bluetoothHelper.connectGatt(gatt, characteristic, callback, tag);
		} else {
			notifyError(ReaderMessage.INVALID_FUNCTION_IN_CURRENT_MODE);
		}
	}

	/**
	 * The flag parameter is not forwarded and false is passed instead. Across this class,
	 * startMode takes its arguments in this order: socket, gatt, characteristic, callback, flag,
	 * tag, audio config, input stream, output stream.
	 */
	protected final void startBluetooth4Session(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, handler callback, boolean flag, Object tag) {
		modeManager.startMode(ReaderMode.BLUETOOTH_4, null, gatt, characteristic, callback, false, tag, null, null, null);
	}

	protected final void startBluetooth2Session(BluetoothSocket socket, boolean flag) {
		modeManager.startMode(ReaderMode.BLUETOOTH_2, socket, null, null, null, false, null, null, null, null);
	}

	protected final void notifyCp(ReaderEvent event) {
		handler.post(new NotifyCpTask(this, event));
	}

	protected final void notifyCheckCardMode(CheckCardMode mode) {
		
		handler.post(new NotifyCheckCardModeTask(this, mode));
	}

	protected final void notifyCrString(ReaderInfoType type, String value) {
		handler.post(new NotifyCrStringTask(this, type, value));
	}

	protected final void notifyCrTable(ReaderInfoType type, Hashtable<String, String> data) {
		handler.post(new NotifyCrTableTask(this, type, data));
	}

	protected final void notifyCu(BtConnection connection) {
		handler.post(new ResultNotifyTask(this, connection));
	}

	protected final void notifyError(ReaderMessage message) {

		// Clears ModeManager.stateFlag before posting, so the flag is already false when the
		// callback receives the error.
		ModeManager.stateFlag = false;
		handler.post(new NotifyErrorTask(this, message));
	}

	protected final void notifyDeString(ReaderDriver driver, String value) {
		handler.post(new NotifyDeStringTask(this, driver, value));
	}

	protected final void notifyDfTable(DeviceInfoType type, Hashtable<String, String> data) {
		handler.post(new NotifyDfTableTask(this, type, data));
	}

	protected final void notifyDg(AdvertisingRecord record) {
		handler.post(new NotifyDgTask(this, record));
	}

	protected final void notifyDh(HeartbeatThread heartbeat) {
		handler.post(new NotifyDhTask(this, heartbeat));
	}

	protected final void notifyDiDjString(ScanTimeoutThread scanTimeout, LeScanTimeoutThread leScanTimeout, String value) {
		handler.post(new NotifyDiDjStringTask(this, scanTimeout, leScanTimeout, value));
	}

	protected final void notifyDiString(ScanTimeoutThread scanTimeout, String value) {
		handler.post(new NotifyDiStringTask(this, scanTimeout, value));
	}

	protected final void notifyDl(ReaderAction action) {
		handler.post(new NotifyDlTask(this, action));
	}

	protected final void notifyDlString(ReaderAction action, String value) {
		handler.post(new NotifyDlStringTask(this, action, value));
	}

	protected final void notifyDm(ReaderStatusCode statusCode) {
		handler.post(new NotifyDmTask(this, statusCode));
	}

	protected final void notifyDr(HexCodec codec) {
		
		handler.post(new NotifyDrTask(this, codec));
	}

	protected final void notifyStreams(InputStream input, OutputStream output) {
		
		// Despite the name, nothing is posted: this starts SERIAL mode through modeManager with
		// the given streams on the calling thread.
		modeManager.startMode(ReaderMode.SERIAL, null, null, null, null, false, null, null, input, output);
	}

	protected final void notifyString(String value) {
		
		handler.post(new NotifyStringTask(this, value));
	}

	protected final void notifyTable(Hashtable<String, String> data) {
		handler.post(new NotifyTableTask(this, data));
	}

	protected final void notifyDeviceList(List<BluetoothDevice> devices) {
		handler.post(new NotifyDeviceListTask(this, devices));
	}

	protected final void notifyStringList(List<String> values, boolean flag) {
		handler.post(new NotifyStringListTask(this, values, flag));
	}

	protected final void notifyBoolean(boolean value) {
		handler.post(new NotifyBooleanTask(this, value));
	}

	protected final void notifyBooleanString(boolean flag, String value) {
		handler.post(new NotifyBooleanStringTask(this, flag, value));
	}

	protected final void notifyBooleanTable(boolean flag, Hashtable<String, String> data) {
		handler.post(new NotifyBooleanTableTask(this, flag, data));
	}

	/**
	 * Starts the audio session with the given data and blocks until it is ready.
	 */
	protected final void startAudioSession(byte[] data) {
		// Has the same thread rule as waitForConnection, since AudioConnectTask runs on the
		// handler thread. It waits until both the static session and the callback's ready flag are
		// set, then sleeps a fixed 500 ms more, so it returns no sooner than 500 ms after the
		// session is ready.
		ReaderController audioCallback = new ReaderController(this);
		handler.post(new AudioConnectTask(this, audioCallback, data));
		while (audioSession == null || !audioCallback.ready) {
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

	protected final void notifyStringArray(String[] values) {
		handler.post(new NotifyStringArrayTask(this, values));
	}

	protected final Context getContext() {
		return context;
	}

	protected final void notifyStringB(String value) {
		handler.post(new NotifyStringBTask(this, value));
	}

	protected final void notifyTableB(Hashtable<String, String> data) {
		handler.post(new NotifyTableBTask(this, data));
	}

	protected final void notifyDrList(List<HexCodec> codecs) {
		handler.post(new NotifyDrListTask(this, codecs));
	}

	protected final void notifyBooleanB(boolean value) {
		handler.post(new NotifyBooleanBTask(this, value));
	}

	protected final void notifyBooleanStringB(boolean flag, String value) {
		handler.post(new NotifyBooleanStringBTask(this, flag, value));
	}

	protected final void notifyBooleanTableB(boolean flag, Hashtable<String, String> data) {
		handler.post(new NotifyBooleanTableBTask(this, flag, data));
	}

	protected final void notifyStringArrayB(String[] values) {
		handler.post(new NotifyStringArrayBTask(this, values));
	}

	protected final void resetAndNotifyC() {

		// Clears ModeManager.connectingFlag before posting the task.
		ModeManager.connectingFlag = false;
		handler.post(new ResetAndNotifyCTask(this));
	}

	protected final void notifyStringC(String value) {
		handler.post(new NotifyStringCTask(this, value));
	}

	protected final void notifyTableC(Hashtable<String, String> data) {
		handler.post(new NotifyTableCTask(this, data));
	}

	protected final void notifyBooleanC(boolean value) {
		handler.post(new NotifyBooleanCTask(this, value));
	}

	protected final void notifyBooleanTableC(boolean flag, Hashtable<String, String> data) {
		handler.post(new NotifyBooleanTableCTask(this, flag, data));
	}

	protected final void disconnectBluetooth2() {
		// Disconnects only when the shared device is in BLUETOOTH_2. Clearing activeDevice sends
		// later public calls back through modeManager, and the task is posted in either case.
		if (activeDevice != null && DeviceController.getConnectionMode() == ConnectionType.BLUETOOTH_2) {
			activeDevice.disconnectBluetooth();
			activeDevice = null;
		}
		handler.post(new DisconnectBluetooth2Task(this));
	}

	protected final void notifyStringD(String value) {
		handler.post(new NotifyStringDTask(this, value));
	}

	protected final void notifyTableD(Hashtable<String, String> data) {
		handler.post(new NotifyTableDTask(this, data));
	}

	protected final void notifyBooleanD(boolean value) {
		handler.post(new NotifyBooleanDTask(this, value));
	}

	protected final void resetAndNotifyE() {

		ModeManager.connectingFlag = false;
		handler.post(new ResetAndNotifyETask(this));
	}

	protected final void notifyStringE(String value) {
		handler.post(new NotifyStringETask(this, value));
	}

	protected final void notifyTableE(Hashtable<String, String> data) {
		handler.post(new NotifyTableETask(this, data));
	}

	protected final void notifyBooleanE(boolean value) {
		handler.post(new NotifyBooleanETask(this, value));
	}

	protected final void disconnectBluetooth4() {
		// Same as disconnectBluetooth2, but for a BLUETOOTH_4 device, using the LE disconnect.
		if (activeDevice != null && DeviceController.getConnectionMode() == ConnectionType.BLUETOOTH_4) {
			activeDevice.disconnectBluetoothLe();
			activeDevice = null;
		}
		handler.post(new DisconnectBluetooth4Task(this));
	}

	protected final void notifyStringF(String value) {
		handler.post(new NotifyStringFTask(this, value));
	}

	protected final void notifyIntTableF(Hashtable<Integer, String> data) {
		handler.post(new NotifyIntTableFTask(this, data));
	}

	protected final void notifyBooleanF(boolean value) {
		handler.post(new NotifyBooleanFTask(this, value));
	}

	protected final void notifyAr() {
		handler.post(new NotifyArTask(this));
	}

	protected final void notifyStringG(String value) {
		handler.post(new NotifyStringGTask(this, value));
	}

	/**
	 * Checks for a card.
	 * 
	 * @param config	Must hold a {@link CheckCardMode} under "checkCardMode".
	 */
	public final void checkCard(Hashtable<String, Object> config) {
		
		// With a device active, checkNotDeleted is not called; only the modeManager branch is
		// guarded.
		if (activeDevice != null) {
			
			Object checkCardModeObject = config.get("checkCardMode");
			// A missing key also fails this test, because null is not an instance, and reports
			// INPUT_INVALID.
			if (!(checkCardModeObject instanceof CheckCardMode)) {
				notifyError(ReaderMessage.INPUT_INVALID);
			} else {
				CheckCardMode checkCardMode = (CheckCardMode) checkCardModeObject;
				
				CardReadMode cardReadMode = null;
				
				if (checkCardMode != null) {
					// Each CheckCardMode constant maps to the CardReadMode of the same name, for
					// example TAP becomes CardReadMode.TAP.
					switch (checkCardMode) {
						case SWIPE:
							cardReadMode = CardReadMode.SWIPE;
							break;
						case INSERT:
							cardReadMode = CardReadMode.INSERT;
							break;
						case SWIPE_OR_INSERT:
							cardReadMode = CardReadMode.SWIPE_OR_INSERT;
							break;
						case TAP:
							cardReadMode = CardReadMode.TAP;
							break;
						default:
							cardReadMode = null;
					}
				}
				
				// Overwrites the caller's table entry with the converted value; the device call
				// below takes no arguments.
				config.put("checkCardMode", cardReadMode);
				
				activeDevice.checkCard();
			}
		} else {
			checkNotDeleted();
			modeManager.checkCard(config);
		}
	}

	protected final void notifyBooleanG(boolean value) {
		// Clears stateFlag before posting, as notifyError does.
		ModeManager.stateFlag = false;
		handler.post(new NotifyBooleanGTask(this, value));
	}

	protected final void notifyBc() {
		handler.post(new NotifyBcTask(this));
	}

	protected final void notifyStringH(String value) {
		handler.post(new NotifyStringHTask(this, value));
	}

	/**
	 * Sends a data packet.
	 * 
	 * @param config 
	 * Includes:
	 * <ul>
	 * <li>data -- the data string to send.</li>
	 * </ul>
	 */
	public final void sendDataPacket(Hashtable<String, Object> config) {
		
		if (activeDevice != null) {
			
			// A "data" key is required. A value that is not a String fails the cast, and that or
			// any failure inside sendEncryptedData is reported as INPUT_INVALID.
			if (config.containsKey("data")) {
				try {
					activeDevice.sendEncryptedData((String) config.get("data"));
				} catch (Exception e) {
					notifyError(ReaderMessage.INPUT_INVALID);
				}

			} else {
				notifyError(ReaderMessage.INPUT_INVALID);
			}
		} else {
			checkNotDeleted();
			modeManager.sendData(config);
		}
	}

	/**
	 * Sets whether the connecting headset is plugged.
	 * 
	 * @param headsetPluggedIn			True if the connecting headset is plugged in, false otherwise.
	 */
	public final void setHeadsetPlugged(boolean headsetPluggedIn) {
		
		checkNotDeleted();
		// Acts only on a change from false to true while the receiver is listening. For example,
		// stored false, argument true, listening and plugged false lead to stopAudioMode; a second
		// call with true does nothing.
		if (headsetPlugged != headsetPluggedIn && headsetPluggedIn && headsetReceiver.listening) {
			if (headsetReceiver.plugged) {
				resetAndNotifyCd();
			} else {
				stopAudioMode();
			}
		}
		// Stored every time, including when no action was taken.
		headsetPlugged = headsetPluggedIn;
	}


	protected final void notifyBy() {
		
		handler.post(new NotifyByTask(this));
	}

	protected final void notifyStringI(String value) {
		handler.post(new NotifyStringITask(this, value));
	}

	/**
	 * Sends a command. Not supported while a device controller is active.
	 */
	public final void sendCommand(Hashtable<String, Object> config) {

		// This method and the other command methods refuse work with CMD_NOT_SUPPORT whenever a
		// shared device is active.
		if (activeDevice != null) {
			notifyError(ReaderMessage.CMD_NOT_SUPPORT);
		} else {
			checkNotDeleted();
			modeManager.sendCommand(config);
		}
	}

	protected final void notifyCg() {
		handler.post(new NotifyCgTask(this));
	}

	/**
	 * Starts a transaction.
	 */
	public final boolean startTransaction(Hashtable<String, Object> config) {
		
		boolean isStart = false;
		
		if (activeDevice != null) {
			String amount;
			String cashbackAmount;
			String currencyCode;
			TransactionType transactionType = null;
			CurrencyCharacter[] currencyCharacters;
			try {
				// Concatenating with "" turns any value into its string form, so an absent key
				// gives the text "null" rather than an error.
				amount = config.get("amount") + "";
				cashbackAmount = config.get("cashbackAmount") + "";
				currencyCode = (String)config.get("currencyCode");
				
				// A value of another type throws ClassCastException, which is caught below, and an
				// absent key leaves transactionType null. The constants map by name, for example
				// REFUND to TransactionType.REFUND.
				TransactionKind transactionKind = (TransactionKind) config.get("transactionType");
				if (transactionKind != null) {
					switch (transactionKind) {
						case GOODS:
							transactionType = TransactionType.GOODS;
							break;
						case SERVICES:
							transactionType = TransactionType.SERVICES;
							break;
						case CASHBACK:
							transactionType = TransactionType.CASHBACK;
							break;
						case INQUIRY:
							transactionType = TransactionType.INQUIRY;
							break;
						case TRANSFER:
							transactionType = TransactionType.TRANSFER;
							break;
						case PAYMENT:
							transactionType = TransactionType.PAYMENT;
							break;
						case REFUND:
							transactionType = TransactionType.REFUND;
							break;
						default:
							transactionType = null;
					}
				}
				
				// The conversion also runs inside the try, so any failure here reports
				// INPUT_INVALID and returns false.
				currencyCharacters = CameraPreview.toCurrencyCharacters((CurrencyChar[])config.get("currencyCharacters"));
			} catch (Exception e) {
				notifyError(ReaderMessage.INPUT_INVALID);
				return false;
			}

			// The device's result is returned unchanged.
			isStart = activeDevice.startTransaction(amount, cashbackAmount, currencyCode, transactionType, currencyCharacters);
		} else {
			checkNotDeleted();
			isStart = modeManager.startTransaction(config);
		}
		
		return isStart;
	}

	protected final void notifyCm() {
		handler.post(new NotifyCmTask(this));
	}

	/**
	 * Processes string data.
	 * 
	 * @param stringData 		Data to pass on to the reader.
	 */
	public final void processString(String stringData) {

		if (activeDevice != null) {
			activeDevice.sendCardData(stringData);
		} else {
			checkNotDeleted();
			modeManager.sendString(stringData);
		}
	}

	/**
	 * Starts EMV processing.
	 * 
	 * @param config	Must hold an {@link EmvOption} under "emvOption" when a device controller is active.
	 */
	public final void startEmv(Hashtable<String, Object> config) {
		
		if (activeDevice != null) {
			
			Object emvOptionObject = config.get("emvOption");
			// Null or a value that is not an EmvOption reports INPUT_INVALID; otherwise the
			// converted StartMode replaces the entry and the whole table goes to startEmvProcess.
			if (!(emvOptionObject instanceof EmvOption)) {
				notifyError(ReaderMessage.INPUT_INVALID);
			} else {
				EmvOption emvOption = (EmvOption) emvOptionObject;
				
				StartMode startMode = null;
				
				if (emvOption != null) {
					switch (emvOption) {
						case START:
							startMode = StartMode.START;
							break;
						case START_WITH_FORCE_ONLINE:
							startMode = StartMode.START_WITH_FORCE_ONLINE;
							break;
						default:
							startMode = null;
					}
				}
				
				config.put("emvOption", startMode);
				
				activeDevice.startEmvProcess(config);
			}
		} else {
			checkNotDeleted();
			modeManager.startEmv(config);
		}
	}

	protected final void notifyCn() {
		handler.post(new NotifyCnTask(this));
	}

	/**
	 * Sends string data. Not supported while a device controller is active.
	 */
	public final void sendStringData(String stringData) {

		if (activeDevice != null) {
			notifyError(ReaderMessage.CMD_NOT_SUPPORT);
		} else {
			checkNotDeleted();
			modeManager.sendStringData(stringData);
		}
	}

	/**
	 * Sends an indexed command. Not supported while a device controller is active.
	 */
	public final void sendIndexedCommand(Hashtable<Integer, String[]> config) {

		if (activeDevice != null) {
			notifyError(ReaderMessage.CMD_NOT_SUPPORT);
		} else {
			checkNotDeleted();
			modeManager.sendIndexedCommand(config);
		}
	}


	protected final void notifyZ() {
		handler.post(new ListenerNotifyTask(this));
	}

	/**
	 * Processes string data.
	 */
	public final void processStringData(String stringData) {

		if (activeDevice != null) {
			activeDevice.sendPinData(stringData);
		} else {
			checkNotDeleted();
			modeManager.sendLine(stringData);
		}
	}

	/**
	 * Starts audio mode with the given configuration.<br><br>
	 * Reports {@link ReaderMessage#FAIL_TO_START_AUDIO} if audio mode cannot be started, and
	 * {@link ReaderMessage#INVALID_FUNCTION_IN_CURRENT_MODE} if another mode is active.
	 * 
	 * @param audioConfig Configuration for communicating with the reader.
	 */
	public final void startAudio(Hashtable<String, String> audioConfig) {

		checkNotDeleted();
		// Starting is allowed only from NONE, and an exception from startMode becomes
		// FAIL_TO_START_AUDIO. If AUDIO is already active the call is ignored; any other mode
		// reports INVALID_FUNCTION_IN_CURRENT_MODE.
		if (modeManager.currentMode() == ReaderMode.NONE) {
			try {
				modeManager.startMode(ReaderMode.AUDIO, null, null, null, null, false, null, audioConfig, null, null);
			} catch (Exception e) {
				notifyError(ReaderMessage.FAIL_TO_START_AUDIO);
			}
		} else {
			if (modeManager.currentMode() != ReaderMode.AUDIO) {
				notifyError(ReaderMessage.INVALID_FUNCTION_IN_CURRENT_MODE);
			}
		}

	}

	protected final void notifyAe() {
		handler.post(new NotifyAeTask(this));
	}

	/**
	 * Sets the audio configuration.
	 * @param jsonString Parameters to set.
	 */

	public final void setAudioConfig(String jsonString) {
		checkNotDeleted();
		// Guarded, then passed to modeManager.writeString unchanged; nothing here parses the text.
		modeManager.writeString(jsonString);
	}

	protected final void notifyAf() {
		handler.post(new NotifyAfTask(this));
	}

	protected final void notifyBz() {
		handler.post(new NotifyBzTask(this));
	}

	protected final void notifyCb() {
		handler.post(new NotifyCbTask(this));
	}

	protected final void resetAndNotifyCd() {

		// Clears both the state flag and the connecting flag before posting.
		ModeManager.stateFlag = false;
		ModeManager.connectingFlag = false;
		handler.post(new ResetAndNotifyCdTask(this));
	}

	protected final void stopAudioMode() {
		
		// Clears stateFlag even when no session exists. With a session, it resets and releases it;
		// if the mode is still AUDIO, it calls setMode(AUDIO) and then startAudioMode, which
		// starts only when currentMode returns NONE. The stop task is posted in every case.
		ModeManager.stateFlag = false;
		if (audioSession != null) {
			audioSession.resetDevice();
			audioSession.release();
			audioSession = null;
			if (getMode() == ReaderMode.AUDIO) {
				modeManager.setMode(ReaderMode.AUDIO);
				startAudioMode();
			}
		}
		handler.post(new StopAudioModeTask(this));
	}

	protected final void notifyCh() {
		handler.post(new NotifyChTask(this));
	}

	protected final void notifyCi() {
		handler.post(new NotifyCiTask(this));
	}
	
	/**
	 * Turns on the reader. Not supported while a device controller is active.
	 */
	public final void powerOn() {

		if (activeDevice != null) {
			notifyError(ReaderMessage.CMD_NOT_SUPPORT);
		} else {
			checkNotDeleted();
			modeManager.powerOn();
		}
	}

	/**
	 * Shuts down the reader. Not supported while a device controller is active.
	 */
	public final void powerOff() {

		if (activeDevice != null) {
			notifyError(ReaderMessage.CMD_NOT_SUPPORT);
		} else {
			checkNotDeleted();
			modeManager.powerOff();
		}
	}


	/**
	 * Starts audio mode with the default configuration.<br><br>
	 * If audio mode is already active, it does nothing.
	 */
	public final void startAudioMode() {

		checkNotDeleted();
		if (modeManager.currentMode() == ReaderMode.NONE) {
			try {
				// Same checks as startAudio, but no audio config is passed to startMode.
				modeManager.startMode(ReaderMode.AUDIO, null, null, null, null, false, null, null, null, null);
			} catch (Exception e) {
				notifyError(ReaderMessage.FAIL_TO_START_AUDIO);
			}
		} else {
			if (modeManager.currentMode() != ReaderMode.AUDIO) {
				notifyError(ReaderMessage.INVALID_FUNCTION_IN_CURRENT_MODE);
			}
		}
	}


	/**
	 * Stops the audio session.
	 */
	public final void stopAudio() {

		checkNotDeleted();
		// Only AUDIO is stopped; NONE reports INVALID_FUNCTION_IN_CURRENT_MODE, and any other mode
		// returns silently.
		if (modeManager.currentMode() == ReaderMode.AUDIO) {
			
			// The session may already be null, for example after stopAudioMode, and setMode still
			// runs.
			if (audioSession != null) {
				audioSession.resetDevice();
				audioSession.release();
				audioSession = null;
			}
			
			modeManager.setMode(ReaderMode.AUDIO);
			
			if (CommitClickListener.enabled) {
				CommitClickListener.reset();
			}
		} else {
			if (modeManager.currentMode() == ReaderMode.NONE) {
				notifyError(ReaderMessage.INVALID_FUNCTION_IN_CURRENT_MODE);
			}
		}
	}

	/**
	 * Bluetooth 2 mode.
	 */
	public final void startBluetooth2() {

		checkNotDeleted();
		// Starts the helper and then calls setMode, with no mode check, unlike the connect
		// methods.
		bluetoothHelper.start();
		modeManager.setMode(ReaderMode.BLUETOOTH_2);
	}

}
