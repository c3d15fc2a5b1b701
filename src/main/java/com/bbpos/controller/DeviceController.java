/*
 * Connects an app to a reader over one of several links (audio jack, classic Bluetooth, Bluetooth
 * LE, USB or a native serial port) and passes commands to it and events back from it. The public
 * start and stop methods switch the shared mode held in CommController. Each command method sends
 * its call to the legacy device when that static reference is set, and to the modeManager
 * otherwise. Events go the other way through the many post methods, each of which queues a task on
 * the handler so listener callbacks run on the thread that built this object. Construction saves
 * the music volume and registers a headset receiver; release restores the volume and unregisters
 * the receiver, after which the public calls that check ensureNotDeleted throw
 * IllegalStateException.
 */
package com.bbpos.controller;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.bbpos.bluetooth.CheckCardMode;
import com.bbpos.bluetooth.CurrencyCharacter;
import com.bbpos.bluetooth.EmvOption;
import com.bbpos.bluetooth.TransactionType;
import com.bbpos.bluetooth.WisePadController;
import com.bbpos.dispatch.SwipeControllerFacade;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Hashtable;
import java.util.List;

public final class DeviceController {
    /**
     * Static and volatile: every instance shares this reference, and volatile lets the 10 ms
     * polling loop in awaitDeviceReady see a write made on another thread. While it is non-null,
     * most command methods below send to it instead of modeManager.
     */
    protected static volatile WisePadController device;
    /**
     * Shared audio-jack device. stopAudio and resetAudio reset, release and null it, and sendBytes
     * polls it until it is non-null.
     */
    protected static volatile SwipeControllerFacade audioDevice;
    ReaderListener callback;
    /**
     * Also the instance's "alive" marker: release sets it to null, and from then on
     * ensureNotDeleted throws.
     */
    private HeadsetReceiver headsetReceiver;
    protected BluetoothController bluetoothController;
    private ByteFormatter serialController;
    private UsbController usbController;
    Context context;
    /**
     * Music-stream volume read at construction and written back by release, which undoes the
     * raises made by adjustAudioVolume.
     */
    private int savedVolume = 0;
    /**
     * The native library wrappers and their listeners are static, so the first instance that needs
     * them creates them once per process and later instances reuse them; the listeners keep a
     * reference to that first instance.
     */
    private static SerialPortLibrary serialPortLib;
    private static PosLibrary posLib;
    private static SerialPortListener serialPortListener;
    private static PosListener posListener;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this controller, and every posted task below runs there.
     */
    Handler handler = new Handler();
    boolean audioEnabled = false;
    /**
     * Handles every command when no legacy device is set; the current mode and the busy and
     * connecting flags it works with are static fields of CommController.
     */
    CommController modeManager;

    public DeviceController(Context context, ReaderListener listener) {
        // Only the application context is kept, so the receiver is registered on, and later
        // unregistered from, the same context whatever kind of context the caller passes in.
        this.context = context.getApplicationContext();
        this.callback = listener;
        this.modeManager = new CommController(this);
        this.bluetoothController = new BluetoothController(context, this);
        this.serialController = new ByteFormatter(this);
        this.usbController = new UsbController(context, this);
        // Static hook; an instance constructed later replaces this reference.
        AudioConfig.controller = this;
        // "audio" is the audio service, as in every other volume call here.
        this.savedVolume = ((AudioManager)this.context.getSystemService("audio")).getStreamVolume(AudioManager.STREAM_MUSIC);
        // The receiver tracks headset plug events; isActive and setAudioEnabled read its plugged
        // and stateKnown fields.
        IntentFilter filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        this.headsetReceiver = new HeadsetReceiver(this, (byte) 0);
        this.context.registerReceiver(this.headsetReceiver, filter);
        // Must come after headsetReceiver is assigned, because initMode calls ensureNotDeleted,
        // which would throw while the receiver is still null.
        this.initMode();
    }

    /**
     * Guard used by the public entry points; it throws IllegalStateException once release has run.
     */
    private void ensureNotDeleted() {
        if (this.headsetReceiver == null) {
            throw new IllegalStateException("BBDeviceController has been deleted already");
        }
    }

    /**
     * Drives the music stream to the level audio mode needs, the maximum minus
     * AudioConfig.volumeOffset; for example, a maximum of 15 and an offset of 2 give 13. With
     * delayVolumeChange set, the write happens 300 ms later in VolumeRestoreTask. Otherwise it is
     * written now and, if a read-back differs, another attempt is posted to the handler. One model
     * string has the volume set to 0 first, and another gets 0 instead of the computed level.
     */
    final void adjustAudioVolume() {
        AudioManager audioManager = (AudioManager)this.context.getSystemService("audio");
        String model = Build.MODEL;
        // For this model the stream is zeroed first; the branches below still apply their own
        // level afterwards.
        if (model.equalsIgnoreCase("MI 1SC")) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }

        if (AudioConfig.delayVolumeChange) {
            this.handler.postDelayed(new VolumeRestoreTask(this, audioManager), 300L);
        } else {
            model = Build.MODEL;
            // This model is handled on its own: its target is 0, and SetVolumeTask is posted if
            // the read-back is not 0.
            if (model.equalsIgnoreCase("vivo S11t")) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0) {
                    this.handler.post(new SetVolumeTask(this, audioManager));
                }
            } else {
                // The volume is read back because the write may not take effect; a mismatch
                // schedules VolumeAdjustTask on the handler.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - AudioConfig.volumeOffset, 0);
                if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - AudioConfig.volumeOffset) {
                    this.handler.post(new VolumeAdjustTask(this, audioManager));
                }
            }
        }
    }

    /**
     * Loads the two native libraries, creates their wrappers, and returns the first problem it
     * finds. Order matters: a missing serial library is reported before the POS library is tried.
     * If both wrappers report a status other than 1, the result is SERIAL_PORT_LIB_ERROR, because
     * the serial status is checked first. Repeat calls cost little: loading an already-loaded
     * library returns at once, and the wrappers are built only while null.
     */
    private NativeLibResult initNativeLibs() {
        try {
            System.loadLibrary("serial_port");
        } catch (UnsatisfiedLinkError e) {
            return NativeLibResult.SERIAL_PORT_LIB_NOT_FOUND;
        }

        try {
            System.loadLibrary("pos");
        } catch (UnsatisfiedLinkError e) {
            return NativeLibResult.POS_LIB_NOT_FOUND;
        }

        // Built only on the first call in the process; later calls reuse the static instance.
        if (serialPortLib == null) {
            serialPortListener = new SerialPortListener(this);
            serialPortLib = new SerialPortLibrary(serialPortListener);
        }

        if (posLib == null) {
            posListener = new PosListener(this);
            posLib = new PosLibrary(this.context, posListener);
        }

        int serialStatus = serialPortLib.getStatus();
        int posStatus = posLib.getStatus();
        // Status 1 from both libraries is the only success case.
        if (serialStatus == 1 && posStatus == 1) {
            return NativeLibResult.OK;
        } else {
            return serialStatus != 1 ? NativeLibResult.SERIAL_PORT_LIB_ERROR : NativeLibResult.POS_LIB_ERROR;
        }
    }

    /**
     * Static helper that passes the text to PosListener's key-value parser; it uses no instance
     * state.
     */
    public static Hashtable<String, String> parseKeyValues(String text) {
        return PosListener.parseKeyValues(text);
    }

    public final void startBluetoothSocket() {
        this.ensureNotDeleted();
        this.bluetoothController.resetClassic();
        CommController.resetMode(ConnectionType.BLUETOOTH_2);
    }

    public final void startBluetoothLe() {
        this.ensureNotDeleted();
        this.bluetoothController.resetLe();
        CommController.resetMode(ConnectionType.BLUETOOTH_4);
    }

    /**
     * Starts audio mode only from NONE. In AUDIO mode the call does nothing, and in any other mode
     * it reports INVALID_FUNCTION_IN_CURRENT_MODE. Any exception from startMode becomes
     * FAIL_TO_START_AUDIO.
     */
    public final void startAudio() {
        this.ensureNotDeleted();
        if (CommController.getCurrentMode() == ConnectionType.NONE) {
            try {
                this.modeManager.startMode(ConnectionType.AUDIO, null, null, null, null, false, null, null, null, null, null, null);
                // The volume is raised only when the headset receiver reports a plug, which is
                // what isActive returns in AUDIO mode.
                if (this.isActive()) {
                    this.adjustAudioVolume();
                }
            } catch (Exception e) {
                this.reportError(ErrorCode.FAIL_TO_START_AUDIO, "");
            }
        } else if (CommController.getCurrentMode() != ConnectionType.AUDIO) {
            this.reportError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }

    }

    public final void startUsb() {
        // USB host needs API level 15 or higher plus the usb.host system feature. Without both,
        // USB_NOT_SUPPORTED is reported and the released check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && this.context.getPackageManager().hasSystemFeature("android.hardware.usb.host")) {
            this.ensureNotDeleted();
            this.usbController.reset();
            CommController.resetMode(ConnectionType.USB);
        } else {
            this.reportError(ErrorCode.USB_NOT_SUPPORTED, "");
        }

    }

    /**
     * Needs both native libraries. A load or status failure, or any exception during the open
     * sequence, is reported as FAIL_TO_START_SERIAL, and a mode other than NONE gives
     * INVALID_FUNCTION_IN_CURRENT_MODE. The libraries are initialized before the mode is checked.
     */
    public final void startSerial() {
        this.ensureNotDeleted();
        if (this.initNativeLibs() != NativeLibResult.OK) {
            this.reportError(ErrorCode.FAIL_TO_START_SERIAL, "");
        } else if (CommController.getCurrentMode() == ConnectionType.NONE) {
            try {
                if (serialPortLib == null) {
                    serialPortListener = new SerialPortListener(this);
                    serialPortLib = new SerialPortLibrary(serialPortListener);
                }

                if (posLib == null) {
                    posListener = new PosListener(this);
                    posLib = new PosLibrary(this.context, posListener);
                }

                // Order of the open sequence: the byte formatter first, then the serial port; then
                // the POS library is opened, starts listening, and is enabled, reset and
                // initialized. An exception at any step skips the steps after it, and the steps
                // before it stay done.
                this.serialController.start();
                serialPortLib.open();
                posLib.open();
                posLib.startListening();
                posLib.enableDevice();
                posLib.resetDevice();
                posLib.initDevice();
            } catch (Exception e) {
                this.reportError(ErrorCode.FAIL_TO_START_SERIAL, "");
            }
        } else {
            this.reportError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }

    }

    /**
     * Closes the formatter and both libraries only when both libraries load and report status 1;
     * the SERIAL mode is reset in every case.
     */
    public final void stopSerial() {
        this.ensureNotDeleted();
        if (this.initNativeLibs() == NativeLibResult.OK) {
            this.serialController.stop();
            serialPortLib.close();
            posLib.close();
            posLib.stopListening();
        }

        CommController.resetMode(ConnectionType.SERIAL);
    }

    /**
     * Does work only in AUDIO mode. In NONE it reports an error, and in any other mode it returns
     * without doing anything.
     */
    public final void stopAudio() {
        this.ensureNotDeleted();
        if (CommController.getCurrentMode() == ConnectionType.AUDIO) {
            if (audioDevice != null) {
                audioDevice.resetDevice();
                audioDevice.release();
                audioDevice = null;
            }

            CommController.resetMode(ConnectionType.AUDIO);
        } else if (CommController.getCurrentMode() == ConnectionType.NONE) {
            this.reportError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }

    }

    public final ConnectionType getMode() {
        this.ensureNotDeleted();
        return CommController.getCurrentMode();
    }

    /**
     * Resets the mode only for AUDIO, BLUETOOTH_2, BLUETOOTH_4 and USB, so a SERIAL mode is left
     * as it is. It then unregisters the headset receiver (ignoring any exception from that),
     * restores savedVolume and clears headsetReceiver, which marks the instance deleted. A second
     * call throws IllegalStateException from getMode.
     */
    public final void release() {
        if (this.getMode() == ConnectionType.AUDIO || this.getMode() == ConnectionType.BLUETOOTH_2 || this.getMode() == ConnectionType.BLUETOOTH_4 || this.getMode() == ConnectionType.USB) {
            CommController.resetMode(this.getMode());
        }

        try {
            this.context.unregisterReceiver(this.headsetReceiver);
        } catch (Exception e) {
        }

        ((AudioManager)this.context.getSystemService("audio")).setStreamVolume(AudioManager.STREAM_MUSIC, this.savedVolume, 0);
        this.headsetReceiver = null;
    }

    /**
     * In AUDIO mode the result is the receiver's plugged flag. BLUETOOTH_2, BLUETOOTH_4, SERIAL
     * and USB count as active outright, and NONE or any other mode gives false.
     */
    public final boolean isActive() {
        this.ensureNotDeleted();
        return this.getMode() == ConnectionType.AUDIO ? this.headsetReceiver.plugged : (this.getMode() == ConnectionType.BLUETOOTH_2 || this.getMode() == ConnectionType.BLUETOOTH_4 || this.getMode() == ConnectionType.SERIAL || this.getMode() == ConnectionType.USB);
    }

    /**
     * Raises the volume only on a change from false to true, and only while the receiver knows the
     * headset state, the headset is plugged and the mode is AUDIO. The new flag is stored in every
     * case.
     */
    public final void setAudioEnabled(boolean enabled) {
        this.ensureNotDeleted();
        if (this.audioEnabled != enabled && enabled && this.headsetReceiver.stateKnown && this.headsetReceiver.plugged && this.getMode() != null && this.getMode() == ConnectionType.AUDIO) {
            this.adjustAudioVolume();
        }

        this.audioEnabled = enabled;
    }

    /**
     * Posts ConnectBluetoothTask, then polls every 10 ms until the static device is non-null. It
     * must not be called on the handler's own thread, because the loop would keep that thread busy
     * and the posted task could never run. An interrupt is printed and polling goes on.
     */
    protected final void awaitDeviceReady() {
        this.handler.post(new ConnectBluetoothTask(this));

        // Blocks until the legacy device has been set.
        while(device == null) {
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Every post method follows this pattern: it wraps its arguments in a task and posts it. The
     * caller returns at once, and the task runs later on the handler thread in posting order.
     */
    protected final void postIntEvent(int value) {
        this.handler.post(new DeviceCodeTask(this, value));
    }

    public final void postIntBoolEvent(int value, boolean flag) {
        this.handler.post(new DeviceCodeFlagTask(this, value, flag));
    }

    /**
     * Clears the shared connecting flag before the connect event is queued, so the flag is already
     * false when the task runs.
     */
    protected final void postConnectedDevice(BluetoothDevice bluetoothDevice) {
        CommController.connecting = false;
        this.handler.post(new ConnectDeviceTask(this, bluetoothDevice));
    }

    protected final void postBatteryEvent(BatteryLevel level) {
        this.handler.post(new SendLevelTask(this, level));
    }

    protected final void postCheckCardModeEvent(CardEntryMode mode) {
        this.handler.post(new SendHandleTask(this, mode));
    }

    protected final void postCardResult(CardResult result, String text) {
        this.handler.post(new SendCardTypeTask(this, result, text));
    }

    protected final void postCardResultTable(CardResult result, Hashtable<String, String> data) {
        this.handler.post(new SendResultTableTask(this, result, data));
    }

    protected final void postCommand(DeviceCommand command) {
        this.handler.post(new DeviceCommandTask(this, command));
    }

    /**
     * Before posting, notifies the OTA controller singleton for three groups of codes.
     * Communication, CRC, busy, invalid-input, waiting and unknown errors go with an empty
     * message. Unsupported-command and unsupported-firmware errors go with the not-supported text.
     * Timeouts go with the timeout text. Any Throwable from that call is ignored, so the error is
     * still delivered; other codes skip the notification.
     */
    protected final void reportError(ErrorCode error, String message) {
        if (error == ErrorCode.COMM_ERROR || error == ErrorCode.CRC_ERROR || error == ErrorCode.DEVICE_BUSY || error == ErrorCode.INPUT_INVALID || error == ErrorCode.WAITING_FOR_DEVICE || error == ErrorCode.UNKNOWN) {
            try {
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
            } catch (Throwable e) {
            }
        }

        if (error == ErrorCode.CMD_NOT_AVAILABLE || error == ErrorCode.CMD_NOT_SUPPORT || error == ErrorCode.FIRMWARE_NOT_SUPPORTED) {
            try {
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "Device cannot support OTA");
            } catch (Throwable e) {
            }
        }

        if (error == ErrorCode.TIMEOUT) {
            try {
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "Device timeout");
            } catch (Throwable e) {
            }
        }

        // Cleared before posting, so busy is already false when the error task runs.
        CommController.busy = false;
        this.handler.post(new SendErrorTask(this, error, message));
    }

    protected final void postConnectParams(ConnectParams params, String text) {
        this.handler.post(new SendCardStringTask(this, params, text));
    }

    protected final void postInfo(DataEvent type, Hashtable<String, String> data) {
        this.handler.post(new SendCardTableTask(this, type, data));
    }

    protected final void postPrompt(ReaderPrompt prompt) {
        this.handler.post(new DeviceMessageTask(this, prompt));
    }

    protected final void postStatus(TlvResult status) {
        this.handler.post(new SendStatusTask(this, status));
    }

    protected final void postStepResult(Transaction step, TransactionOption result, String text) {
        this.handler.post(new ProcessDataTask(this, step, result, text));
    }

    protected final void postStepMessage(Transaction step, String text) {
        this.handler.post(new ClearDataTask(this, step, text));
    }

    protected final void postStepFlag(Transaction step, boolean flag) {
        this.handler.post(new ProcessFlagTask(this, step, flag));
    }

    protected final void postConnectionHandle(ConnectionHandle handle) {
        this.handler.post(new CompleteTask(this, handle));
    }

    protected final void postConnectionHandleMessage(ConnectionHandle handle, String text) {
        this.handler.post(new ClearStateTask(this, handle, text));
    }

    protected final void postCommandStatus(MessageEvent status) {
        this.handler.post(new SendMessageTask(this, status));
    }

    protected final void postDeviceCommand(DeviceCommand command) {
        this.handler.post(new SendCommandTask(this, command));
    }

    protected final void postStringEvent(String text) {
        this.handler.post(new SendStringTask(this, text));
    }

    protected final void postTableEvent(Hashtable<String, String> data) {
        this.handler.post(new DeviceParamsTask(this, data));
    }

    protected final void postDeviceListEvent(List<BluetoothDevice> devices) {
        this.handler.post(new ClearListTask(this, devices));
    }

    protected final void postStringListEvent(List<String> items, boolean flag) {
        this.handler.post(new DeviceListTask(this, items, flag));
    }

    protected final void postBoolEvent(boolean flag) {
        this.handler.post(new DeviceFlagTask(this, flag));
    }

    protected final void postBoolStringEvent(boolean flag, String text) {
        this.handler.post(new SetBooleanStringTask(this, flag, text));
    }

    protected final void postBoolTableEvent(boolean flag, Hashtable<String, String> data) {
        this.handler.post(new DeviceFlagParamsTask(this, flag, data));
    }

    protected final void postStringArrayEvent(String[] items) {
        this.handler.post(new SendStringArrayTask(this, items));
    }

    protected final Context getContext() {
        return this.context;
    }

    /**
     * Same connecting reset as postConnectedDevice, followed by a different event task.
     */
    protected final void postBondedDevice(BluetoothDevice bluetoothDevice) {
        CommController.connecting = false;
        this.handler.post(new BluetoothDisconnectTask(this, bluetoothDevice));
    }

    protected final void postDeviceKey(String text) {
        this.handler.post(new DeviceKeyTask(this, text));
    }

    protected final void postTable(Hashtable<String, String> data) {
        this.handler.post(new SendTableTask(this, data));
    }

    protected final void postDeviceCommandList(List<DeviceCommand> commands) {
        this.handler.post(new SendListTask(this, commands));
    }

    protected final void postSetBoolean(boolean flag) {
        this.handler.post(new SetBooleanTask(this, flag));
    }

    protected final void postBooleanMessage(boolean flag, String text) {
        this.handler.post(new SetBooleanStringMessageTask(this, flag, text));
    }

    protected final void postFlagTable(boolean flag, Hashtable<String, String> data) {
        this.handler.post(new SetFlagTableTask(this, flag, data));
    }

    protected final void postArrayCommand(String[] items) {
        this.handler.post(new SendArrayCommandTask(this, items));
    }

    /**
     * Needs no released check. It notifies the OTA controller (ignoring any Throwable),
     * disconnects and drops the legacy device only if that device's state is BLUETOOTH_2, and
     * always posts CancelTask.
     */
    public final void stopBluetooth2() {
        try {
            BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
        } catch (Throwable e) {
        }

        // This state value is the legacy package's ConnectionType, not this package's enum of the
        // same name.
        if (device != null && device.getStateValue() == com.bbpos.bluetooth.ConnectionType.BLUETOOTH_2) {
            device.disconnect();
            device = null;
        }

        this.handler.post(new CancelTask(this));
    }

    protected final void postCommandString(String text) {
        this.handler.post(new DeviceTextTask(this, text));
    }

    protected final void postTableOnly(Hashtable<String, String> data) {
        this.handler.post(new SendTableOnlyTask(this, data));
    }

    protected final void postSetFlag(boolean flag) {
        this.handler.post(new SetFlagTask(this, flag));
    }

    protected final void postFlagTableCommand(boolean flag, Hashtable<String, String> data) {
        this.handler.post(new SetFlagTableCommandTask(this, flag, data));
    }

    /**
     * Same steps as stopBluetooth2, but for a legacy device in BLUETOOTH_4 state, ending with
     * CloseTask.
     */
    public final void stopBluetoothLe() {
        try {
            BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
        } catch (Throwable e) {
        }

        if (device != null && device.getStateValue() == com.bbpos.bluetooth.ConnectionType.BLUETOOTH_4) {
            device.disconnect();
            device = null;
        }

        this.handler.post(new CloseTask(this));
    }

    protected final void postText(String text) {
        this.handler.post(new DeviceNameTask(this, text));
    }

    protected final void postTableData(Hashtable<String, String> data) {
        this.handler.post(new SendTableDataTask(this, data));
    }

    protected final void postUpdateFlag(boolean flag) {
        this.handler.post(new SetFlagOnlyTask(this, flag));
    }

    protected final void postFlagTableData(boolean flag, Hashtable<String, String> data) {
        this.handler.post(new SetFlagTableDataTask(this, flag, data));
    }

    protected final void postStop() {
        this.handler.post(new StopTask(this));
    }

    protected final void postStringCommand(String text) {
        this.handler.post(new SendStringCommandTask(this, text));
    }

    protected final void postTableCommand(Hashtable<String, String> data) {
        this.handler.post(new SendTableCommandTask(this, data));
    }

    protected final void postSendBoolean(boolean flag) {
        this.handler.post(new SendBooleanTask(this, flag));
    }

    protected final void postSendFlagTable(boolean flag, Hashtable<String, String> data) {
        this.handler.post(new SendFlagTableTask(this, flag, data));
    }

    protected final void postReset() {
        this.handler.post(new ResetTask(this));
    }

    protected final void postNotice(String text) {
        this.handler.post(new SendIdTask(this, text));
    }

    protected final void postIntTableEvent(Hashtable<Integer, String> data) {
        this.handler.post(new SendTableValueTask(this, data));
    }

    protected final void postSendFlag(boolean flag) {
        this.handler.post(new SendFlagTask(this, flag));
    }

    protected final void postFinish() {
        this.handler.post(new FinishTask(this));
    }

    protected final void postStringFormat(String text) {
        this.handler.post(new SendStringFormatTask(this, text));
    }

    protected final void postFlagSend(boolean flag) {
        this.handler.post(new SetFlagSendTask(this, flag));
    }

    protected final void postInit() {
        this.handler.post(new InitTask(this));
    }

    protected final void postName(String text) {
        this.handler.post(new SendNameTask(this, text));
    }

    protected final void postUpdateFirmware() {
        this.handler.post(new UpdateFirmwareTask(this));
    }

    protected final void postValue(String text) {
        this.handler.post(new SendValueTask(this, text));
    }

    protected final void postReadKeys() {
        this.handler.post(new ReadKeysTask(this));
    }

    protected final void postLoadKeys() {
        this.handler.post(new LoadKeysTask(this));
    }

    protected final void postSendId() {
        this.handler.post(new ReadSerialTask(this));
    }

    protected final void postDeviceNotice() {
        this.handler.post(new ReadVersionTask(this));
    }

    protected final void postDeviceAlert() {
        this.handler.post(new ReadBatteryTask(this));
    }

    /**
     * Like startAudio, but it passes a configuration table to startMode and does not raise the
     * volume afterwards.
     */
    public final void startAudioWithTable(Hashtable<String, String> config) {
        this.ensureNotDeleted();
        if (CommController.getCurrentMode() == ConnectionType.NONE) {
            try {
                this.modeManager.startMode(ConnectionType.AUDIO, null, null, null, null, false, null, config, null, null, null, null);
            } catch (Exception e) {
                this.reportError(ErrorCode.FAIL_TO_START_AUDIO, "");
            }
        } else if (CommController.getCurrentMode() != ConnectionType.AUDIO) {
            this.reportError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }

    }

    protected final void postDeviceReset() {
        this.handler.post(new CalibrateTask(this));
    }

    protected final void postDeviceIdle() {
        this.handler.post(new ReadStatusTask(this));
    }

    protected final void postPowerOn() {
        this.handler.post(new PowerOnTask(this));
    }

    protected final void postPowerOff() {
        this.handler.post(new PowerOffTask(this));
    }

    /**
     * No reader to send to: busy is cleared, as with an error, before the event is posted.
     */
    protected final void postNoDeviceDetected() {
        CommController.busy = false;
        this.handler.post(new WaitTask(this));
    }

    protected final void postWait() {
        this.handler.post(new WaitTask(this));
    }

    /**
     * Clears both busy and connecting before the release event is queued.
     */
    protected final void postRelease() {
        CommController.busy = false;
        CommController.connecting = false;
        this.handler.post(new ReleaseTask(this));
    }

    /**
     * Notifies the OTA controller and clears busy. If an audio device exists, it is reset,
     * released and dropped; ResumeTask is posted either way.
     */
    protected final void resetAudio() {
        try {
            BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
        } catch (Throwable e) {
        }

        CommController.busy = false;
        if (audioDevice != null) {
            audioDevice.resetDevice();
            audioDevice.release();
            audioDevice = null;
            // Restarts audio mode if it was active.
            if (this.getMode() == ConnectionType.AUDIO) {
                CommController.resetMode(ConnectionType.AUDIO);
                this.startAudio();
            }
        }

        this.handler.post(new ResumeTask(this));
    }

    protected final void postNoOp() {
        this.handler.post(new NoOpTask(this));
    }

    /**
     * Called as the constructor's last step; mode setup itself is done by modeManager.
     */
    public final void initMode() {
        this.ensureNotDeleted();
        this.modeManager.initMode();
    }

    /**
     * Accepted only in NONE mode; otherwise INVALID_FUNCTION_IN_CURRENT_MODE is reported and
     * nothing is connected.
     */
    public final void connectSocket(BluetoothDevice bluetoothDevice, BluetoothSocket socket) {
        this.ensureNotDeleted();
        if (CommController.getCurrentMode() == ConnectionType.NONE) {
            this.bluetoothController.connect(bluetoothDevice, socket);
        } else {
            this.reportError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }

    }

    /**
     * Same mode rule as connectSocket; the GATT objects and handler are passed to
     * bluetoothController.connect.
     */
    public final void sendGattCommand(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, GattCallbackHandler gattHandler, Object extra) {
        this.ensureNotDeleted();
        if (CommController.getCurrentMode() == ConnectionType.NONE) {
            this.bluetoothController.connect(gatt, characteristic, gattHandler, extra);
        } else {
            this.reportError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }

    }

    /**
     * Each of these four starters fills only the startMode arguments for its own connection type
     * and leaves the rest null; the boolean slot is always false here.
     */
    protected final void startGattLe(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, GattCallbackHandler gattHandler, boolean flag, Object extra) {
        this.modeManager.startMode(ConnectionType.BLUETOOTH_4, null, gatt, characteristic, gattHandler, false, extra, null, null, null, null, null);
    }

    protected final void startSocketMode(BluetoothSocket socket, boolean flag) {
        this.modeManager.startMode(ConnectionType.BLUETOOTH_2, socket, null, null, null, false, null, null, null, null, null, null);
    }

    protected final void startSerialStreams(InputStream input, OutputStream output) {
        this.modeManager.startMode(ConnectionType.SERIAL, null, null, null, null, false, null, null, input, output, null, null);
    }

    protected final void startUsbStreams(PipedInputStream input, PipedOutputStream output) {
        this.modeManager.startMode(ConnectionType.USB, null, null, null, null, false, null, null, null, null, input, output);
    }

    /**
     * Blocks the caller until the shared audio device exists and the posted task has set
     * forwarder.ready, then waits another 500 ms. The handler-thread restriction of awaitDeviceReady
     * applies here too.
     */
    protected final void sendBytes(byte[] data) {
        EmvSwipeForwarder forwarder = new EmvSwipeForwarder(this);
        this.handler.post(new SendBytesTask(this, forwarder, data));

        // Waits for the audio device and the posted task, then gives the device time to settle.
        while(audioDevice == null || !forwarder.ready) {
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * With a legacy device, the entry mode is translated to the legacy CheckCardMode, written back
     * into the caller's table under the same key, and that table goes to checkCard. A value that
     * is not a CardEntryMode, including a missing key, reports INPUT_INVALID. Without a legacy
     * device, the released check runs and modeManager gets the table.
     */
    public final void setCheckCardMode(Hashtable<String, Object> data) {
        if (device != null) {
            Object value = data.get("checkCardMode");
            if (value instanceof CardEntryMode) {
                CardEntryMode entryMode = (CardEntryMode)value;
                CheckCardMode checkCardMode = null;
                if (entryMode != null) {
                    // The case numbers are positions in the WisePadParamConverter table indexed by
                    // ordinal, not the ordinals themselves.
                    switch (WisePadParamConverter.cardEntryModeCases()[entryMode.ordinal()]) {
                        // Table values 1 to 4 pick the four legacy modes; any other value leaves
                        // checkCardMode null.
                        case 1:
                            checkCardMode = CheckCardMode.SWIPE;
                            break;
                        case 2:
                            checkCardMode = CheckCardMode.INSERT;
                            break;
                        case 3:
                            checkCardMode = CheckCardMode.TAP;
                            break;
                        case 4:
                            checkCardMode = CheckCardMode.SWIPE_OR_INSERT;
                    }
                }

                data.put("checkCardMode", checkCardMode);
                device.checkCard(data);
            } else {
                this.reportError(ErrorCode.INPUT_INVALID, "");
            }
        } else {
            this.ensureNotDeleted();
            this.modeManager.checkCard(data);
        }

    }

    /**
     * Static setter on CommController; this method only adds the released check.
     */
    public final void setCommandString(String command) {
        this.ensureNotDeleted();
        CommController.setCommandString(command);
    }

    /**
     * For a legacy device, the "data" entry must be a String. It is passed to encryptData and the
     * method returns. A missing key, a non-String value or any exception from encryptData falls
     * through to INPUT_INVALID.
     */
    public final void sendData(Hashtable<String, Object> data) {
        if (device != null) {
            if (data.containsKey("data")) {
                try {
                    device.encryptData((String)data.get("data"));
                    return;
                } catch (Exception e) {
                }
            }

            this.reportError(ErrorCode.INPUT_INVALID, "");
        } else {
            this.ensureNotDeleted();
            this.modeManager.sendData(data);
        }

    }

    /**
     * This method, sendRawCommand, sendIndexedCommand and sendCommand report CMD_NOT_SUPPORT while
     * a legacy device is set; only the modeManager path runs them.
     */
    public final void sendCommandTable(Hashtable<String, Object> data) {
        if (device != null) {
            this.reportError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            this.ensureNotDeleted();
            this.modeManager.sendCommandTable(data);
        }

    }

    /**
     * Dispatch pattern for the command methods: a set legacy device takes the call directly with
     * no released check; otherwise ensureNotDeleted runs and modeManager handles the call.
     */
    public final void sendFinalConfirmResult(boolean flag) {
        if (device != null) {
            device.sendFinalConfirmResult(flag);
        } else {
            this.ensureNotDeleted();
            this.modeManager.sendFinalConfirmResult(flag);
        }

    }

    public final void sendRawCommand(String command) {
        if (device != null) {
            this.reportError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            this.ensureNotDeleted();
            this.modeManager.sendRawCommand(command);
        }

    }

    /**
     * On a legacy device this becomes startPinEntry with the caller's table.
     */
    public final void sendTableCommand(Hashtable<String, Object> data) {
        if (device != null) {
            device.startPinEntry(data);
        } else {
            this.ensureNotDeleted();
            this.modeManager.sendTableCommand(data);
        }

    }

    public final void sendIndexedCommand(Hashtable<Integer, String[]> data) {
        if (device != null) {
            this.reportError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            this.ensureNotDeleted();
            this.modeManager.sendIndexedCommand(data);
        }

    }

    public final void sendCommand() {
        if (device != null) {
            this.reportError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            this.ensureNotDeleted();
            this.modeManager.sendCommand();
        }

    }

    /**
     * Same translation scheme as setCheckCardMode. The translated option replaces the caller's
     * "emvOption" entry before startEmv, and a value that is not a StartMode reports
     * INPUT_INVALID.
     */
    public final void setEmvOption(Hashtable<String, Object> data) {
        if (device != null) {
            Object value = data.get("emvOption");
            if (value instanceof StartMode) {
                StartMode startMode = (StartMode)value;
                EmvOption emvOption = null;
                if (startMode != null) {
                    // Cases 1 and 2 pick START and START_WITH_FORCE_ONLINE; any other table value
                    // leaves emvOption null.
                    switch (WisePadParamConverter.startModeCases()[startMode.ordinal()]) {
                        case 1:
                            emvOption = EmvOption.START;
                            break;
                        case 2:
                            emvOption = EmvOption.START_WITH_FORCE_ONLINE;
                    }
                }

                data.put("emvOption", emvOption);
                device.startEmv(data);
            } else {
                this.reportError(ErrorCode.INPUT_INVALID, "");
            }
        } else {
            this.ensureNotDeleted();
            this.modeManager.setEmvOption(data);
        }

    }

    /**
     * On a legacy device the string is sent as the online process result.
     */
    public final void sendStringCommand(String command) {
        if (device != null) {
            device.sendOnlineProcessResult(command);
        } else {
            this.ensureNotDeleted();
            this.modeManager.sendStringCommand(command);
        }

    }

    /**
     * On a legacy device this asks for device info.
     */
    public final void initReader() {
        if (device != null) {
            device.getDeviceInfo();
        } else {
            this.ensureNotDeleted();
            this.modeManager.initReader();
        }

    }

    /**
     * Returns whether the transaction started. On the legacy path, amount and cashback become text
     * by string concatenation, the currency code and kind are cast, and the currency characters
     * are converted. Any exception there, such as a wrongly typed entry, reports INPUT_INVALID and
     * returns false. Without a legacy device, the result comes from modeManager.
     */
    public final boolean startTransaction(Hashtable<String, Object> data) {
        boolean started;
        if (device != null) {
            String amount;
            String cashbackAmount;
            String currencyCode;
            TransactionType transactionType = null;
            CurrencyCharacter[] currencyCharacters;
            try {
                amount = "" + data.get("amount");
                cashbackAmount = "" + data.get("cashbackAmount");
                currencyCode = (String)data.get("currencyCode");
                TransactionKind kind = (TransactionKind)data.get("transactionType");
                if (kind != null) {
                    // Table values 1 to 9 each pick a different legacy transaction type; any other
                    // value leaves transactionType null.
                    switch (WisePadParamConverter.transactionKindCases()[kind.ordinal()]) {
                        case 1:
                            transactionType = TransactionType.GOODS;
                            break;
                        case 2:
                            transactionType = TransactionType.SERVICES;
                            break;
                        case 3:
                            transactionType = TransactionType.CASHBACK;
                            break;
                        case 4:
                            transactionType = TransactionType.INQUIRY;
                            break;
                        case 5:
                            transactionType = TransactionType.TRANSFER;
                            break;
                        case 6:
                            transactionType = TransactionType.PAYMENT;
                            break;
                        case 7:
                            transactionType = TransactionType.REFUND;
                            break;
                        case 8:
                            transactionType = TransactionType.VOID;
                            break;
                        case 9:
                            transactionType = TransactionType.REVERSAL;
                    }
                }

                currencyCharacters = WisePadParamConverter.toCurrencyCharacters((CurrencyChar[])data.get("currencyCharacters"));
            } catch (Exception e) {
                this.reportError(ErrorCode.INPUT_INVALID, "");
                return false;
            }
            // Outside the try block, so an exception from setAmount itself is not turned into
            // INPUT_INVALID.
            started = device.setAmount(amount, cashbackAmount, currencyCode, transactionType, currencyCharacters);
        } else {
            this.ensureNotDeleted();
            started = this.modeManager.startTransaction(data);
        }
        return started;
    }

    /**
     * The legacy device gets an empty parameter table.
     */
    public final void startPinEntry() {
        if (device != null) {
            device.startPinEntry(new Hashtable<String, Object>());
        } else {
            this.ensureNotDeleted();
            this.modeManager.startPinEntry();
        }

    }
}
