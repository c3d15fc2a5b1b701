/*
 * Drives a card reader over the audio jack, or hands calls to an attached Controller when
 * deviceActive is set. Most request methods check the connection mode and session, validate their
 * input, then start a worker Thread with a task object. Results come back through the notify
 * methods, which post Runnable tasks on the Handler made in the constructor, so listener callbacks
 * run on that thread in posting order. Nearly all state is static and shared with CommandQueue,
 * AudioSession, CommandChannel and BtvSession, so the constructor must run first and resets it;
 * after releaseDevice, checkSession throws. Blocking handshakes use the shared lock: awaitResponse
 * waits on it, and storeResponse, handleIncoming and notifyError wake it.
 */
package com.bbpos.device.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.bbpos.controller.CardEntryMode;
import com.bbpos.controller.ConnectionType;
import com.bbpos.controller.Controller;
import com.bbpos.dispatch.Configuration2;
import com.bbpos.dispatch.ErrorCode;
import com.bbpos.dispatch.PeripheralDevice;
import com.bbpos.dispatch.Session;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Base controller for the audio-jack reader: validates requests, runs them on worker threads
 * and posts the results to the main thread.
 */
class DeviceController {
    /**
     * Monitor for the response handshake: awaitResponse waits on it, and storeResponse,
     * handleIncoming (kind -15) and notifyError (COMM_ERROR) call notify, which wakes at most one
     * waiting thread.
     */
    protected static final Object lock = new Object();
    
    protected static byte[] magicBytes = new byte[]{0x43, 0x42, 0x2f, 0x4e, 0x6f, 0x50, 0x61};
    /**
     * Application context rather than the caller's context, so holding it in a static field does
     * not keep an Activity alive; also used to register and unregister the headset receiver.
     */
    static Context appContext;
    /**
     * Callback target; static, so each new controller replaces it for all code that reads it.
     */
    protected static ReaderDriver listener;
    /**
     * Replaced by each constructor and null before the first one, so static helpers such as
     * sendByte and sendCommand need a constructed controller.
     */
    private static CommandQueue commandQueue;
    static AudioSession audioSession;
    static CommandChannel commandChannel;
    /**
     * Created in the constructor and bound to that thread's Looper; every notify method posts
     * through it, so callbacks arrive on that thread.
     */
    static Handler handler;
    
    /**
     * Last value given to setAudioMuted; compared with the new value there to detect a change.
     */
    static boolean muted = false;
    
    /**
     * Payload from the reader; null means no answer yet. awaitResponse tests it, storeResponse
     * sets it, and handleIncoming puts a placeholder here for a kind -15 frame.
     */
    protected static byte[] responseData = null;
    
    private static HeadsetReceiver headsetReceiver;
    
    /**
     * Per instance, unlike most fields here; NONE makes most request methods report
     * COMM_LINK_UNINITIALIZED, and startAudio moves it to AUDIO.
     */
    private ActiveMode connectionState;
    /**
     * When true, calls go to activeDevice and the headset and session checks are skipped.
     */
    protected static boolean deviceActive = false;
    /**
     * Attached controller used while deviceActive is set; sendTableAndWait clears it and then
     * waits for it to be set again.
     */
    protected static Controller activeDevice;
    
    protected static boolean waitingForResponse = false;
    /**
     * Read by stopAudioSession: when set, the mode stays AUDIO after stopping playback and a
     * running OTA is not aborted.
     */
    protected static boolean keepAudio = false;
    /**
     * Music stream volume taken at construction and written back by releaseDevice.
     */
    private static int savedVolume = 0;
    
    /**
     * Set by cancelTransaction and cleared only by sendCommand; while set, handleIncoming and
     * dispatchResponse drop everything they receive.
     */
    private static boolean cancelled = false;
    /**
     * -1 until notifyList stores the size of the last list it posted.
     */
    private static int batchSize = -1;
    /**
     * Chooses FlagTaskB instead of FlagTaskA in notifyFlag.
     */
    static boolean inBatchMode = false;
    /**
     * amountText, cashbackText, currencyText and transactionType are written by
     * startTransactionWith and read by buildTransactionData; a failed validation clears all four.
     */
    static String amountText = "0";
    static String cashbackText = "0";
    static String currencyText = "";
    static Checksum transactionType = null;
    /**
     * Data for the chunked transfer; each chunk is 240 bytes and starts at chunkIndex * 240.
     */
    static byte[] pendingData = null;
    static int chunkIndex = 0;
    protected static boolean fallbackMode = false;
    protected static boolean forceOnline = false;
    
    /**
     * Tag chain state set by setTags: tagMap is the input table, tagValues the extra strings of a
     * "15" entry, orderedKeys the sorted keys, commandList the built commands in the same order,
     * commandIndex the command being sent, retryIndex the position in tagValues, and responseMap
     * the results by key.
     */
    protected static Hashtable<Integer, String[]> tagMap = null;
    protected static String[] tagValues = null;
    private static int[] orderedKeys = null;
    static String[] commandList = null;
    static int commandIndex = 0;
    static int retryIndex = 0;
    private static Hashtable<Integer, String> responseMap = null;
    protected static final byte[] errorPrefix = new byte[]{-30, -104, -30, 49};
    
    static {
        DeviceController.class.getName();
    }
    
    /**
     * Order matters: applyVolumeSettings runs before the queue and audio session of this instance
     * exist, so on the first construction its null checks skip the rebuild steps, while a later
     * construction still affects the previous instances at that point.
     */
    protected DeviceController(Context context, ReaderDriver listener)
    {
        connectionState = ActiveMode.NONE;
        
        appContext = context.getApplicationContext();
        DeviceController.listener = listener;
        applyVolumeSettings(false);
        
        DebugLog.init();
        // CommandEncoder.owner always points at the newest controller.
        CommandEncoder.owner = this;
        handler = new Handler();
        commandQueue = new CommandQueue(this, context);
        audioSession = new AudioSession(this);
        commandChannel = new CommandChannel(this);
        
        // Static fields survive earlier instances, so every piece of session state is reset here
        // before any request can run.
        responseData = null;
        deviceActive = false;
        waitingForResponse = false;
        cancelled = false;
        muted = false;
        batchSize = -1;
        inBatchMode = false;
        amountText = "";
        cashbackText = "";
        currencyText = "";
        transactionType = null;
        pendingData = null;
        chunkIndex = 0;
        fallbackMode = false;
        forceOnline = false;
        
        tagMap = null;
        tagValues = null;
        orderedKeys = null;
        commandList = null;
        commandIndex = 0;
        retryIndex = 0;
        responseMap = null;
        
        // Shares this controller and its helpers through BtvSession's static fields.
        BtvSession.controller = this;
        BtvSession.commandQueue = commandQueue;
        BtvSession.audioSession = audioSession;
        BtvSession.context = context;
        
        // A receiver left by an earlier instance is unregistered first; unregisterReceiver throws
        // IllegalArgumentException when the receiver is no longer registered, which is ignored.
        if (headsetReceiver != null) {
            try {
                appContext.unregisterReceiver(headsetReceiver);
            } catch (Exception e) {
            }
        }
        
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        // Saved so releaseDevice can put the user's music volume back.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // The receiver's registered and wired flags gate most requests, and a non-null
        // headsetReceiver is what checkSession treats as a live session.
        headsetReceiver = new HeadsetReceiver(this, this);
        appContext.registerReceiver(headsetReceiver, intentFilter);
        
    }

    static byte[] nullBuffer() {
        return null;
    }

    /**
     * headsetReceiver is only null after releaseDevice, so any call after release ends here with
     * an IllegalStateException and the mode reset to NONE.
     */
    private void checkSession()
    {
        if (headsetReceiver == null) {
            connectionState = ActiveMode.NONE;
            throw new IllegalStateException("EmvSwipeController has been deleted already");
        }
    }
    
    /**
     * Sets the music stream to the level the audio link needs, with model-specific paths. With
     * BtvSession.delayedVolume, VolumeRaiser runs 300 ms later. On a "vivo S11t" the volume is set
     * to 0 and BaseReader is posted if the stream did not take it. Otherwise the target is the
     * maximum minus BtvSession.volumeOffset, e.g. 15 - 2 = 13, and VolumeSetTask is posted when
     * the stream reads back a different value.
     */
    final void updateVolume() {
        final AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        
        if ((Build.MODEL.equalsIgnoreCase("MI 1SC"))
                ) {
            // For "MI 1SC" the stream is first set to 0 before the normal path below sets the
            // final level.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }
        
        if (BtvSession.delayedVolume) {
            handler.postDelayed(new VolumeRaiser(this, audioManager), 300);
            
        } else {
            // Vivo S11t
            if (Build.MODEL.equalsIgnoreCase("vivo S11t")) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                
                if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0) {
                    handler.post(new BaseReader(this, audioManager));
                }
                
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - BtvSession.volumeOffset), 0);
                
                if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - BtvSession.volumeOffset) {
                    handler.post(new VolumeSetTask(this, audioManager));
                }
                
            }
            
        }
        
    }

    /**
     * Picks the chunk at chunkIndex: with 500 bytes, chunk 0 and 1 are 240 bytes, chunk 2 is 500 -
     * 480 = 20 bytes, and chunk 3 gives -220, so nothing is sent. chunkIndex is not advanced here.
     * Called from handleIncoming on code 0x68.
     */
    private void sendNextChunk() {
        int size = (chunkIndex * 240 + 240 > pendingData.length) ? (pendingData.length - chunkIndex * 240) : 240;
        
        if (size > 0) {
            byte[] data = new byte[size];
            System.arraycopy(pendingData, chunkIndex * 240, data, 0, size);
            new Thread(new ChunkSendTask(this, data, size)).start();
        }
        
    }

    /**
     * Sends commandList[commandIndex] on a worker thread; without an attached device, an unplugged
     * or unregistered headset is reported through notifyDisconnected instead.
     */
    private void sendCurrentCommand() {
        if (!deviceActive) {
            checkSession();
            if (!headsetReceiver.registered) {
                notifyDisconnected();
                return;
            }
        }
        new Thread(new SendCurrentTask(this)).start();
    }

    private void continueCommandChain() {
        // The chain ends and the collected results are posted when there is no tag map, no extra
        // values from a "15" entry, or retryIndex has passed them all.
        if (tagMap == null || tagValues == null || retryIndex >= tagValues.length) {
            notifyTableF(responseMap);
            return;
        }
        
        if (!deviceActive) {
            checkSession();
            if (!headsetReceiver.registered) {
                notifyDisconnected();
                return;
            }
        }
        
        new Thread(new ContinueChainTask(this)).start();
    }

    /**
     * Compares as unsigned bytes over the length of a only: 0x80 against 0x7F gives 1, where
     * signed bytes would give -1. Equal prefixes give 0 even if b is longer; a null a gives -1; b
     * must be at least as long as a.
     */
    static int compareBytes(byte[] a, byte[] b) {
        int result = 0;
        
        if (a != null) {
            for (int i = 0; i < a.length; i++) {
                if ((a[i] & 0xFF) > (b[i] & 0xFF)) {
                    result = 1;
                    return result;
                }
                
                if ((a[i] & 0xFF) < (b[i] & 0xFF)) {
                    result = -1;
                    return result;
                }
            }
            
            return result;
        } else {
            return -1;
        }
    }
    
    protected static void sendByte(byte b) {
        // Wrapped as an IncomingData with 0 as its second argument and queued; sendByteWithCode
        // differs only in passing -14.
        QueueItem item = new IncomingData(b, (byte) 0);
        commandQueue.enqueue(item);
    }
    
    /**
     * The argument is not read; the stored type is always cleared.
     */
    static void clearTransactionType(Checksum type) {
        transactionType = null;
    }
    
    /**
     * Both arguments are ignored; settings are re-applied without forcing.
     */
    static void resetVolumeSettings(DeviceController controller, boolean value) {
        applyVolumeSettings(false);
    }
    
    /**
     * Starting a command resets audioSession.volumeIndex and clears forceOnline and cancelled, so
     * a new command also lifts an earlier cancelTransaction. The queue's false result is what
     * awaitResponse turns into DEVICE_BUSY.
     */
    protected static boolean sendCommand(ReaderCommand command) {
        audioSession.volumeIndex = 0;
        forceOnline = false;
        cancelled = false;
        return commandQueue.enqueue(command);
    }
    
    // encodes amount, cashback, currency code and transaction type for the reader
    protected static byte[] buildTransactionData() {
        // Currencies without an entry in CurrencyExponents default to two fraction digits.
        String amount = amountText;
        String cashback = cashbackText;
        String currencyCode = currencyText;
        Checksum transactionType = DeviceController.transactionType;
        int decimals = 2;
        
        if (CurrencyExponents.exponents.containsKey(currencyCode)) {
            decimals = CurrencyExponents.exponents.get(currencyCode);
        }
        
        // pad the amount to 12 digits
        int index = amount.indexOf(".");
        String intPart = amount;
        String fracPart = "";
        
        if (index != -1) {
            intPart = amount.substring(0, index);
            fracPart = amount.substring(index + 1);
        }
        
        // Digits before the point are padded to 12 - decimals and the fraction to decimals, giving
        // 12 digits. With two decimals, "12.5" becomes "0000000012" + "50" = "000000001250".
        // Longer fractions are not cut here; startTransactionWith's pattern keeps them within
        // range.
        while (intPart.length() < 12 - decimals) {
            intPart = "0" + intPart;
        }
        
        while (fracPart.length() < decimals) {
            fracPart += "0";
        }
        
        amount = intPart + fracPart;
        
        byte[] amountBytes = CommandEncoder.hexToBytes(amount);
        
        // pad the cashback amount to 12 digits
        index = cashback.indexOf(".");
        intPart = cashback;
        fracPart = "";
        
        if (index != -1) {
            intPart = cashback.substring(0, index);
            fracPart = cashback.substring(index + 1);
        }
        
        while (intPart.length() < 12 - decimals) {
            intPart = "0" + intPart;
        }
        
        while (fracPart.length() < decimals) {
            fracPart += "0";
        }
        
        cashback = intPart + fracPart;
        
        byte[] cashbackBytes = CommandEncoder.hexToBytes(cashback);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // currencyText is padded to four characters by startTransactionWith and checked to decode
        // to two bytes.
        byte[] currencyCodeBytes = CommandEncoder.hexToBytes(currencyCode);
        
        // Layout is amount, cashback, currency and a trailing type byte chosen by transaction
        // type. A type not listed, or null, leaves the output empty.
        if (transactionType == Checksum.GOODS) {
            out.write(amountBytes, 0, amountBytes.length);
            out.write(cashbackBytes, 0, cashbackBytes.length);
            out.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            out.write(0x04);
            
        } else if (transactionType == Checksum.SERVICES) {
            out.write(amountBytes, 0, amountBytes.length);
            out.write(cashbackBytes, 0, cashbackBytes.length);
            out.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            out.write(0x08);
            
        } else if (transactionType == Checksum.CASHBACK) {
            out.write(amountBytes, 0, amountBytes.length);
            out.write(cashbackBytes, 0, cashbackBytes.length);
            out.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            out.write(0x02);
            
        } else if (transactionType == Checksum.INQUIRY) {
            // INQUIRY writes two zero-filled six-byte fields instead of the entered amount and
            // cashback.
            out.write(new byte[6], 0, 6);
            out.write(new byte[6], 0, 6);
            out.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            out.write(0x06);
            
        } else if (transactionType == Checksum.TRANSFER) {
            out.write(amountBytes, 0, amountBytes.length);
            out.write(cashbackBytes, 0, cashbackBytes.length);
            out.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            out.write(0x10);
            
        } else if (transactionType == Checksum.PAYMENT) {
            out.write(amountBytes, 0, amountBytes.length);
            out.write(cashbackBytes, 0, cashbackBytes.length);
            out.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            out.write(0x12);
            
        } else if (transactionType == Checksum.REFUND) {
            out.write(amountBytes, 0, amountBytes.length);
            out.write(cashbackBytes, 0, cashbackBytes.length);
            out.write(currencyCodeBytes, 0, currencyCodeBytes.length);
            out.write(0x14);
        }

        return out.toByteArray();
    }
    
    protected static void sendByteWithCode(byte b) {
        QueueItem item = new IncomingData(b, (byte) -14);
        commandQueue.enqueue(item);
    }

    protected static void dispatchResponse(ReaderCommand command)
    {
        // Everything is dropped while cancelled; a code 0x4e response is also dropped while the
        // queue still reports a pending command, meaning peekCommand is not -1.
        if (cancelled || (command.getCode() == 0x4e && commandQueue.peekCommand() != -1)) {
            return;
        }
        
        // flush the queue when the code changed or the flags are zero
        if (commandChannel.currentCode() != command.getCode() || command.getFlags() == 0) {
            commandQueue.flush();
        }
        
        // Forwarded after the optional flush.
        commandChannel.send(command);
    }
    
    static void releaseAudioState(byte[] unused) {
    }
    
    static void setAudioFlag(boolean value) {
    }
    
    /**
     * Snapshots volumeLevel and volumeFlag, lets BtvSession apply its settings, then rebuilds the
     * wave players only if the level changed and refreshes the queue's cached values only if the
     * flag changed. The null checks cover the constructor's call before those objects exist.
     */
    private static void applyVolumeSettings(boolean forceUpdate) {
        int oldVolume = BtvSession.volumeLevel;
        boolean oldFlag = BtvSession.volumeFlag;
        
        BtvSession.applySettings(forceUpdate);
        
        if (audioSession != null && oldVolume != BtvSession.volumeLevel) {
            audioSession.rebuildWavePlayers();
        }
        
        if (commandQueue != null && oldFlag != BtvSession.volumeFlag) {
            commandQueue.updateCachedValues();
        }
        
    }
    
    protected static Hashtable<String, String> parseTags(String value) {
        return ResponseRecord.parse(value);
    }
    
    protected static void resetState() {
    }
    
    // starts the audio link
    protected final void startAudio() {
        // Only allowed from NONE. The mode is set to AUDIO before starting, and a failed playback
        // start stops the queue and returns to NONE so the caller may try again; the delegated
        // path leaves the mode at AUDIO.
        if (connectionState == ActiveMode.NONE) {
            connectionState = ActiveMode.AUDIO;
            
            if (deviceActive) {
                activeDevice.startAudio();
            } else {
                checkSession();
                commandQueue.startQueue();
                
                try {
                    audioSession.startPlayback();
                } catch (Exception e) {
                    commandQueue.stopQueue();
                    connectionState = ActiveMode.NONE;
                    notifyError(ErrorCode.FAIL_TO_START_AUDIO, "");
                }
                
            }
        } else {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }
        
    }
    
    // stops and releases the attached controller
    protected final void stopAudio() {
        // Depending on the attached controller's mode, calls stopAudio for AUDIO or startUsb for
        // USB; any other mode goes straight to release, after which the reference is cleared.
        if (activeDevice != null) {
            if (activeDevice.getMode() == ConnectionType.AUDIO) {
                activeDevice.stopAudio();
            } else if (activeDevice.getMode() == ConnectionType.USB) {
                activeDevice.startUsb();
            }
            
            activeDevice.release();
            activeDevice = null;
        }
        
    }
    
    // marks the session cancelled and flushes the queue
    protected final void cancelTransaction() {
        // The flag stays set until the next sendCommand, so frames and responses arriving
        // meanwhile are discarded; the flush drops anything still queued.
        if (!deviceActive) {
            checkSession();
        }
        
        cancelled = true;
        commandQueue.flush();
    }
    
    // tears down the device link, audio session, queue and headset receiver
    protected final void releaseDevice() {
        // A failing release is turned into IllegalStateException, leaving deviceActive true and
        // the rest of the teardown undone.
        if (deviceActive) {
            try {
                activeDevice.release();
                activeDevice = null;
            } catch (Exception e) {
                throw new IllegalStateException("EmvSwipeController has been deleted already");
            }
            
            deviceActive = false;
        } else {
            checkSession();
        }
        
        commandQueue.stopQueue();
        audioSession.stopPlayback();
        
        try {
            // Same guarded unregister as in the constructor; the receiver may already be gone.
            appContext.unregisterReceiver(headsetReceiver);
        } catch (Exception e) {
        }
        
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        // Clearing the receiver last makes every later checkSession throw, so the instance cannot
        // be reused.
        headsetReceiver = null;
    }
    
    /**
     * Like every notify method here it only posts a task; the listener runs later on the handler's
     * thread, and posts from one thread keep their order.
     */
    protected final void notifyResponse(ResponseRecord response) {
        handler.post(new SessionManager(this, response));
    }
    
    protected final void notifyBattery(BatteryLevel level) {
        handler.post(new BatteryLevelTask(this, level));
    }
    
    protected final void notifyCardMode(CardReadMode cardReadMode) {
        handler.post(new DispatchTask(this, cardReadMode));
    }
    
    protected final void notifyMessage(ReaderMessage message) {
        notifyMessage(message, null);
    }
    
    protected final void notifyMessage(ReaderMessage message, Hashtable<String, String> hashtable) {
        handler.post(new MessageHashtableTask(this, message, hashtable));
    }
    
    // amount and PIN prompts are not forwarded
    protected final void notifyDisplay(DisplayMessage displayMessage) {
        if (displayMessage == DisplayMessage.ENTER_AMOUNT || displayMessage == DisplayMessage.ENTER_PIN) {
            return;
        }
        handler.post(new DisplayTask(this, displayMessage));
    }
    
    // also aborts a running OTA for errors that end the session
    protected final void notifyError(ErrorCode error, String message) {
        
        // A communication error drops queued work and wakes a thread blocked in awaitResponse,
        // which then returns false unless a response was already stored.
        if (error == ErrorCode.COMM_ERROR) {
            commandQueue.flush();
            
            synchronized (lock) {
                lock.notify();
            }
        }
        
        // These errors end the session, so any running OTA is told to stop; each variant differs
        // only in the message passed.
        if (error == ErrorCode.COMM_ERROR || error == ErrorCode.CRC_ERROR
                || error == ErrorCode.DEVICE_BUSY || error == ErrorCode.INPUT_INVALID || error == ErrorCode.UNKNOWN) {
            try {
                // Any Throwable from the OTA controller, including from getInstance with null
                // arguments, is ignored so the error is still posted below.
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
            } catch (Throwable t) {
            }
            
        }
        
        if (error == ErrorCode.CMD_NOT_AVAILABLE) {
            try {
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "Device cannot support OTA");
            } catch (Throwable t) {
            }
            
        }
        
        if (error == ErrorCode.TIMEOUT) {
            try {
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "Device timeout");
            } catch (Throwable t) {
            }
            
        }
        
        handler.post(new BtvError(this, error, message));
    }
    
    protected final void notifyConnect(ConnectThread deviceType, String pnn, int ksn) {
        handler.post(new ConnectionTask(this, deviceType, pnn, ksn));
    }
    
    @Deprecated
    protected final void notifyCommand(CommandRequest req) {
        // Same guard as the other request methods: no link gives COMM_LINK_UNINITIALIZED, and
        // without an attached device the session must be live and the headset receiver registered.
        if (connectionState == ActiveMode.NONE) {
            notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        
        if (!deviceActive) {
            checkSession();
            if (!headsetReceiver.registered) {
                notifyDisconnected();
                return;
            }
        }
        
        new Thread(new CommandTask(this, req)).start();
    }
    
    protected final void notifyStart(Configuration2 type) {
        notifyStart(type, "");
    }
    
    protected final void notifyStart(Configuration2 type, String cardType) {
        handler.post(new StartModeTask(this, type, cardType));
    }
    
    protected final void notifyTlv(PeripheralDevice status) {
        handler.post(new TlvStatusTask(this, status));
    }
    
    protected final void notifyTlv(PeripheralDevice status, String reason) {
        handler.post(new TlvStatusMsgTask(this, status, reason));
    }
    
    protected final void notifyOutcome(Session outcome, Hashtable<String, String> hashtable) {
        handler.post(new OutcomeTask(this, outcome, hashtable));
    }
    
    // handles a status or data frame received from the reader
    protected final void handleIncoming(IncomingData data) {
        // forceOnline is cleared on every frame and set again only by a kind -16 frame.
        forceOnline = false;
        
        if (cancelled) {
            return;
        }
        
        if (data.getKind() == -16) {
            forceOnline = true;
            return;
            
        } else if (data.getKind() == -14) {
            // Kind -14 only acknowledges the queue and is not queued itself.
            commandQueue.acknowledge();
            return;
            
        } else if (data.getKind() == -15) {
            // The first kind -15 frame, while no response is stored, is queued, leaves a non-null
            // placeholder in responseData so awaitResponse's check succeeds, and wakes the waiter.
            if (responseData == null) {
                commandQueue.enqueue(data);
                
                responseData = CommandEncoder.hexToBytes("000000");
                
                synchronized (lock) {
                    lock.notify();
                    return;
                }
            } else {
                
                // Later kind -15 frames count only when they match the command at the head of the
                // queue; the error is reported and the frame still falls through to be queued at
                // the end.
                if (commandQueue.peekCommand() != data.getCode()) {
                    return;
                }
                
                notifyError(ErrorCode.CMD_NOT_AVAILABLE, "");
            }
            
        } else if (data.getKind() == -13) {
            notifyError(ErrorCode.TIMEOUT, "");
            
        } else if (data.getKind() == -12) {
            // Kind -12 frames are dropped without queuing.
            return;
            
        } else if (data.getKind() == -11) {
            // Kind -11 reports a low battery, queues the frame once, runs the same code checks as
            // normal frames and returns so the frame is not queued twice.
            notifyBattery(BatteryLevel.LOW);
            
            commandQueue.enqueue(data);
            
            if (data.getCode() == 0x7a) {
                notifyCardMode(CardReadMode.SWIPE_OR_INSERT);
                
            } else if (data.getCode() == 0x7e) {
                notifyBool(true);
                
            } else if (data.getCode() == 0x68) {
                sendNextChunk();
            }
            
            return;
            
        } else if (data.getKind() == -10) {
            // Kind -10 reports critically low battery and skips the code checks, since they are
            // later branches of the same chain, then falls through to be queued.
            notifyBattery(BatteryLevel.CRITICALLY_LOW);
            
        } else if (data.getCode() == 0x7a) {
            notifyCardMode(CardReadMode.SWIPE_OR_INSERT);
            
        } else if (data.getCode() == 0x7e) {
            notifyBool(true);
            
        } else if (data.getCode() == 0x68) {
            // Code 0x68 sends the chunk at chunkIndex of pendingData.
            sendNextChunk();
        }
        
        commandQueue.enqueue(data);
    }
    
    // stores the result of the current command and sends the next one
    protected final void handleCommandResult(String hex) {
        // Results are stored in key order. Until the last command, each result just triggers the
        // next send; only the final result is checked for a trailing "9000". With three commands,
        // results 0 and 1 send the next one, and result 2 brings commandIndex to 3 and ends the
        // list.
        responseMap.put(orderedKeys[commandIndex], hex);
        
        if (++commandIndex < commandList.length) {
            sendCurrentCommand();
        }
        
        if (commandIndex >= commandList.length) {
            // commandIndex - 1 is the same key that was just stored, so this put repeats it.
            responseMap.put(orderedKeys[commandIndex - 1], hex);
            
            // A final result not ending in "9000" posts the table; otherwise the chain goes on
            // with the extra "15" values.
            if (!hex.endsWith("9000")) {
                notifyTableF(responseMap);
            } else {
                continueCommandChain();
            }
            
        }
        
    }
    
    protected final void notifyList(ArrayList<String> list) {
        // The list size is stored before posting.
        batchSize = list.size();
        
        handler.post(new StringListTask(this, list));
    }
    
    // posts the table to the main thread and waits until the attached controller is ready
    protected final void sendTableAndWait(Hashtable<String, String> table) {
        // Clearing activeDevice first means the loop waits for a newly set controller rather than
        // one left from before.
        activeDevice = null;
        
        SyncWaiter syncWaiter = new SyncWaiter(this);
        
        handler.post(new WaitTableTask(this, syncWaiter, table));
        
        // Polls every 10 ms, and an interrupt does not end the loop. This must run on a worker
        // thread: on the handler's own thread the posted task could not run while this loop
        // sleeps. The extra 500 ms pause follows once both conditions hold.
        while (activeDevice == null || syncWaiter.ready == false) {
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
    
    protected final void notifyResponses(List<ResponseRecord> list) {
        handler.post(new ResponseListTask(this, list));
    }
    
    protected final void notifyBool(boolean value) {
        handler.post(new BoolTask(this, value));
    }
    
    protected final void notifyBoolText(boolean value, String text) {
        handler.post(new BoolStringTask(this, value, text));
    }
    
    protected final void notifyBoolTextCount(boolean value, String text, int count) {
        handler.post(new BoolStringIntTask(this, value, text, count));
    }
    
    protected final void notifyBoolTexts(boolean value, String lowByte, String highByte, int offset) {
        handler.post(new BoolStringsIntTask(this, value, lowByte, highByte, offset));
    }
    
    protected final void notifyBoolTable(boolean value, Hashtable<String, String> table) {
        handler.post(new FlaggedHashtableTask(this, value, table));
    }
    
    // stores the payload and wakes any thread blocked in awaitResponse()
    protected final void storeResponse(byte[] data) {
        // responseData is set before notify, so the woken thread in awaitResponse sees it on its
        // check.
        responseData = data;
        applyVolumeSettings(false);
        
        synchronized (lock) {
            lock.notify();
        }
        
    }
    
    protected final void notifyStrings(String[] vals) {
        handler.post(new StringArrayTask(this, vals));
    }
    
    protected final void handleReversalResult(String stageResult) {
        
        // With a tag chain active, the result is stored under the key of the last command sent and
        // the same "9000" rule as handleCommandResult decides between posting the table and
        // continuing; without one, the text is posted through notifyTextH.
        if (tagValues != null) {
            responseMap.put(orderedKeys[commandIndex - 1], stageResult);
            
            if (!stageResult.endsWith("9000")) {
                notifyTableF(responseMap);
            } else {
                continueCommandChain();
            }
            
        } else {
            notifyTextH(stageResult);
        }
        
    }
    
    // sends the current 240-byte chunk of pendingData
    protected final void transferChunk(Hashtable<String, Object> table) {
        // The table argument is not read. The size rule matches sendNextChunk, but the send uses
        // ChunkTask; startEncryptedTransfer calls this with chunkIndex 0.
        int size = (chunkIndex * 240 + 240 > pendingData.length) ? (pendingData.length - chunkIndex * 240) : 240;
        
        if (size > 0) {
            byte[] data = new byte[size];
            System.arraycopy(pendingData, chunkIndex * 240, data, 0, size);
            new Thread(new ChunkTask(this, null, data, size)).start();
        }
        
    }
    
    protected final void notifyStatus(boolean value) {
        handler.post(new BoolTaskB(this, value));
    }
    
    protected final void notifyFlag(boolean flag, String status) {
        // The task type follows inBatchMode.
        if (inBatchMode == false) {
            handler.post(new FlagTaskA(this, flag, status));
        } else {
            handler.post(new FlagTaskB(this, flag, status));
        }
    }
    
    protected final void notifyFlagCount(boolean flag, String status, int count) {
        handler.post(new BoolStringIntTaskB(this, flag, status, count));
    }
    
    // starts the audio link and stores the given data as the response
    protected final void startAudioWithData(byte[] data) {
        // Unlike startAudio there is no path to an attached device. The data is stored and a
        // waiter woken even when starting playback failed.
        if (connectionState == ActiveMode.NONE) {
            connectionState = ActiveMode.AUDIO;
            checkSession();
            commandQueue.startQueue();
            
            try {
                audioSession.startPlayback();
            } catch (Exception e) {
                commandQueue.stopQueue();
                connectionState = ActiveMode.NONE;
                notifyError(ErrorCode.FAIL_TO_START_AUDIO, "");
            }
            
            storeResponse(data);
        } else {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }
        
    }
    
    protected final void notifyStringsB(String[] vals) {
        handler.post(new StringArrayTask2(this, vals));
    }
    
    // sends command 0x50 if no response is stored yet and blocks until one arrives
    protected final boolean awaitResponse() {
        boolean result = false;
        
        if (responseData == null) {
            // Payload is the BtvSession status code, a zero byte and 0xfa.
            byte[] payload = new byte[3];
            payload[0] = BtvSession.statusCode;
            payload[2] = (byte) 0xfa;
            boolean sent = DeviceController.sendCommand(new ReaderCommand((byte) 0x50, payload));
            
            // A queue that refuses the command is reported as DEVICE_BUSY and the method returns
            // false without waiting.
            if (sent == false) {
                notifyError(ErrorCode.DEVICE_BUSY, "");
                return result;
            }
            
            // Waits without a timeout; it returns after storeResponse, a kind -15 frame, a
            // COMM_ERROR, an interrupt or a spurious wakeup. The re-check inside the lock skips
            // waiting when the answer arrived after the send.
            synchronized (lock) {
                try {
                    if (responseData == null) {
                        lock.wait();
                    }
                } catch (InterruptedException e) {
                }
            }
            
        }
        
        // True only when a response is present after waking, so a COMM_ERROR or interrupt wakeup
        // yields false.
        if (responseData != null) {
            result = true;
        }
        
        return result;
    }
    
    protected final void notifyIdle() {
        handler.post(new IdleTaskA(this));
    }
    
    protected final void notifyText(String text) {
        handler.post(new StringTask(this, text));
    }
    
    protected final void notifyTable(Hashtable<String, String> table) {
        handler.post(new HashtableTask(this, table));
    }
    
    protected final void notifyBoolC(boolean value) {
        handler.post(new BoolTaskC(this, value));
    }
    
    protected final void notifyReset() {
        handler.post(new IdleTaskB(this));
    }
    
    protected final void notifyTextD(String text) {
        handler.post(new StringTaskB(this, text));
    }
    
    protected final void notifyTableD(Hashtable<String, String> table) {
        handler.post(new TableTask(this, table));
    }
    
    protected final void notifyBoolD(boolean value) {
        handler.post(new BoolTaskD(this, value));
    }
    
    protected final void notifyReady() {
        handler.post(new IdleTaskC(this));
    }
    
    protected final void notifyTextE(String text) {
        // Logs the batch data before posting it.
        DebugLog.log("onReturnBatchData: " + text);
        
        handler.post(new BatchDataTask(this, text));
    }
    
    protected final void notifyTableE(Hashtable<String, String> table) {
        handler.post(new TableTaskB(this, table));
    }
    
    protected final void requestBatch(boolean value) {
        // Same mode and headset guard as the other request methods; the batch request runs on a
        // worker thread.
        if (connectionState == ActiveMode.NONE) {
            notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        
        if (!deviceActive) {
            checkSession();
            if (!headsetReceiver.registered) {
                notifyDisconnected();
                return;
            }
        }
        
        new Thread(new RequestTask(this, value)).start();
    }
    
    protected final void notifyFinished() {
        handler.post(new FinishTask(this));
    }
    
    protected final void notifyTextF(String text) {
        handler.post(new StringTaskC(this, text));
    }
    
    protected final void notifyTableF(Hashtable<Integer, String> table) {
        handler.post(new IntTableTask(this, table));
    }
    
    protected final void startFlag(boolean value) {
        if (connectionState == ActiveMode.NONE) {
            notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        
        if (!deviceActive) {
            checkSession();
            if (!headsetReceiver.registered) {
                notifyDisconnected();
                return;
            }
        }
        
        new Thread(new BoolTaskE(this, value)).start();
    }
    
    protected final void notifyCancelled() {
        handler.post(new ConnectedTask(this));
    }
    
    protected final void notifyReversal(String hex) {
        DebugLog.log("onReturnReversalData: " + hex);
        
        handler.post(new ReversalDataTask(this, hex));
    }
    
    protected final void notifyTableG(Hashtable<String, String> table) {
        handler.post(new TableTaskC(this, table));
    }
    
    // raises the output volume again when unmuting while a wired device is plugged in
    protected final void setAudioMuted(boolean muted) {
        
        // With an attached device the flag goes to its setHeadsetState. Otherwise updateVolume
        // runs only when the flag changes to true while a wired headset is plugged in and the
        // receiver is registered; the new value is stored either way.
        if (!deviceActive) {
            checkSession();
            if (DeviceController.muted != muted && muted && headsetReceiver.wired && headsetReceiver.registered) {
                updateVolume();
            }
            
            DeviceController.muted = muted;
        } else {
            activeDevice.setHeadsetState(muted);
        }
        
    }
    
    protected final void notifyPending() {
        handler.post(new ReadyTask(this));
    }
    
    protected final void notifyTextH(String text) {
        handler.post(new StringTaskD(this, text));
    }
    
    // validates the card-check parameters and starts the card check on a worker thread
    protected final void startCheckCard(Hashtable<String, Object> table) {
        CardEntryMode checkCardMode;
        
        if (connectionState == ActiveMode.NONE) {
            notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        
        // Without a mode key SWIPE_OR_INSERT is used. A CardReadMode is converted by
        // CurrencyExponents.toEntryMode and rejected if that gives null; strings must be exactly
        // "SWIPE", "INSERT", "TAP" or "SWIPE_INSERT"; any other type is invalid.
        if (table.containsKey("checkCardMode")) {
            Object cardMode = table.get("checkCardMode");
            
            if (cardMode instanceof CardReadMode) {
                checkCardMode = CurrencyExponents.toEntryMode((CardReadMode) cardMode);
                
                if (checkCardMode == null) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                
            } else if (cardMode instanceof String) {
                
                if (((String) cardMode).equals("SWIPE")) {
                    checkCardMode = CardEntryMode.SWIPE;
                    
                } else if (((String) cardMode).equals("INSERT")) {
                    checkCardMode = CardEntryMode.INSERT;
                    
                } else if (((String) cardMode).equals("TAP")) {
                    checkCardMode = CardEntryMode.TAP;
                    
                } else if (((String) cardMode).equals("SWIPE_INSERT")) {
                    checkCardMode = CardEntryMode.SWIPE_OR_INSERT;
                    
                } else {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                
            } else {
                notifyError(ErrorCode.INPUT_INVALID, "");
                return;
            }
            
        } else {
            checkCardMode = CardEntryMode.SWIPE_OR_INSERT;
        }
        
        // The mode is validated before the headset check, so bad input is reported even when the
        // reader is unplugged.
        if (!deviceActive) {
            checkSession();
            if (!headsetReceiver.registered) {
                notifyDisconnected();
                return;
            }
        }
        
        String checkCardTimeout;
        String orderID;
        String randomNumber;
        String encPinKey;
        String encDataKey;
        String encMacKey;
        String amount;
        int checkCardTimeoutInt;
        
        try {
            checkCardTimeout = (String) table.get("checkCardTimeout");
            orderID = (String) table.get("orderID");
            randomNumber = (String) table.get("randomNumber");
            encPinKey = (String) table.get("encPinKey");
            encDataKey = (String) table.get("encDataKey");
            encMacKey = (String) table.get("encMacKey");
            amount = (String) table.get("amount");
            
            // When randomNumber is given the timeout is required. A missing timeout also fails
            // below, since parseInt of null throws and is caught as INPUT_INVALID, as are
            // non-String values failing the casts.
            if (randomNumber != null && (checkCardTimeout == null || randomNumber == null)) {
                notifyError(ErrorCode.INPUT_INVALID, "");
                return;
            }
            
            checkCardTimeoutInt = Integer.parseInt(checkCardTimeout);
        } catch (Exception e) {
            notifyError(ErrorCode.INPUT_INVALID, "");
            return;
        }
        
        // The timeout must fit in 0..65535; "70000" gives INPUT_OUT_OF_RANGE.
        if (checkCardTimeoutInt < 0 || checkCardTimeoutInt > 65535) {
            notifyError(ErrorCode.INPUT_OUT_OF_RANGE, "");
            return;
        }
        
        new Thread(new CheckCardTask(this, checkCardMode, checkCardTimeout, orderID, randomNumber,
            encPinKey, encDataKey, encMacKey, amount, checkCardTimeoutInt)).start();
    }
    
    // sends the transaction data when a transaction type is set
    protected final void sendTransactionAmount() {
        // Only a transaction stored by startTransactionWith is sent; without one AmountMissingTask
        // is posted. This path checks the headset receiver directly, not through checkSession.
        if (transactionType != null) {
            if (!headsetReceiver.registered) {
                notifyDisconnected();
            } else {
                new Thread(new TransactionAmountTask(this)).start();
            }
        } else {
            boolean active = deviceActive;
            handler.post(new AmountMissingTask(this));
        }
    }
    
    protected final void notifyTextI(String text) {
        handler.post(new StringTaskE(this, text));
    }
    
    // validates PAN length (13-19) and PIN length (4-12), pads both with zeros and starts the verification
    protected final void verifyPin(Hashtable<String, Object> table) {
        if (connectionState == ActiveMode.NONE) {
            notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        
        // Both values are read before the guard but checked only after it.
        String pin = (String) table.get("pin");
        String pan = (String) table.get("pan");
        
        if (!deviceActive) {
            checkSession();
            if (!headsetReceiver.registered) {
                notifyDisconnected();
                return;
            }
        }
        
        int panLength = pan.length();
        int pinLength = pin.length();
        
        if (panLength < 13 || panLength > 19) {
            notifyError(ErrorCode.INPUT_INVALID, "");
            return;
        }
        
        if (pinLength < 4 || pinLength > 12) {
            notifyError(ErrorCode.INPUT_INVALID, "");
            return;
        }
        
        // PAN is padded with zeros to 20 characters and PIN to 12: a 16-digit PAN gains four zeros
        // and "1234" becomes "123400000000". The original lengths go to the task so the padding
        // can be told apart.
        while (pan.length() < 20) {
            pan = pan + "0";
        }
        
        while (pin.length() < 12) {
            pin = pin + "0";
        }
        
        new Thread(new PinVerifyTask(this, table, pan, pin, panLength, pinLength)).start();
    }
    
    protected final void notifyCancel() {
        handler.post(new CancelTask(this));
    }
    
    protected final void notifyTextJ(String text) {
        handler.post(new TextNotifyTask(this, text));
    }
    
    // validates the transaction parameters and starts the EMV transaction on a worker thread
    protected final void startTransactionWith(Hashtable<String, Object> table)
    {
        if (connectionState == ActiveMode.NONE) {
            notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        
        String terminalTime = (String) table.get("terminalTime");
        String checkCardTimeout = (String) table.get("checkCardTimeout");
        String setAmountTimeout = (String) table.get("setAmountTimeout");
        String selectApplicationTimeout = (String) table.get("selectApplicationTimeout");
        String finalConfirmTimeout = (String) table.get("finalConfirmTimeout");
        String onlineProcessTimeout = (String) table.get("onlineProcessTimeout");
        String pinEntryTimeout = (String) table.get("pinEntryTimeout");
        String orderID = (String) table.get("orderID");
        String randomNumber = (String) table.get("randomNumber");
        
        boolean amountAccepted = false;
        try {
            // The amount block runs only when all four keys are present; otherwise it is skipped
            // and the stored amount fields stay as they were.
            if (table.containsKey("amount") && table.containsKey("cashbackAmount") && table.containsKey("currencyCode")
                    && table.containsKey("transactionType")) {
                amountText = (String) table.get("amount");
                cashbackText = (String) table.get("cashbackAmount");
                currencyText = (String) table.get("currencyCode");
                transactionType = (Checksum) table.get("transactionType");
                
                if (amountText == null || amountText.equals("")) {
                    amountText = "0";
                }
                
                if (cashbackText == null || cashbackText.equals("")) {
                    cashbackText = "0";
                }
                
                // A comma decimal separator is accepted: "12,50" becomes "12.50".
                amountText = amountText.replaceAll(",", ".");
                cashbackText = cashbackText.replaceAll(",", ".");
                
                // Short codes gain leading zeros, e.g. "123" becomes "0123"; a code that does not
                // decode to exactly two bytes, such as a five-character one, is rejected.
                while (currencyText.length() < 4) {
                    currencyText = "0" + currencyText;
                }
                
                try {
                    byte[] byteArray = CommandEncoder.hexToBytes(currencyText);
                    
                    if (byteArray.length != 2) {
                        notifyError(ErrorCode.INPUT_INVALID, "");
                        return;
                    }
                    
                } catch (Exception e) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                
                if (transactionType == null) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                
                // The currency must have a known exponent, which sets how many fraction digits the
                // amounts may have.
                if (CurrencyExponents.exponents.containsKey(currencyText) == false) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                
                int fractionDigits = CurrencyExponents.exponents.get(currencyText);
                String amountPattern = "\\d{1,12}";
                
                if (fractionDigits > 0) {
                    // With two fraction digits the pattern is \d{1,10}(\.\d{1,2})?, so "1234.5"
                    // passes and "1234.567" or ".5" fails. With zero digits no decimal point is
                    // allowed and up to 12 digits pass, matching the 12-digit field in
                    // buildTransactionData.
                    amountPattern = "\\d{1," + (12 - fractionDigits) + "}(\\.\\d{1," + fractionDigits + "})?";
                }
                
                if (Pattern.matches(amountPattern, amountText) != true) {
                    notifyError(ErrorCode.INPUT_INVALID_FORMAT, "");
                    return;
                }
                
                double amountValue = Double.parseDouble(amountText);
                
                if (Pattern.matches(amountPattern, cashbackText) != true) {
                    notifyError(ErrorCode.INPUT_INVALID_FORMAT, "");
                    return;
                }
                
                double cashbackValue = Double.parseDouble(cashbackText);
                
                // These types need a positive amount and no cashback; CASHBACK needs both
                // positive; INQUIRY has no amount checks here.
                if (transactionType == Checksum.GOODS || transactionType == Checksum.SERVICES
                        || transactionType == Checksum.TRANSFER || transactionType == Checksum.PAYMENT
                        || transactionType == Checksum.REFUND) {
                    
                    if (amountValue <= 0) {
                        notifyError(ErrorCode.INPUT_INVALID, "");
                        return;
                    } else if (cashbackValue > 0) {
                        notifyError(ErrorCode.CASHBACK_NOT_SUPPORTED, "");
                        return;
                    }
                    
                } else if (transactionType == Checksum.CASHBACK) {
                    
                    if (amountValue <= 0 || cashbackValue <= 0) {
                        notifyError(ErrorCode.INPUT_INVALID, "");
                        return;
                    }
                    
                }
                
            }
            
            // Reached only when validation passed or the amount keys were absent.
            amountAccepted = true;
        } catch (Exception e) {
            amountText = "";
            cashbackText = "";
            currencyText = "";
            transactionType = null;
            notifyError(ErrorCode.INPUT_INVALID, "");
            return;
        } finally {
            // Every early return inside the try passes through here with amountAccepted false, so
            // a rejected request never leaves partly set amount fields behind.
            if (!amountAccepted) {
                amountText = "";
                cashbackText = "";
                currencyText = "";
                transactionType = null;
            }
        }
        
        EmvOption emvOption = EmvOption.START;
        CardReadMode checkCardMode = CardReadMode.INSERT;
        Object type = table.get("emvOption");
        
        // A missing option or "" means START; only an EmvOption or the two exact strings are
        // accepted.
        if (type == null) {
            emvOption = EmvOption.START;
            
        } else if (type instanceof EmvOption) {
            emvOption = (EmvOption) type;
            
        } else if (type instanceof String) {
            
            if (((String) type).equals("") || ((String) type).equals("START")) {
                emvOption = EmvOption.START;
                
            } else if (((String) type).equals("START_WITH_FORCE_ONLINE")) {
                emvOption = EmvOption.START_WITH_FORCE_ONLINE;
                
            } else {
                notifyError(ErrorCode.INPUT_INVALID, "");
                return;
            }
            
        } else {
            notifyError(ErrorCode.INPUT_INVALID, "");
            return;
        }
        
        type = table.get("checkCardMode");
        
        // A missing mode means INSERT, while the empty string gives a null mode; the accepted
        // strings include "SWIPE_OR_INSERT", unlike startCheckCard's "SWIPE_INSERT".
        if (type == null) {
            checkCardMode = CardReadMode.INSERT;
        } else if (type instanceof CardReadMode) {
            checkCardMode = (CardReadMode) type;
        } else if (type instanceof String) {
            
            if (((String) type).equals("SWIPE")) {
                checkCardMode = CardReadMode.SWIPE;
            } else if (((String) type).equals("INSERT")) {
                checkCardMode = CardReadMode.INSERT;
            } else if (((String) type).equals("TAP")) {
                checkCardMode = CardReadMode.TAP;
            } else if (((String) type).equals("SWIPE_OR_INSERT")) {
                checkCardMode = CardReadMode.SWIPE_OR_INSERT;
            } else if (((String) type).equals("")) {
                checkCardMode = null;
            } else {
                notifyError(ErrorCode.INPUT_INVALID, "");
                return;
            }
            
        } else {
            notifyError(ErrorCode.INPUT_INVALID, "");
            return;
        }
        
        Object enableDisplayText = table.get("enableDisplayText");
        
        // The headset guard runs after the amount checks, so input errors are reported first.
        if (!deviceActive) {
            checkSession();
            if (!headsetReceiver.registered) {
                notifyDisconnected();
                return;
            }
        }
        
        if (terminalTime != null && terminalTime.length() != 12) {
            notifyError(ErrorCode.INPUT_INVALID_FORMAT, "");
            return;
        }
        
        // -1 marks timeouts that were not given.
        int checkCardTimeoutInt = -1;
        int setAmountTimeoutInt = -1;
        int selectApplicationTimeoutInt = -1;
        int finalConfirmTimeoutInt = -1;
        int onlineProcessTimeoutInt = -1;
        
        // the timeouts are given either all together or not at all
        if (checkCardTimeout != null || setAmountTimeout != null || selectApplicationTimeout != null
                || onlineProcessTimeout != null || finalConfirmTimeout != null || pinEntryTimeout != null) {
            
            if (checkCardTimeout == null || setAmountTimeout == null || selectApplicationTimeout == null
                    || onlineProcessTimeout == null || finalConfirmTimeout == null || pinEntryTimeout == null) {
                notifyError(ErrorCode.INPUT_INVALID, "");
                return;
            }
            
            int pinEntryTimeoutInt;
            
            try {
                checkCardTimeoutInt = Integer.parseInt(checkCardTimeout);
                setAmountTimeoutInt = Integer.parseInt(setAmountTimeout);
                selectApplicationTimeoutInt = Integer.parseInt(selectApplicationTimeout);
                finalConfirmTimeoutInt = Integer.parseInt(finalConfirmTimeout);
                onlineProcessTimeoutInt = Integer.parseInt(onlineProcessTimeout);
                pinEntryTimeoutInt = Integer.parseInt(pinEntryTimeout);
            } catch (Exception e) {
                notifyError(ErrorCode.INPUT_INVALID_FORMAT, "");
                return;
            }
            
            // Every timeout must fit in 0..65535.
            if (checkCardTimeoutInt < 0 || checkCardTimeoutInt > 65535
                    || setAmountTimeoutInt < 0 || setAmountTimeoutInt > 65535
                    || selectApplicationTimeoutInt < 0 || selectApplicationTimeoutInt > 65535
                    || finalConfirmTimeoutInt < 0 || finalConfirmTimeoutInt > 65535
                    || onlineProcessTimeoutInt < 0 || onlineProcessTimeoutInt > 65535
                    || pinEntryTimeoutInt < 0 || pinEntryTimeoutInt > 65535) {
                notifyError(ErrorCode.INPUT_OUT_OF_RANGE, "");
                return;
            }
            
        }
        
        byte[] terminalTimeByte = null;
        
        if (terminalTime != null) {
            try {
                // Each pair of characters is parsed as a decimal number: "112233445566" gives the
                // bytes 11, 22, 33, 44, 55, 66, while a pair such as "1A" fails with
                // INPUT_INVALID_FORMAT.
                terminalTimeByte = new byte[terminalTime.length() / 2];
                
                for (int i = 0; i < terminalTime.length() - 1; i += 2) {
                    String val = terminalTime.substring(i, i + 2);
                    terminalTimeByte[i / 2] = (byte) Integer.parseInt(val);
                }
            } catch (Exception e) {
                notifyError(ErrorCode.INPUT_INVALID_FORMAT, "");
                return;
            }
            
        }
        
        new Thread(new StartTransactionTask(this, emvOption, checkCardMode,
            terminalTime, checkCardTimeout, setAmountTimeout, selectApplicationTimeout,
            finalConfirmTimeout, onlineProcessTimeout, pinEntryTimeout, orderID, randomNumber,
            enableDisplayText, table, terminalTimeByte, setAmountTimeoutInt, checkCardTimeoutInt,
            selectApplicationTimeoutInt, finalConfirmTimeoutInt, onlineProcessTimeoutInt)).start();
    }
    
    protected final void notifyConnected() {
        handler.post(new RetryTask(this));
    }
    
    protected final void notifyTextK(String text) {
        handler.post(new StringTaskF(this, text));
    }
    
    // validates the tag table and starts sending its commands in key order
    protected final void setTags(Hashtable<Integer, String[]> tags) {
        
        if (connectionState == ActiveMode.NONE) {
            notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        
        // tagMap is replaced before the input is checked, so a null table leaves it null and a
        // rejected table still stays stored.
        tagMap = tags;
        tagValues = null;
        
        if (tags == null || tags.size() == 0) {
            notifyError(ErrorCode.INPUT_INVALID, "");
            return;
        }
        
        ArrayList<String> emulationCommands = new ArrayList<String>();
        Object[] emulationTagKeys = tags.keySet().toArray();
        // Integer keys sort ascending, so keys {3, 1, 2} are sent in the order 1, 2, 3;
        // orderedKeys and commandList keep this order.
        Arrays.sort(emulationTagKeys);
        
        for (int i = 0; i < emulationTagKeys.length; i++) {
            String[] tagParams = (String[]) tags.get(emulationTagKeys[i]);
            
            if (tagParams == null || tagParams.length < 3) {
                notifyError(ErrorCode.INPUT_INVALID, "");
                return;
            }
            
            // Each entry needs at least three non-empty strings and exactly three unless the first
            // is "15". The first must be 2 characters, the second 14, and the third of even
            // length.
            if (!tagParams[0].equalsIgnoreCase("15") && tagParams.length != 3) {
                notifyError(ErrorCode.INPUT_INVALID, "");
                return;
            }
            
            for (int j = 0; j < tagParams.length; j++) {
                String val = tagParams[j];
                
                if (val == null || val.length() == 0) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                
            }
            
            if (tagParams[0].length() != 2) {
                notifyError(ErrorCode.INPUT_INVALID, "");
                return;
            }
            
            if (tagParams[1].length() != 14) {
                notifyError(ErrorCode.INPUT_INVALID, "");
                return;
            }
            
            if (tagParams[2].length() % 2 != 0) {
                notifyError(ErrorCode.INPUT_INVALID, "");
                return;
            }
            
            // Strings after the third of a "15" entry become tagValues for continueCommandChain;
            // each must have even length, and a later "15" entry replaces an earlier one's values.
            if (tagParams[0].equalsIgnoreCase("15")) {
                tagValues = new String[tagParams.length - 3];
                
                for (int j = 0; j < tagValues.length; j++) {
                    if (tagParams[j + 3].length() % 2 != 0) {
                        notifyError(ErrorCode.INPUT_INVALID, "");
                        return;
                    }
                    
                    tagValues[j] = tagParams[j + 3];
                }
                
            }
            
            // The command is the three strings joined, e.g. 2 + 14 + 6 characters gives 22.
            String command = tagParams[0] + tagParams[1] + tagParams[2];
            emulationCommands.add(command);
        }
        
        // Indexes and results are reset before the first command so a new table starts clean.
        commandIndex = 0;
        retryIndex = 0;
        orderedKeys = new int[emulationCommands.size()];
        
        for (int i = 0; i < emulationTagKeys.length; i++) {
            orderedKeys[i] = (Integer) emulationTagKeys[i];
        }
        
        commandList = new String[emulationCommands.size()];
        
        for (int i = 0; i < emulationCommands.size(); i++) {
            commandList[i] = emulationCommands.get(i);
        }
        
        responseMap = new Hashtable<Integer, String>();
        sendCurrentCommand();
        
    }
    
    protected final void notifyBusy() {
        handler.post(new ClearTask(this));
    }
    
    protected final void notifyTextL(String text) {
        handler.post(new StringTaskG(this, text));
    }
    
    protected final void notifyWaiting() {
        handler.post(new ResetConnectionTask(this));
    }
    
    protected final void notifyTextM(String text) {
        handler.post(new StringTaskH(this, text));
    }
    
    protected final void notifyDone() {
        handler.post(new StopAudioTask(this));
    }
    
    // decodes the hex data and sends it in chunks
    protected final void startEncryptedTransfer(String hexData) {
        if (connectionState == ActiveMode.NONE) {
            notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        
        if (!deviceActive) {
            checkSession();
            if (!headsetReceiver.registered) {
                notifyDisconnected();
                return;
            }
        }
        
        // The hex text must be a multiple of 16 characters: 496 passes, 500 is rejected.
        if (hexData.length() % 16 != 0) {
            notifyError(ErrorCode.INPUT_INVALID, "");
            return;
        }
        
        // The whole payload is stored and sent 240 bytes at a time, starting at chunk 0; later
        // chunks follow code 0x68 frames.
        pendingData = CommandEncoder.hexToBytes(hexData);
        chunkIndex = 0;
        transferChunk(null);
    }
    
    protected final void notifyDisconnected() {
        handler.post(new AbortTask(this));
    }
    
    // a PIN of 4-12 digits is sent; otherwise the PIN is requested again
    protected final void startPinEntry(String pin) {
        if (connectionState == ActiveMode.NONE) {
            notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        
        if (!deviceActive) {
            checkSession();
            if (!headsetReceiver.registered) {
                notifyDisconnected();
                return;
            }
        }
        
        // A PIN must be 4 to 12 digits; otherwise the error is posted and the reader is asked for
        // the PIN again through requestPinEntry, which repeats the guards.
        if (Pattern.matches("\\d{4,12}", pin) != true) {
            notifyError(ErrorCode.INPUT_INVALID_FORMAT, "");
            requestPinEntry();
            return;
        }
        
        new Thread(new PinEntryTask(this, pin)).start();
    }
    
    protected final void notifyPrompt() {
        handler.post(new PinRequestTask(this));
    }
    
    protected final void sendNameAsync(String name) {
        // Same mode and headset guard as the other request methods; the name is sent on a worker
        // thread.
        if (connectionState == ActiveMode.NONE) {
            notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        
        if (!deviceActive) {
            checkSession();
            if (!headsetReceiver.registered) {
                notifyDisconnected();
                return;
            }
        }
        
        new Thread(new SendNameTask(this, name)).start();
    }
    
    protected final void abortOta() {
        // Stops any running OTA, ignoring any Throwable, drops queued commands and then posts
        // FinishOtaTask.
        try {
            BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
        } catch (Throwable t) {
        }
        
        commandQueue.flush();
        
        handler.post(new FinishOtaTask(this));
    }
    
    protected final void sendStringCommand(String command) {
        if (connectionState == ActiveMode.NONE) {
            notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        
        // With an attached device the string is passed on and the worker thread still starts;
        // without one only the session is checked, not the headset registration.
        if (deviceActive) {
            activeDevice.setCommandString(command);
        } else {
            checkSession();
        }
        
        new Thread(new StringActionTask(this, command)).start();
    }
    
    protected final void notifyStopped() {
        handler.post(new ResetTask(this));
    }
    
    protected final void startBatchTransfer() {
        // Same guard as the other request methods before the batch transfer starts on a worker
        // thread.
        if (connectionState == ActiveMode.NONE) {
            notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        
        if (!deviceActive) {
            checkSession();
            if (!headsetReceiver.registered) {
                notifyDisconnected();
                return;
            }
        }
        
        new Thread(new BatchTransferTask(this)).start();
    }
    
    protected final void requestPinEntry() {
        // Same guard as the other request methods; startPinEntry calls this again after a bad PIN.
        if (connectionState == ActiveMode.NONE) {
            notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        
        if (!deviceActive) {
            checkSession();
            if (!headsetReceiver.registered) {
                notifyDisconnected();
                return;
            }
        }
        
        new Thread(new PinEntryRequestTask(this)).start();
    }
    
    protected final void requestSignature() {
        // Same guard as the other request methods; the task started is WakeCommandTask.
        if (connectionState == ActiveMode.NONE) {
            notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        
        if (!deviceActive) {
            checkSession();
            if (!headsetReceiver.registered) {
                notifyDisconnected();
                return;
            }
        }
        
        new Thread(new WakeCommandTask(this)).start();
    }
    
    protected final void finishTransaction() {
        if (connectionState == ActiveMode.NONE) {
            notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }
        
        if (deviceActive) {
            activeDevice.finishTransaction();
        } else {
            checkSession();
        }
        
        // Clears BtvSession.pending and forces the settings to be re-applied even when nothing
        // changed.
        BtvSession.pending = "";
        applyVolumeSettings(true);
    }
    
    protected final ActiveMode getConnectionState() {
        return connectionState;
    }
    
    protected final void resetConnectionState() {
        // Lets startAudio and the request guards treat the link as closed without stopping
        // playback.
        connectionState = ActiveMode.NONE;
    }
    
    // stops the audio link; with keepAudio set the mode stays AUDIO and a running OTA is not aborted
    protected final void stopAudioSession() {
        // Outside AUDIO this only reports INVALID_FUNCTION_IN_CURRENT_MODE. With an attached
        // device the mode always returns to NONE; otherwise keepAudio keeps it at AUDIO after the
        // queue and playback stop.
        if (connectionState == ActiveMode.AUDIO) {
            if (keepAudio == false) {
                try {
                    BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
                } catch (Throwable t) {
                }
            }
            
            if (deviceActive) {
                activeDevice.stopAudio();
                connectionState = ActiveMode.NONE;
            } else {
                checkSession();
                commandQueue.stopQueue();
                audioSession.stopPlayback();
                
                if (keepAudio == false) {
                    connectionState = ActiveMode.NONE;
                }
                
            }
            
        } else {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }
        
    }
    
}
