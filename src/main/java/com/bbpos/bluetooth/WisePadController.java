/*
 * Drives a card reader over an audio jack or a Bluetooth Classic or LE link, keeping connection,
 * transaction and pending-data state in static fields behind one instance that getInstance must
 * create first. Each public request checks usingNewProtocol: when it is set, the request is
 * reshaped into a parameter table for protocolController; otherwise a CommandPacket, usually led
 * by protocolVersionCode, goes through sendRequest to the audio or Bluetooth controller that state
 * selects. Replies return through handleCommand and sendSimpleCommandResponse, and every listener
 * callback is posted to the main looper as a small runnable.
 */
package com.bbpos.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.bbpos.controller.CardEntryMode;
import com.bbpos.controller.DeviceController;
import com.bbpos.controller.TransactionKind;
import com.bbpos.controller.GattCallbackHandler;
import com.bbpos.controller.StartMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class WisePadController {

    /**
     * Holds the single instance; getInstance creates it once and afterwards only swaps the
     * listener.
     */
    protected static WisePadController instance;

    /**
     * Set once by the private constructor and read for the Bluetooth LE feature checks; later
     * getInstance calls ignore their context argument.
     */
    static Context context;
    static BluetoothController bluetoothController;
    /**
     * Current link type. The connect methods move it from NONE to BLUETOOTH_2 or BLUETOOTH_4
     * before the link is opened, and disconnect and the reset methods set it back to NONE; almost
     * every public method branches on it.
     */
    private static ConnectionType state;
    /**
     * Fixed four-byte sequence shared with package classes and subclasses; final fixes only the
     * array reference, not its elements.
     */
    protected static final byte[] magicBytes = new byte[] {
            -0x34,
            0x6D,
            0x61,
            0x1D
    };
    /**
     * Unlike magicBytes this array is not final, so code with protected or package access can
     * replace the reference itself.
     */
    protected static byte[] identifierBytes = new byte[] {
            0x43, 0x42, 0x2F, 0x4E, 0x6F, 0x50, 0x61
    };

    /**
     * Set once in the static initializer from the device model and sent as the first payload byte
     * of most old-protocol commands, such as those from checkCard, cancelCheckCard, setAmount and
     * startEmv.
     */
    protected static byte protocolVersionCode;
    /**
     * Audio packet size chosen by device model in the static initializer: 2000, 4000 or 7350.
     * sendNextPacket declares its own local packetSize, so it does not read this field.
     */
    protected static int packetSize;
    /**
     * Reset before most old-protocol sends, asked for the last command id in handleCommand, and
     * given each incoming command to dispatch.
     */
    private static CommandParser commandQueue;
    /**
     * Only its headsetPlugged flag is read here: old-protocol calls on the audio link get the
     * audio-busy callback while it is false, and isBusy treats an audio link as busy only while it
     * is true.
     */
    private static HeadsetReceiver audioStatus;
    /**
     * Receives sends, retries, clears and responses whenever state is AUDIO.
     */
    private static AudioSender audioController;
    /**
     * Receives every callback the runnables post; getInstance rejects null and replaces it on each
     * later call.
     */
    protected static WisePadControllerListener listener;
    /**
     * The public methods call this instead of building packets whenever usingNewProtocol is true;
     * resetController sets it to null.
     */
    protected static DeviceController protocolController;

    /**
     * Maps a four-character zero-padded currency code to the number of decimal places its amounts
     * may carry: 0, 2 or 3. setAmount accepts only codes present here, and sendPaymentData uses it
     * to place the decimal point.
     */
    protected static final Hashtable<String, Integer> currencyDecimals = new Hashtable<String, Integer>();
    /**
     * Cleared at the start of every simple-command response and by each CommandPacket send; set
     * again only when a response asks for a retry with status 0xf0 or 0xf2.
     */
    protected static boolean responsePending = false;
    /**
     * Posting every callback through this handler runs listener code on the main thread, whichever
     * thread the link controllers report from.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Compared in startEmv against the two bytes of hex "0338"; while it is null, compareBytes
     * returns -1 and startEmv sends the short two-byte form without TLV parameters.
     */
    protected static byte[] emvTags = null;
    /**
     * Chooses between the two request paths in each public method; resetController, resetOnError,
     * resetDeviceState and releaseAudio clear it.
     */
    protected static boolean usingNewProtocol = false;

    private static int retryCount = 0;
    /**
     * While true, handleCommand drops incoming commands and sendSimpleCommandResponse returns
     * early; each CommandPacket sent through sendRequest clears it.
     */
    private static boolean responseIgnored = false;
    /**
     * Records the size of the last list passed to notifyStringList(ArrayList); -1 until one
     * arrives.
     */
    private static int listSize = -1;
    /**
     * Set by startTransactionNow when the device asks for the transaction before setAmount has
     * stored one; setAmount then sends the payment data at once instead of command 0x7c. Cleared
     * after sendPaymentData and by resetDeviceState.
     */
    private static boolean transactionPending = false;

    /**
     * Amount fields cached by setAmount for sendPaymentData; resetTransactionState puts them back
     * to "0", "0", "" and null.
     */
    private static String amountText = "0";
    private static String cashbackText = "0";
    private static String currencyCodeText = "";
    private static TransactionType transactionType = null;
    /**
     * One to three characters from the last accepted setAmount call; sendPaymentData appends their
     * codes only when currencyCharsEnabled is also true.
     */
    private static CurrencyCharacter[] currencyCharacters = null;
    protected static boolean currencyCharsEnabled = false;

    /**
     * Set only after cancelCheckCard's 0x2c command is accepted by the link, and cleared by the
     * old-protocol checkCard calls; notifyCardResult uses it to pick the cancelled-result
     * runnable.
     */
    private static boolean cancelPending;

    /**
     * Slice cursor and buffer for encryptData: both overloads fill pendingData and zero
     * packetIndex before sendNextPacket copies out the slice at packetIndex.
     */
    static int packetIndex = 0;
    static byte[] pendingData;
    /**
     * Chooses notifyFlag over notifyOnlineFlag when a response answers request 0x5c.
     */
    protected static boolean remoteMode;
    protected static boolean otaEnabled = false;
    /**
     * When true, notifyOtaData hands parameters to the OTA controller instead of the listener;
     * getDeviceInfo sets it false.
     */
    private static boolean useOtaController = false;

    protected static boolean debugEnabled = false;
    static {
        // The device model decides the audio packet size and the protocol version code
        boolean duode = Build.MODEL.equalsIgnoreCase("mb860") || Build.MODEL.equalsIgnoreCase("droid2")
                || Build.MODEL.equalsIgnoreCase("LG-P920") || Build.MODEL.equalsIgnoreCase("DROIDX")
                || Build.MODEL.equalsIgnoreCase("MB525") || Build.MODEL.equalsIgnoreCase("ME722")
                || Build.MODEL.equalsIgnoreCase("MT870") || Build.MODEL.equalsIgnoreCase("XT800")
                || Build.MODEL.equalsIgnoreCase("XT882") || Build.MODEL.equalsIgnoreCase("ME600")
                || Build.MODEL.equalsIgnoreCase("HTC T528w") || Build.MODEL.equalsIgnoreCase("milestone")
                || Build.MODEL.equalsIgnoreCase("MB855") || Build.MODEL.equalsIgnoreCase("DROID RAZR HD")
                || Build.MODEL.equalsIgnoreCase("MT680") || Build.MODEL.equalsIgnoreCase("GT-P3110")
                || Build.MODEL.equalsIgnoreCase("XT702") || Build.MODEL.equalsIgnoreCase("ST25i")
                || Build.MODEL.equalsIgnoreCase("Q10") || Build.MODEL.equalsIgnoreCase("ME525+")
                || Build.MODEL.equalsIgnoreCase("MB612") || Build.MODEL.equalsIgnoreCase("XT1058")
                || Build.MODEL.equalsIgnoreCase("DROID Pro")
                ||Build.MODEL.equalsIgnoreCase("DROID X2") ||Build.MODEL.equalsIgnoreCase("Motorola Electrify")
                || Build.MODEL.equalsIgnoreCase("MT620")
                ;

        boolean solo = Build.MODEL.equalsIgnoreCase("L39H") || Build.MODEL.equalsIgnoreCase("C6902")
                || Build.MODEL.equalsIgnoreCase("C6903") || Build.MODEL.equalsIgnoreCase("C6906")
                || Build.MODEL.equalsIgnoreCase("GT-I8268") || Build.MODEL.equalsIgnoreCase("vivo S3")
                || Build.MODEL.equalsIgnoreCase("G17") || Build.MODEL.equalsIgnoreCase("GHONG W100")
                || Build.MODEL.equalsIgnoreCase("Lenovo A65") || Build.MODEL.equalsIgnoreCase("Lenovo A366t")
                || Build.MODEL.equalsIgnoreCase("Lenovo A520") || Build.MODEL.equalsIgnoreCase("Lenovo A500")
                || Build.MODEL.equalsIgnoreCase("XT390") || Build.MODEL.equalsIgnoreCase("VS930 4G")
                || Build.MODEL.equalsIgnoreCase("GT-S6102") || Build.MODEL.equalsIgnoreCase("SCH-R680")
                || Build.MODEL.equalsIgnoreCase("MT620") || Build.MODEL.equalsIgnoreCase("Huawei-M835")
                || Build.MODEL.equalsIgnoreCase("VS840 4G") || Build.MODEL.equalsIgnoreCase("LG-LS840")
                || Build.MODEL.equalsIgnoreCase("LG-P999") || Build.MODEL.equalsIgnoreCase("SCH-I200")
                || Build.MODEL.equalsIgnoreCase("SGH-T769") || Build.MODEL.equalsIgnoreCase("HUAWEI T8950")
                || Build.MODEL.equalsIgnoreCase("YUSUN--W 800")
                || Build.MODEL.equalsIgnoreCase("ZTE-T U830")
                || Build.MODEL.equalsIgnoreCase("IM-A850K")
              ;

        // Unlike the other lists, the last entries here match with contains on the model
        // upper-cased in the English locale, so a longer model string that includes one of those
        // names also selects 4000; the fixed locale keeps upper-casing independent of the user's
        // language setting.
        boolean duo = Build.MODEL.equalsIgnoreCase("Lenovo A360") || Build.MODEL.equalsIgnoreCase("Lenovo A690")
                || Build.MODEL.equalsIgnoreCase("Lenovo A789") || Build.MODEL.equalsIgnoreCase("Lenovo A798T")
                || Build.MODEL.equalsIgnoreCase("Lenovo S720") || Build.MODEL.equalsIgnoreCase("Lenovo S880")
                || Build.MODEL.equalsIgnoreCase("Nexus One") || Build.MODEL.equalsIgnoreCase("HTC One X")
                || Build.MODEL.equalsIgnoreCase("HTC X920e") || Build.MODEL.equalsIgnoreCase("TOOKY T1982")
                || Build.MODEL.equalsIgnoreCase("TOOKY T85") || Build.MODEL.equalsIgnoreCase("Hyundai H6")
                || Build.MODEL.equalsIgnoreCase("HUAWEI T8951") || Build.MODEL.equalsIgnoreCase("R801")
                || Build.MODEL.equalsIgnoreCase("XT800") || Build.MODEL.equalsIgnoreCase("MI 1SC")
                || Build.MODEL.equalsIgnoreCase("MI-One Plus") || Build.MODEL.equalsIgnoreCase("MI 2")
                || Build.MODEL.equalsIgnoreCase("MI 2S") || Build.MODEL.equalsIgnoreCase("LG-LS970")
                || Build.MODEL.equalsIgnoreCase("LG-E975") || Build.MODEL.equalsIgnoreCase("ST25i")
                || Build.MODEL.equalsIgnoreCase("LT22i") || Build.MODEL.equalsIgnoreCase("K-Touch W619")
                || Build.MODEL.equalsIgnoreCase("U705T") || Build.MODEL.equalsIgnoreCase("HTC One X+")
                || Build.MODEL.equalsIgnoreCase("C771") || Build.MODEL.equalsIgnoreCase("ADR6400L")
                || Build.MODEL.equalsIgnoreCase("VS920 4G") || Build.MODEL.equalsIgnoreCase("LG-E739")
                || Build.MODEL.equalsIgnoreCase("LG-MS840") || Build.MODEL.equalsIgnoreCase("7260A")
                || Build.MODEL.equalsIgnoreCase("Lenovo P700i") || Build.MODEL.equalsIgnoreCase("R811")
                || Build.MODEL.equalsIgnoreCase("GT-I9082i") || Build.MODEL.equalsIgnoreCase("R821T")
                || Build.MODEL.equalsIgnoreCase("2013022") || Build.MODEL.equalsIgnoreCase("Lenovo A750")
                || Build.MODEL.equalsIgnoreCase("H30-T00") || Build.MODEL.equalsIgnoreCase("HTC S720t")
                || Build.MODEL.equalsIgnoreCase("GT-I9082") || Build.MODEL.equalsIgnoreCase("S36h")
                || Build.MODEL.equalsIgnoreCase("SAMSUNG-SGH-I717")
                || Build.MODEL.equalsIgnoreCase("SM-N9009")
                || Build.MODEL.equalsIgnoreCase("SM-N9005")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-I9300")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-I9305")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SHV-E210")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SGH-T999")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SGH-I747")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-R530")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-I535")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SPH-L710")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-I9308")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-I939")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SGH-N064")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SC-06D")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SGH-N035")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SC-03E")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-J021")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCL21")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-P7500")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-P7510")
                || Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-I905")
                ;

        // Tested in this order, so a model that appears on both the solo and duo lists gets 2000;
        // a model on neither list falls back to 7350.
        if (solo) {
            packetSize = 2000;
        } else if (duo) {
            packetSize = 4000;
        } else {
            packetSize = 7350;
        }

        // duode only shifts the code by one: without it the codes are 0x02, 0x00 and 0x10 for
        // sizes 2000, 4000 and 7350, and with it 0x03, 0x01 and 0x11. For example, a model on both
        // the duode and solo lists ends with packetSize 2000 and code 0x03.
        if (!duode) {
            if (packetSize == 2000) {
                protocolVersionCode = 0x02;
            } else if (packetSize == 4000) {
                protocolVersionCode = 0x00;
            } else {
                protocolVersionCode = 0x10;
            }
        } else {
            if (packetSize == 2000) {
                protocolVersionCode = 0x03;
            } else if (packetSize == 4000) {
                protocolVersionCode = 0x01;
            } else {
                protocolVersionCode = 0x11;
            }
        }
        // Keys are strings, so setAmount left-pads the caller's code with zeros to four characters
        // before the lookup; "392" becomes "0392" and finds 0 decimals here. Entries are grouped
        // by decimal count: 0, then 2, then 3.
        currencyDecimals.put("0108", 0);
        currencyDecimals.put("0152", 0);
        currencyDecimals.put("0174", 0);
        currencyDecimals.put("0262", 0);
        currencyDecimals.put("0324", 0);
        currencyDecimals.put("0352", 0);
        currencyDecimals.put("0392", 0);
        currencyDecimals.put("0410", 0);
        currencyDecimals.put("0548", 0);
        currencyDecimals.put("0600", 0);
        currencyDecimals.put("0646", 0);
        currencyDecimals.put("0704", 0);
        currencyDecimals.put("0800", 0);
        currencyDecimals.put("0940", 0);
        currencyDecimals.put("0950", 0);
        currencyDecimals.put("0952", 0);
        currencyDecimals.put("0953", 0);
        currencyDecimals.put("0974", 0);
        currencyDecimals.put("0990", 0);
        currencyDecimals.put("0008", 2);
        currencyDecimals.put("0012", 2);
        currencyDecimals.put("0032", 2);
        currencyDecimals.put("0036", 2);
        currencyDecimals.put("0044", 2);
        currencyDecimals.put("0050", 2);
        currencyDecimals.put("0051", 2);
        currencyDecimals.put("0052", 2);
        currencyDecimals.put("0060", 2);
        currencyDecimals.put("0064", 2);
        currencyDecimals.put("0068", 2);
        currencyDecimals.put("0072", 2);
        currencyDecimals.put("0084", 2);
        currencyDecimals.put("0090", 2);
        currencyDecimals.put("0096", 2);
        currencyDecimals.put("0104", 2);
        currencyDecimals.put("0116", 2);
        currencyDecimals.put("0124", 2);
        currencyDecimals.put("0132", 2);
        currencyDecimals.put("0136", 2);
        currencyDecimals.put("0144", 2);
        currencyDecimals.put("0156", 2);
        currencyDecimals.put("0170", 2);
        currencyDecimals.put("0188", 2);
        currencyDecimals.put("0191", 2);
        currencyDecimals.put("0192", 2);
        currencyDecimals.put("0203", 2);
        currencyDecimals.put("0208", 2);
        currencyDecimals.put("0214", 2);
        currencyDecimals.put("0222", 2);
        currencyDecimals.put("0230", 2);
        currencyDecimals.put("0232", 2);
        currencyDecimals.put("0238", 2);
        currencyDecimals.put("0242", 2);
        currencyDecimals.put("0270", 2);
        currencyDecimals.put("0292", 2);
        currencyDecimals.put("0320", 2);
        currencyDecimals.put("0328", 2);
        currencyDecimals.put("0332", 2);
        currencyDecimals.put("0340", 2);
        currencyDecimals.put("0344", 2);
        currencyDecimals.put("0348", 2);
        currencyDecimals.put("0356", 2);
        currencyDecimals.put("0360", 2);
        currencyDecimals.put("0364", 2);
        currencyDecimals.put("0376", 2);
        currencyDecimals.put("0388", 2);
        currencyDecimals.put("0398", 2);
        currencyDecimals.put("0404", 2);
        currencyDecimals.put("0408", 2);
        currencyDecimals.put("0417", 2);
        currencyDecimals.put("0418", 2);
        currencyDecimals.put("0422", 2);
        currencyDecimals.put("0426", 2);
        currencyDecimals.put("0428", 2);
        currencyDecimals.put("0430", 2);
        currencyDecimals.put("0440", 2);
        currencyDecimals.put("0446", 2);
        currencyDecimals.put("0454", 2);
        currencyDecimals.put("0458", 2);
        currencyDecimals.put("0462", 2);
        currencyDecimals.put("0478", 2);
        currencyDecimals.put("0480", 2);
        currencyDecimals.put("0484", 2);
        currencyDecimals.put("0496", 2);
        currencyDecimals.put("0498", 2);
        currencyDecimals.put("0504", 2);
        currencyDecimals.put("0516", 2);
        currencyDecimals.put("0524", 2);
        currencyDecimals.put("0532", 2);
        currencyDecimals.put("0533", 2);
        currencyDecimals.put("0554", 2);
        currencyDecimals.put("0558", 2);
        currencyDecimals.put("0566", 2);
        currencyDecimals.put("0578", 2);
        currencyDecimals.put("0586", 2);
        currencyDecimals.put("0590", 2);
        currencyDecimals.put("0598", 2);
        currencyDecimals.put("0604", 2);
        currencyDecimals.put("0608", 2);
        currencyDecimals.put("0634", 2);
        currencyDecimals.put("0643", 2);
        currencyDecimals.put("0654", 2);
        currencyDecimals.put("0678", 2);
        currencyDecimals.put("0682", 2);
        currencyDecimals.put("0690", 2);
        currencyDecimals.put("0694", 2);
        currencyDecimals.put("0702", 2);
        currencyDecimals.put("0706", 2);
        currencyDecimals.put("0710", 2);
        currencyDecimals.put("0728", 2);
        currencyDecimals.put("0748", 2);
        currencyDecimals.put("0752", 2);
        currencyDecimals.put("0756", 2);
        currencyDecimals.put("0760", 2);
        currencyDecimals.put("0764", 2);
        currencyDecimals.put("0776", 2);
        currencyDecimals.put("0780", 2);
        currencyDecimals.put("0784", 2);
        currencyDecimals.put("0807", 2);
        currencyDecimals.put("0818", 2);
        currencyDecimals.put("0826", 2);
        currencyDecimals.put("0834", 2);
        currencyDecimals.put("0840", 2);
        currencyDecimals.put("0858", 2);
        currencyDecimals.put("0860", 2);
        currencyDecimals.put("0882", 2);
        currencyDecimals.put("0886", 2);
        currencyDecimals.put("0901", 2);
        currencyDecimals.put("0931", 2);
        currencyDecimals.put("0932", 2);
        currencyDecimals.put("0934", 2);
        currencyDecimals.put("0936", 2);
        currencyDecimals.put("0937", 2);
        currencyDecimals.put("0938", 2);
        currencyDecimals.put("0941", 2);
        currencyDecimals.put("0943", 2);
        currencyDecimals.put("0944", 2);
        currencyDecimals.put("0946", 2);
        currencyDecimals.put("0947", 2);
        currencyDecimals.put("0948", 2);
        currencyDecimals.put("0949", 2);
        currencyDecimals.put("0951", 2);
        currencyDecimals.put("0967", 2);
        currencyDecimals.put("0968", 2);
        currencyDecimals.put("0969", 2);
        currencyDecimals.put("0970", 2);
        currencyDecimals.put("0971", 2);
        currencyDecimals.put("0972", 2);
        currencyDecimals.put("0973", 2);
        currencyDecimals.put("0975", 2);
        currencyDecimals.put("0976", 2);
        currencyDecimals.put("0977", 2);
        currencyDecimals.put("0978", 2);
        currencyDecimals.put("0979", 2);
        currencyDecimals.put("0980", 2);
        currencyDecimals.put("0981", 2);
        currencyDecimals.put("0984", 2);
        currencyDecimals.put("0985", 2);
        currencyDecimals.put("0986", 2);
        currencyDecimals.put("0997", 2);
        currencyDecimals.put("0998", 2);
        // For these three-decimal codes setAmount's pattern allows up to 9 integer digits and up
        // to 3 fraction digits, so the padded amount in sendPaymentData still has 12 digits.
        currencyDecimals.put("0048", 3);
        currencyDecimals.put("0368", 3);
        currencyDecimals.put("0400", 3);
        currencyDecimals.put("0414", 3);
        currencyDecimals.put("0434", 3);
        currencyDecimals.put("0512", 3);
        currencyDecimals.put("0788", 3);
    }

    /**
     * Performs none of the setup; only the private constructor creates the command queue and
     * Bluetooth controller.
     */
    protected WisePadController() {
    }

    /**
     * The fields are written through this but are static, so every value set here is shared at
     * class level. ProtocolHelper gets its back-reference before the parser and Bluetooth
     * controller are built, and both of those receive this instance.
     */
    private WisePadController(Context context, WisePadControllerListener listener) {
        this.context = context;
        this.listener = listener;
        Logger2.init();
        ProtocolHelper.controller = this;
        commandQueue = new CommandParser(this);
        bluetoothController = new BluetoothController(context, this);

        state = ConnectionType.NONE;
    }

    /**
     * Static setter for package classes; it writes the same field the instance methods branch on,
     * with no checks and no callback.
     */
    protected static void setState(ConnectionType state) {
        WisePadController.state = state;
    }

    /**
     * Drops the pending command when it is not the one the queue expects, then hands it to the queue.
     */
    protected static void handleCommand(CommandPacket command) {
        // While responses are being ignored, the command is dropped before it reaches the queue.
        if (!responseIgnored) {
            // A command that answers something other than the last queued request, or that carries
            // command id 0, first clears the active link's sender; it is still dispatched
            // afterwards. NONE and SERIAL clear nothing.
            if (commandQueue.getLastCommand() != command.requestCommandId() || command.commandId() == 0) {
                if (state == ConnectionType.AUDIO) {
                    audioController.clear();
                } else if (state == ConnectionType.BLUETOOTH_2 || state == ConnectionType.BLUETOOTH_4) {
                    bluetoothController.clear();
                }
            }
            commandQueue.dispatch(command);
        }
    }

    /**
     * Empty hooks: calling them has no effect.
     */
    protected static void onDeviceStateChanged() {
    }

    protected static void onAudioReset() {
    }

    protected static void onAudioFinished() {
    }

    protected static ConnectionType getState() {
        return state;
    }

    /**
     * The listener is checked on every call but the context only when the instance is first built;
     * later calls keep the first context and just replace the listener.
     */
    public static WisePadController getInstance(Context context, WisePadControllerListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("WisePadControllerListener cannot be null");
        }
        if (instance == null) {
            if (context == null) {
                throw new IllegalArgumentException("Context cannot be null");
            }
            instance = new WisePadController(context, listener);
        } else {
            WisePadController.listener = listener;
        }
        return instance;
    }

    /**
     * Static helper that needs no instance; parsing is left to TlvParser.
     */
    public static Hashtable<String, String> decodeTlv(String tlv) {
        return TlvParser.parse(tlv);
    }

    /**
     * A Bluetooth link counts as busy as soon as state leaves NONE, whereas an audio link counts
     * only while the headset is plugged; an active new-protocol controller makes the reader busy
     * in any state. SERIAL on its own reports not busy.
     */
    public boolean isBusy() {
        return (WisePadController.state == ConnectionType.AUDIO && audioStatus.headsetPlugged)
                || WisePadController.state == ConnectionType.BLUETOOTH_2
                || WisePadController.state == ConnectionType.BLUETOOTH_4
                || (WisePadController.protocolController != null && WisePadController.protocolController.isActive());
    }

    /**
     * Instance form of getState, returning the same static field.
     */
    public ConnectionType getStateValue() {
        return state;
    }

    /**
     * Opens nothing: in NONE it stops the Classic scan and, on API 18 or later with the LE system
     * feature, the LE scan, posting a scan-stopped callback for each. State does not change; any
     * open or opening link gets INVALID_FUNCTION_IN_CURRENT_MODE.
     */
    public void connect() {
        if (state == ConnectionType.NONE) {
            bluetoothController.stopBluetooth2Scan();
            mainHandler.post(new Bluetooth2ScanStoppedRunnable(this));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    bluetoothController.stopBluetoothLeScan();
                    mainHandler.post(new BluetoothLeScanStoppedRunnable(this));
                } else {
                    notifyError(ErrorCode.BTV4_NOT_SUPPORTED, "");
                }
            }
        } else if (state == ConnectionType.AUDIO) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else if (state == ConnectionType.BLUETOOTH_2) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else if (state == ConnectionType.BLUETOOTH_4) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else if (state == ConnectionType.SERIAL) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }

    }


    /**
     * Tears down whichever Bluetooth link is open, stopping the new-protocol side first when
     * usingNewProtocol is set, then returns state to NONE. An audio or serial link gets
     * INVALID_FUNCTION_IN_CURRENT_MODE and NONE gets COMM_LINK_UNINITIALIZED.
     */
    public void disconnect() {
        if (state == ConnectionType.BLUETOOTH_2) {
            if (state == ConnectionType.BLUETOOTH_2) {
                if (usingNewProtocol) {
                    protocolController.stopBluetooth2();
                }
                bluetoothController.disconnectBluetooth2();
                state = ConnectionType.NONE;
            } else if (state == ConnectionType.AUDIO) {
                notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
            } else if (state == ConnectionType.BLUETOOTH_4) {
                notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
            } else if (state == ConnectionType.SERIAL) {
                notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
            } else {
                notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            }
        } else if (state == ConnectionType.AUDIO) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else if (state == ConnectionType.BLUETOOTH_4) {
            // The LE branch runs only on API 18 or later with the LE system feature, the same test
            // used when the LE link was opened.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                if (state == ConnectionType.BLUETOOTH_4) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                        if (usingNewProtocol) {
                            protocolController.stopBluetoothLe();
                        }
                        bluetoothController.disconnectBluetoothLe();
                        state = ConnectionType.NONE;
                    } else {
                        notifyError(ErrorCode.BTV4_NOT_SUPPORTED, "");
                    }
                } else if (state == ConnectionType.AUDIO) {
                    notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
                } else if (state == ConnectionType.BLUETOOTH_2) {
                    notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
                } else if (state == ConnectionType.SERIAL) {
                    notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
                } else {
                    notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
                }
            }

        } else if (state == ConnectionType.SERIAL) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else {
            notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
        }
    }

    /**
     * Drops the new-protocol controller and flag so later public calls take the old packet path
     * again; the Classic controller is marked inactive only when that is the current link, and
     * then the listener is told on the main thread.
     */
    protected final void resetController() {
        protocolController = null;
        usingNewProtocol = false;
        if (getStateValue() == ConnectionType.BLUETOOTH_2) {
            bluetoothController.active = false;
        }
        mainHandler.post(new ControllerResetRunnable(this));
    }

    /**
     * Builds a ResponsePacket from the given byte and 0 and sends it through the usual link
     * selection; unlike a CommandPacket it leaves responseIgnored and responsePending as they are.
     */
    protected final void sendSimpleCommand(byte dataToSend) {
        sendRequest(new ResponsePacket(dataToSend, (byte) 0));
    }

    /**
     * State becomes BLUETOOTH_2 before the connect call, so a second request made while it is
     * still connecting gets BTV2_ALREADY_STARTED instead of starting another connection.
     */
    private void startBluetooth2Connection(BluetoothDevice device) {
        if (state == ConnectionType.NONE) {
            state = ConnectionType.BLUETOOTH_2;
            bluetoothController.connectBluetooth2(device);
        } else if (state == ConnectionType.AUDIO) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else if (state == ConnectionType.BLUETOOTH_2) {
            notifyError(ErrorCode.BTV2_ALREADY_STARTED, "");
        } else if (state == ConnectionType.BLUETOOTH_4) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else if (state == ConnectionType.SERIAL) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }
    }

    /**
     * Compares bytes as unsigned values over bytes1's length, and the first difference decides.
     * Example: {0x03, 0x90} against {0x03, 0x38}: the first bytes match, then 0x90 is 144 against
     * 56, so 1; a signed compare would see -112 and give -1. A null bytes1 gives -1, and bytes2
     * must be at least as long as bytes1 or the loop reads past its end.
     */
    private static int compareBytes(byte[] bytes1, byte[] bytes2) {
        if (bytes1 == null) {
            return -1;
        }
        for (int i = 0; i < bytes1.length; i++) {
            if ((bytes1[i] & 0xff) > (bytes2[i] & 0xff)) {
                return 1;
            } else if ((bytes1[i] & 0xff) < (bytes2[i] & 0xff)) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Handles the response to a simple command and forwards it to the active link.
     */
    protected final void sendSimpleCommandResponse(ResponsePacket response) {
        // Cleared first so that only a retry status below leaves a response pending.
        responsePending = false;
        if (responseIgnored) {
            return;
        }
        // 0xf0 and 0xf2 ask for the same request again: the link controller resends it and
        // responsePending stays true until the next response or command send.
        if (response.commandId() == (byte) 0xf0 || response.commandId() == (byte) 0xf2) {
            responsePending = true;
            if (state == ConnectionType.AUDIO) {
                response.requestCommandId();
                audioController.retry();
            } else if (state == ConnectionType.BLUETOOTH_2 || state == ConnectionType.BLUETOOTH_4) {
                bluetoothController.retry();
            }
        } else if (response.commandId() == (byte) 0xf1) {
            if (state == ConnectionType.AUDIO) {
                if (audioController.getCommandId() == response.requestCommandId()) {
                    if (response.requestCommandId() == (byte) 0x7e) {
                        notifyStatusChanged(false);
                    } else if (response.requestCommandId() == (byte) 0x5c) {
                        if (WisePadController.remoteMode) {
                            notifyFlag(false);
                        } else {
                            notifyOnlineFlag(false);
                        }
                    } else {
                        notifyError(ErrorCode.CMD_NOT_AVAILABLE, "");
                    }
                    audioController.handleResponse(response);
                }
            } else if (state == ConnectionType.BLUETOOTH_2 || state == ConnectionType.BLUETOOTH_4) {
                if (bluetoothController.getCommandId() == response.requestCommandId()) {
                    if (response.requestCommandId() == (byte) 0x7e) {
                        notifyStatusChanged(false);
                    } else if (response.requestCommandId() == (byte) 0x5c) {
                        if (WisePadController.remoteMode) {
                            notifyFlag(false);
                        } else {
                            notifyOnlineFlag(false);
                        }
                    } else if (response.requestCommandId() == (byte) 0x50) {
                        // The same request id is reported as a found device on Bluetooth Classic
                        // but as a connected device on LE; connectedDevice is read from the
                        // BluetoothController class.
                        if (getStateValue() == ConnectionType.BLUETOOTH_2) {
                            notifyDeviceFound(BluetoothController.connectedDevice);
                        } else if (getStateValue() == ConnectionType.BLUETOOTH_4) {
                            notifyDeviceConnected(BluetoothController.connectedDevice);
                        }
                        // otherwise ignore
                    } else {
                        notifyError(ErrorCode.CMD_NOT_AVAILABLE, "");
                    }
                    bluetoothController.handleResponse(response);
                }
            }
        } else if (response.commandId() == (byte) 0xf3) {
            // notifyError for TIMEOUT also signals the OTA controller with a timeout message
            // before the error callback is posted; the link controller still receives the
            // response.
            notifyError(ErrorCode.TIMEOUT, "");
            if (state == ConnectionType.AUDIO) {
                audioController.handleResponse(response);
            } else if (state == ConnectionType.BLUETOOTH_2 || state == ConnectionType.BLUETOOTH_4) {
                bluetoothController.handleResponse(response);
            }
        } else if (response.commandId() == (byte) 0xf4) {
            // nothing to do for this status
        } else if (response.commandId() == (byte) 0xf5) {
            // 0xf5 reports success like the default case below and adds a LOW battery callback;
            // 0xf6 below reports only CRITICALLY_LOW, with no success callback for requests 0x7e
            // or 0x5c.
            if (response.requestCommandId() == (byte) 0x7e) {
                notifyStatusChanged(true);
            } else if (response.requestCommandId() == (byte) 0x5c) {
                if (WisePadController.remoteMode) {
                    notifyFlag(true);
                } else {
                    notifyOnlineFlag(true);
                }
            }

            notifyBatteryLevel(BatteryLevel.LOW);

            if (state == ConnectionType.AUDIO) {
                audioController.handleResponse(response);
            } else if (state == ConnectionType.BLUETOOTH_2 || state == ConnectionType.BLUETOOTH_4) {
                bluetoothController.handleResponse(response);
            }
        } else if (response.commandId() == (byte) 0xf6) {
            notifyBatteryLevel(BatteryLevel.CRITICALLY_LOW);

            if (state == ConnectionType.AUDIO) {
                audioController.handleResponse(response);
            } else if (state == ConnectionType.BLUETOOTH_2 || state == ConnectionType.BLUETOOTH_4) {
                bluetoothController.handleResponse(response);
            }
        } else {
            // Any other status counts as success for requests 0x7e and 0x5c; for other requests
            // only the link controller hears of it. Unlike 0xf1, no check is made that the request
            // id matches the link's pending command.
            if (response.requestCommandId() == (byte) 0x7e) {
                notifyStatusChanged(true);
            } else if (response.requestCommandId() == (byte) 0x5c) {
                if (WisePadController.remoteMode) {
                    notifyFlag(true);
                } else {
                    notifyOnlineFlag(true);
                }
            }

            if (state == ConnectionType.AUDIO) {
                audioController.handleResponse(response);
            } else if (state == ConnectionType.BLUETOOTH_2 || state == ConnectionType.BLUETOOTH_4) {
                bluetoothController.handleResponse(response);
            }
        }
    }

    protected final void notifyBatchData(String tlv) {
        Logger2.log("onReturnBatchData: " + tlv);
        mainHandler.post(new BatchDataRunnable(this, tlv));
    }

    protected final void notifyStringList(ArrayList<String> stringList) {
        listSize = stringList.size();
        mainHandler.post(new StringListRunnable(this, stringList));
    }

    /**
     * With useOtaController set, "isNewProtocol" is written into the caller's own table, since the
     * final local names the same object, before the OTA controller gets it; any Throwable there is
     * reported as UNKNOWN, which notifyError in turn passes to the OTA controller. Otherwise the
     * table goes to the listener without that key.
     */
    protected final void notifyOtaData(Hashtable<String, String> otaParameters) {
        final Hashtable<String, String> otaParametersTable = otaParameters;
        if (WisePadController.useOtaController) {
            try {
                otaParametersTable.put("isNewProtocol", WisePadController.usingNewProtocol + "");
                BBDeviceOTAController.getInstance(null, null).internalFunction2(otaParametersTable);
            } catch (Throwable t) {
                notifyError(ErrorCode.UNKNOWN, "");
            }
        } else {
            mainHandler.post(new OtaDataRunnable(this, otaParametersTable));
        }
    }

    protected final void notifyDeviceFound(BluetoothDevice device) {
        mainHandler.post(new DeviceFoundRunnable(this, device));
    }

    protected final void notifyDeviceConnected(BluetoothDevice device) {
        mainHandler.post(new DeviceConnectedRunnable(this, device));
    }

    /**
     * Same state rules as connecting by device, but for a socket the caller already opened; state
     * becomes BLUETOOTH_2 before the controller starts using it.
     */
    public void connectBluetoothSocket(BluetoothDevice device, BluetoothSocket socket) {
        if (state == ConnectionType.NONE) {
            state = ConnectionType.BLUETOOTH_2;
            bluetoothController.startBluetooth2(device, socket);
        } else if (state == ConnectionType.AUDIO) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else if (state == ConnectionType.BLUETOOTH_2) {
            notifyError(ErrorCode.BTV2_ALREADY_STARTED, "");
        } else if (state == ConnectionType.BLUETOOTH_4) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else if (state == ConnectionType.SERIAL) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }
    }

    /**
     * Takes a GATT connection the caller already holds. Needs API 18 and the LE system feature,
     * otherwise BTV4_NOT_SUPPORTED is posted and state stays NONE; a second call while in
     * BLUETOOTH_4 gets BTV4_ALREADY_STARTED.
     */
    public void connectBluetoothLe(BluetoothGatt gatt, BluetoothGattCharacteristic gattCharacteristicWrite, GattCallbackHandler handler, Object synchronizeObject) {
        if (state == ConnectionType.NONE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                state = ConnectionType.BLUETOOTH_4;
                bluetoothController.startBluetoothLe(gatt, gattCharacteristicWrite, handler, synchronizeObject);
            } else {
                notifyError(ErrorCode.BTV4_NOT_SUPPORTED, "");
            }
        } else if (state == ConnectionType.AUDIO) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else if (state == ConnectionType.BLUETOOTH_2) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else if (state == ConnectionType.BLUETOOTH_4) {
            notifyError(ErrorCode.BTV4_ALREADY_STARTED, "");
        } else if (state == ConnectionType.SERIAL) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }
    }

    protected final void notifyBatteryLevel(BatteryLevel batteryLevel) {
        mainHandler.post(new BatteryLevelRunnable(this, batteryLevel));
    }

    protected final void notifyCheckCardMode(CheckCardMode checkCardMode) {
        mainHandler.post(new CheckCardModeRunnable(this, checkCardMode));
    }

    /**
     * Passes a null table, so the listener gets the result-table callback with no data.
     */
    protected final void notifyResultType(ResultType resultType) {
        notifyResultTable(resultType, null);
    }

    protected final void notifyResultMessage(ResultType resultType, String errorMessage) {
        mainHandler.post(new ResultMessageRunnable(this, resultType, errorMessage));
    }

    protected final void notifyResultTable(ResultType resultType, Hashtable<String, String> tableResult) {
        mainHandler.post(new ResultTableRunnable(this, resultType, tableResult));
    }

    protected final void notifyDisplayMessage(DisplayMessage statusMessage) {
        mainHandler.post(new DisplayMessageRunnable(this, statusMessage));
    }

    /**
     * Some codes also reach the OTA controller first: link and input failures with an empty
     * message, CMD_NOT_AVAILABLE and TIMEOUT with their own messages. Each OTA call sits in a try
     * that catches Throwable, so no Error or exception on that side stops the error callback
     * posted last.
     */
    protected final void notifyError(ErrorCode errorCode, String errorMessage) {
        if (errorCode == ErrorCode.COMM_ERROR || errorCode == ErrorCode.CRC_ERROR
                || errorCode == ErrorCode.DEVICE_BUSY || errorCode == ErrorCode.INPUT_INVALID
                || errorCode == ErrorCode.UNKNOWN) {
            try {
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
            } catch (Throwable t) {

            }
        }
        if (errorCode == ErrorCode.CMD_NOT_AVAILABLE) {
            try {
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "Device cannot support OTA");
            } catch (Throwable t) {

            }
        }
        if (errorCode == ErrorCode.TIMEOUT) {
            try {
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "Device timeout");
            } catch (Throwable t) {

            }
        }
        mainHandler.post(new ErrorRunnable(this, errorCode, errorMessage));
    }

    /**
     * Scans for both link types together: the Classic scan always, and the LE scan as well on API
     * 18 or later with the LE system feature, both with the same name list and timeout. Outside
     * NONE it only posts INVALID_FUNCTION_IN_CURRENT_MODE.
     */
    public void searchDevices(String[] deviceNameList, int timeout) {
        if (state == ConnectionType.NONE) {

            // Negative timeouts become 0 before either scan starts; for example -5 reaches both
            // scanners as 0.
            if (timeout < 0) {
                timeout = 0;
            }

            if (state == ConnectionType.NONE) {
            bluetoothController.scanBluetooth2(deviceNameList, timeout);
            } else if (state == ConnectionType.AUDIO) {
                notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");

            } else if (state == ConnectionType.BLUETOOTH_2) {
                notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
            } else if (state == ConnectionType.BLUETOOTH_2) {
                notifyError(ErrorCode.BTV2_ALREADY_STARTED, "");
            } else if (state == ConnectionType.SERIAL) {
                notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                if (state == ConnectionType.NONE) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                bluetoothController.scanBluetoothLe(deviceNameList, timeout);
        } else {
            notifyError(ErrorCode.BTV4_NOT_SUPPORTED, "");
        }
                } else if (state == ConnectionType.AUDIO) {
                    notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");

                } else if (state == ConnectionType.BLUETOOTH_2) {
                    notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
                } else if (state == ConnectionType.BLUETOOTH_4) {
                    notifyError(ErrorCode.BTV4_ALREADY_STARTED, "");
                } else if (state == ConnectionType.SERIAL) {
                    notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
                }
            }

        } else if (state == ConnectionType.AUDIO) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else if (state == ConnectionType.BLUETOOTH_2) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else if (state == ConnectionType.BLUETOOTH_4) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else if (state == ConnectionType.SERIAL) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }
    }

    /**
     * Stops both scans before connecting, then picks the link from the device type: Classic, dual
     * and unknown types go through Bluetooth Classic, while an LE-only device is first matched
     * against Classic devices the controller knows and uses LE only when none matches.
     */
    public void connectDevice(BluetoothDevice targetDevice) {
        if (state == ConnectionType.NONE) {
            bluetoothController.stopBluetooth2Scan();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                    && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                bluetoothController.stopBluetoothLeScan();
            }
            // BluetoothDevice.getType exists only from API 18, so without that level or the LE
            // feature every device is opened as Bluetooth Classic.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                    && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                if (targetDevice.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                    startBluetooth2Connection(targetDevice);
                } else if (targetDevice.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
                    // A non-null result from findBluetooth2Device is opened over Bluetooth Classic
                    // instead of LE.
                    BluetoothDevice matchingDevice = bluetoothController.findBluetooth2Device(targetDevice);
                    if (matchingDevice == null) {
                        if (state == ConnectionType.NONE) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                                    && context.getPackageManager().hasSystemFeature(
                                            PackageManager.FEATURE_BLUETOOTH_LE)) {
                                // State is set to BLUETOOTH_4 before the LE scan is stopped and
                                // the connection starts, so another connect request made meanwhile
                                // sees the link as started.
                                state = ConnectionType.BLUETOOTH_4;
                                bluetoothController.stopBluetoothLeScan();
                                bluetoothController.connectBluetoothLe(targetDevice);
                            } else {
                                notifyError(ErrorCode.BTV4_NOT_SUPPORTED, "");
                            }
                        } else if (state == ConnectionType.AUDIO) {
                            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
                        } else if (state == ConnectionType.BLUETOOTH_2) {
                            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
                        } else if (state == ConnectionType.BLUETOOTH_4) {
                            notifyError(ErrorCode.BTV4_ALREADY_STARTED, "");
                        } else if (state == ConnectionType.SERIAL) {
                            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
                        }
                    } else {
                        startBluetooth2Connection(matchingDevice);
                    }
                } else if (targetDevice.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
                    startBluetooth2Connection(targetDevice);
                } else {
                    startBluetooth2Connection(targetDevice);
                }
            } else {
                startBluetooth2Connection(targetDevice);
            }
            return;
        } else if (state == ConnectionType.AUDIO) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else if (state == ConnectionType.BLUETOOTH_2) {
            notifyError(ErrorCode.BTV2_ALREADY_STARTED, "");
        } else if (state == ConnectionType.BLUETOOTH_4) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else if (state == ConnectionType.SERIAL) {
            notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }
    }

    /**
     * Starts a card read in the default mode: SWIPE_OR_INSERT on the new protocol, or command 0x7a
     * with only the version byte on the old one. The queue is reset and cancelPending cleared
     * first, so the card result that follows is posted as a normal result.
     */
    public void checkCard() {
        if (usingNewProtocol) {
            Hashtable<String, Object> parameters = new Hashtable<String, Object>();
            parameters.put("checkCardMode", CardEntryMode.SWIPE_OR_INSERT);
            protocolController.setCheckCardMode(parameters);
        } else if (state == ConnectionType.AUDIO && !audioStatus.headsetPlugged) {
            notifyAudioBusy();
        } else {
            commandQueue.reset();
            cancelPending = false;
            // sendRequest returns false when the link controller refuses the send, which becomes
            // DEVICE_BUSY; with no link at all it returns true after posting
            // COMM_LINK_UNINITIALIZED, so only one error is posted.
            if (!sendRequest(new CommandPacket((byte) 0x7a, new byte[] {protocolVersionCode}))) {
                notifyError(ErrorCode.DEVICE_BUSY, "");
            }
        }
    }

    /**
     * On the new protocol only the listed keys are copied into a fresh table, with checkCardMode
     * converted and defaulting to SWIPE_OR_INSERT; other keys in the caller's table are not passed
     * on. A checkCardMode of the wrong type fails the cast and is reported as INPUT_INVALID.
     */
    public void checkCard(Hashtable<String, Object> parameters) {
        if (usingNewProtocol) {
            Hashtable<String, Object> converted = new Hashtable<String, Object>();
            if (parameters.containsKey("checkCardMode")) {
                CheckCardMode checkCardMode;
                try {
                    checkCardMode = (CheckCardMode) parameters.get("checkCardMode");
                } catch (Exception e) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                // A mode ProtocolConverter cannot map comes back as null and is rejected instead
                // of sent.
                CardEntryMode cardEntryMode = ProtocolConverter.toCardEntryMode(checkCardMode);
                if (cardEntryMode == null) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                converted.put("checkCardMode", cardEntryMode);
            } else {
                converted.put("checkCardMode", CardEntryMode.SWIPE_OR_INSERT);
            }
            if (parameters.containsKey("checkCardTimeout")) {
                converted.put("checkCardTimeout", parameters.get("checkCardTimeout"));
            }
            if (parameters.containsKey("orderID")) {
                converted.put("orderID", parameters.get("orderID"));
            }
            if (parameters.containsKey("randomNumber")) {
                converted.put("randomNumber", parameters.get("randomNumber"));
            }
            if (parameters.containsKey("encPinKey")) {
                converted.put("encPinKey", parameters.get("encPinKey"));
            }
            if (parameters.containsKey("encDataKey")) {
                converted.put("encDataKey", parameters.get("encDataKey"));
            }
            if (parameters.containsKey("encMacKey")) {
                converted.put("encMacKey", parameters.get("encMacKey"));
            }
            if (parameters.containsKey("amount")) {
                converted.put("amount", parameters.get("amount"));
            }
            protocolController.setCheckCardMode(converted);
        } else {
            CheckCardMode checkCardMode;
            try {
                checkCardMode = (CheckCardMode) parameters.get("checkCardMode");
            } catch (Exception e) {
                notifyError(ErrorCode.INPUT_INVALID, "");
                return;
            }
            if (state == ConnectionType.AUDIO && !audioStatus.headsetPlugged) {
                notifyAudioBusy();
            } else {
                // Old-protocol payload: the version byte, then 2 for SWIPE or 1 for INSERT; any
                // other mode or a missing key sends only the version byte, as checkCard() does.
                // For example SWIPE gives {protocolVersionCode, 2}.
                ByteArrayOutputStream commandData = new ByteArrayOutputStream();
                commandData.write(protocolVersionCode);
                if (checkCardMode != null) {
                    switch (checkCardMode) {
                        case SWIPE:
                            commandData.write(2);
                            break;
                        case INSERT:
                            commandData.write(1);
                            break;
                        default:
                            break;
                    }
                }
                commandQueue.reset();
                cancelPending = false;
                if (!sendRequest(new CommandPacket((byte) 0x7a, commandData.toByteArray()))) {
                    notifyError(ErrorCode.DEVICE_BUSY, "");
                }
            }
        }
    }

    /**
     * The new protocol delegates to sendCommand. The old protocol sends 0x2c and sets
     * cancelPending only if the link accepted it, so a refused cancel leaves later card results
     * reported as normal ones.
     */
    public void cancelCheckCard() {
        if (usingNewProtocol) {
            protocolController.sendCommand();
        } else if (state == ConnectionType.AUDIO && !audioStatus.headsetPlugged) {
            notifyAudioBusy();
        } else {
            commandQueue.reset();
            if (!sendRequest(new CommandPacket((byte) 0x2c, new byte[] {protocolVersionCode}))) {
                notifyError(ErrorCode.DEVICE_BUSY, "");
            } else {
                cancelPending = true;
            }
        }
    }

    /**
     * On the old protocol, returns true once the values pass the checks and are stored, even if
     * the link then refuses the send and DEVICE_BUSY is posted; on the new protocol the result
     * comes from startTransaction. On an unplugged audio link it posts the audio-busy callback and
     * still returns true.
     */
    public boolean setAmount(String amount, String cashbackAmount, String currencyCode, TransactionType type, CurrencyCharacter[] characters) {
        boolean accepted;
        if (usingNewProtocol) {
            Hashtable<String, Object> parameters = new Hashtable<String, Object>();
            parameters.put("amount", amount);
            parameters.put("cashbackAmount", cashbackAmount);
            parameters.put("currencyCode", currencyCode);
            TransactionKind encodedType = ProtocolConverter.toEncodedTransactionType(type);
            if (encodedType == null) {
                notifyError(ErrorCode.INPUT_INVALID, "");
                accepted = false;
            } else {
                parameters.put("transactionType", encodedType);
                // Converted only when given; without characters the new-protocol table simply has
                // no currencyCharacters key.
                if (characters != null) {
                    parameters.put("currencyCharacters", ProtocolConverter.toCurrencyCharacters(characters));
                }
                accepted = protocolController.startTransaction(parameters);
            }
        } else {
            if (state != ConnectionType.AUDIO || audioStatus.headsetPlugged) {
                // Null or empty amounts become "0" and commas become dots, so "12,50" is checked
                // as "12.50".
                String amountValue = amount == null || amount.equals("") ? "0" : amount;
                String cashbackValue = cashbackAmount == null || cashbackAmount.equals("") ? "0" : cashbackAmount;
                amountValue = amountValue.replaceAll(",", ".");
                cashbackValue = cashbackValue.replaceAll(",", ".");
                // Left-pads the code to four characters to match the table keys; "840" becomes
                // "0840".
                while (currencyCode.length() < 4) {
                    currencyCode = "0" + currencyCode;
                }
                try {
                    // The padded code must convert to exactly two bytes; any other length, or a
                    // code hexToBytes throws on, is rejected as INPUT_INVALID.
                    if (ProtocolHelper.hexToBytes(currencyCode).length != 2) {
                        notifyError(ErrorCode.INPUT_INVALID, "");
                        return false;
                    }
                } catch (Exception e) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return false;
                }
                if (type == null) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return false;
                }
                // Only codes listed in currencyDecimals get past this check; an unknown code falls
                // through to the INPUT_INVALID at the end.
                if (currencyDecimals.containsKey(currencyCode)) {
                    int digits = currencyDecimals.get(currencyCode).intValue();
                    // A given character array must hold one to three entries; null means none and
                    // is allowed.
                    if (characters != null && (characters.length <= 0 || characters.length > 3)) {
                        notifyError(ErrorCode.INPUT_INVALID, "");
                        return false;
                    }
                    String amountFormat;
                    // The integer part may have up to 12 minus digits places and the fraction up
                    // to digits places, so sendPaymentData always pads to 12 digits. With 2
                    // decimals the pattern is \d{1,10}(\.\d{1,2})?: "12.50" and "1.5" pass,
                    // "12.505" fails; with 0 decimals "1.0" fails. No sign is allowed, so negative
                    // amounts are rejected.
                    if (digits > 0) {
                        amountFormat = "\\d{1," + (12 - digits) + "}(\\.\\d{1," + digits + "})?";
                    } else {
                        amountFormat = "\\d{1,12}";
                    }
                    if (!Pattern.matches(amountFormat, amountValue)) {
                        notifyError(ErrorCode.INPUT_INVALID_FORMAT, "");
                        return false;
                    }
                    // parseDouble runs only after the pattern matched, so it cannot throw on these
                    // strings.
                    double amountNumber = Double.parseDouble(amountValue);
                    if (!Pattern.matches(amountFormat, cashbackValue)) {
                        notifyError(ErrorCode.INPUT_INVALID_FORMAT, "");
                        return false;
                    }
                    double cashbackNumber = Double.parseDouble(cashbackValue);
                    // GOODS, SERVICES, TRANSFER, PAYMENT and REFUND need a positive amount and no
                    // cashback, which gets CASHBACK_NOT_SUPPORTED. Of the other types only
                    // CASHBACK is checked, needing positive cashback; the rest, such as INQUIRY,
                    // VOID and REVERSAL, pass with any valid amounts, zero included.
                    if (type != TransactionType.GOODS && type != TransactionType.SERVICES
                            && type != TransactionType.TRANSFER && type != TransactionType.PAYMENT
                            && type != TransactionType.REFUND) {
                        if (type == TransactionType.CASHBACK && cashbackNumber <= 0.0) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return false;
                        }
                    } else {
                        if (amountNumber <= 0.0) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return false;
                        }
                        if (cashbackNumber > 0.0) {
                            notifyError(ErrorCode.CASHBACK_NOT_SUPPORTED, "");
                            return false;
                        }
                    }
                    // A zero value is stored as "0" rather than, for example, "0.00"; a non-zero
                    // value keeps its text so sendPaymentData can split it at the dot.
                    amountText = amountNumber == 0.0 ? "0" : amountValue;
                    cashbackText = cashbackNumber == 0.0 ? "0" : cashbackValue;
                    currencyCodeText = currencyCode;
                    transactionType = type;
                    currencyCharacters = characters;
                    // If the device already asked for the transaction, the payment data goes out
                    // at once; otherwise command 0x7c is sent and the data waits in the cached
                    // fields until the device asks through startTransactionNow.
                    if (transactionPending) {
                        sendPaymentData();
                    } else {
                        commandQueue.reset();
                        if (!sendRequest(new CommandPacket((byte) 0x7c, new byte[] {protocolVersionCode}))) {
                            notifyError(ErrorCode.DEVICE_BUSY, "");
                        }
                    }
                    return true;
                }
                notifyError(ErrorCode.INPUT_INVALID, "");
                return false;
            }
            // On an unplugged audio link nothing is checked or stored.
            notifyAudioBusy();
            accepted = true;
        }
        return accepted;
    }

    /**
     * The new protocol passes on only randomNumber and pinEntryTimeout; the old protocol ignores
     * the table and sends 0x70 with the version byte.
     */
    public void startPinEntry(Hashtable<String, Object> parameters) {
        if (usingNewProtocol) {
            Hashtable<String, Object> converted = new Hashtable<String, Object>();
            if (parameters.containsKey("randomNumber")) {
                converted.put("randomNumber", parameters.get("randomNumber"));
            }
            if (parameters.containsKey("pinEntryTimeout")) {
                converted.put("pinEntryTimeout", parameters.get("pinEntryTimeout"));
            }
            protocolController.sendTableCommand(converted);
        } else if (state == ConnectionType.AUDIO && !audioStatus.headsetPlugged) {
            notifyAudioBusy();
        } else {
            commandQueue.reset();
            if (!sendRequest(new CommandPacket((byte) 0x70, new byte[] {protocolVersionCode}))) {
                notifyError(ErrorCode.DEVICE_BUSY, "");
            }
        }
    }

    /**
     * Old protocol only; on the new protocol the call does nothing. The payload byte is inverted:
     * enable sends 0, disable sends 1.
     */
    public void sendEnableCommand(boolean enable) {
        if (!usingNewProtocol) {
            if (state == ConnectionType.AUDIO && !audioStatus.headsetPlugged) {
                notifyAudioBusy();
            } else {
                int value = enable ? 0 : 1;
                if (!sendRequest(new CommandPacket((byte) 0x0c, new byte[] {(byte) value}))) {
                    notifyError(ErrorCode.DEVICE_BUSY, "");
                }
            }
        }
    }

    /**
     * On the new protocol, resolves emvOption, copies the known keys into a fresh table with type
     * checks on currencyCharacters, transactionType and checkCardMode, and passes it to
     * setEmvOption. checkCardMode defaults to INSERT here, unlike checkCard, which defaults to
     * SWIPE_OR_INSERT.
     */
    public void startEmv(Hashtable<String, Object> parameters) {
        if (usingNewProtocol) {
            Hashtable<String, Object> converted = new Hashtable<String, Object>();
            EmvOption emvOption;
            // emvOption may be absent, an EmvOption, or one of the strings "", "START" and
            // "START_WITH_FORCE_ONLINE"; absent and the first two strings mean START, and any
            // other string or type is INPUT_INVALID.
            if (parameters.get("emvOption") == null) {
                emvOption = EmvOption.START;
            } else if (parameters.get("emvOption") instanceof EmvOption) {
                emvOption = (EmvOption) parameters.get("emvOption");
            } else {
                if (!(parameters.get("emvOption") instanceof String)) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                if (!parameters.get("emvOption").equals("") && !parameters.get("emvOption").equals("START")) {
                    if (!parameters.get("emvOption").equals("START_WITH_FORCE_ONLINE")) {
                        notifyError(ErrorCode.INPUT_INVALID, "");
                        return;
                    }
                    emvOption = EmvOption.START_WITH_FORCE_ONLINE;
                } else {
                    emvOption = EmvOption.START;
                }
            }
            // Only START and START_WITH_FORCE_ONLINE map to a StartMode; any other EmvOption value
            // is rejected.
            switch (emvOption) {
                case START:
                    converted.put("emvOption", StartMode.START);
                    break;
                case START_WITH_FORCE_ONLINE:
                    converted.put("emvOption", StartMode.START_WITH_FORCE_ONLINE);
                    break;
                default:
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
            }
            if (parameters.containsKey("orderID")) {
                converted.put("orderID", parameters.get("orderID"));
            }
            if (parameters.containsKey("randomNumber")) {
                converted.put("randomNumber", parameters.get("randomNumber"));
            }
            if (parameters.containsKey("checkCardTimeout")) {
                converted.put("checkCardTimeout", parameters.get("checkCardTimeout"));
            }
            if (parameters.containsKey("pinEntryTimeout")) {
                converted.put("pinEntryTimeout", parameters.get("pinEntryTimeout"));
            }
            if (parameters.containsKey("selectApplicationTimeout")) {
                converted.put("selectApplicationTimeout", parameters.get("selectApplicationTimeout"));
            }
            if (parameters.containsKey("setAmountTimeout")) {
                converted.put("setAmountTimeout", parameters.get("setAmountTimeout"));
            }
            if (parameters.containsKey("onlineProcessTimeout")) {
                converted.put("onlineProcessTimeout", parameters.get("onlineProcessTimeout"));
            }
            if (parameters.containsKey("finalConfirmTimeout")) {
                converted.put("finalConfirmTimeout", parameters.get("finalConfirmTimeout"));
            }
            if (parameters.containsKey("amount")) {
                converted.put("amount", parameters.get("amount"));
            }
            if (parameters.containsKey("cashbackAmount")) {
                converted.put("cashbackAmount", parameters.get("cashbackAmount"));
            }
            if (parameters.containsKey("currencyCode")) {
                converted.put("currencyCode", parameters.get("currencyCode"));
            }
            if (parameters.containsKey("currencyCharacters")) {
                Object characters = parameters.get("currencyCharacters");
                // Must be a CurrencyCharacter array; anything else, such as a list, is
                // INPUT_INVALID.
                if (!(characters instanceof CurrencyCharacter[])) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                converted.put("currencyCharacters", ProtocolConverter.toCurrencyCharacters((CurrencyCharacter[]) characters));
            }
            if (parameters.containsKey("encPinKey")) {
                converted.put("encPinKey", parameters.get("encPinKey"));
            }
            if (parameters.containsKey("encDataKey")) {
                converted.put("encDataKey", parameters.get("encDataKey"));
            }
            if (parameters.containsKey("encMacKey")) {
                converted.put("encMacKey", parameters.get("encMacKey"));
            }
            if (parameters.containsKey("transactionType")) {
                TransactionType type;
                try {
                    type = (TransactionType) parameters.get("transactionType");
                } catch (Exception e) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                TransactionKind encodedType = ProtocolConverter.toEncodedTransactionType(type);
                if (encodedType == null) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                converted.put("transactionType", encodedType);
            }
            if (parameters.containsKey("terminalTime")) {
                converted.put("terminalTime", parameters.get("terminalTime"));
            }
            if (parameters.containsKey("checkCardMode")) {
                CheckCardMode checkCardMode;
                try {
                    checkCardMode = (CheckCardMode) parameters.get("checkCardMode");
                } catch (Exception e) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                CardEntryMode cardEntryMode = ProtocolConverter.toCardEntryMode(checkCardMode);
                if (cardEntryMode == null) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                converted.put("checkCardMode", cardEntryMode);
            } else {
                converted.put("checkCardMode", CardEntryMode.INSERT);
            }
            if (parameters.containsKey("enableDisplayText")) {
                converted.put("enableDisplayText", parameters.get("enableDisplayText"));
            }
            if (parameters.containsKey("systemRef")) {
                converted.put("systemRef", parameters.get("systemRef"));
            }
            if (parameters.containsKey("transactionNo")) {
                converted.put("transactionNo", parameters.get("transactionNo"));
            }
            if (parameters.containsKey("transactionDate")) {
                converted.put("transactionDate", parameters.get("transactionDate"));
            }
            if (parameters.containsKey("voidType")) {
                converted.put("voidType", parameters.get("voidType"));
            }
            if (parameters.containsKey("authCode")) {
                converted.put("authCode", parameters.get("authCode"));
            }
            protocolController.setEmvOption(converted);
        } else if (state == ConnectionType.AUDIO && !audioStatus.headsetPlugged) {
            notifyAudioBusy();
        } else {
            // The old path resets the queue before validating, so an invalid option still leaves
            // it cleared.
            commandQueue.reset();
            EmvOption emvOption;
            if (parameters.get("emvOption") == null) {
                emvOption = EmvOption.START;
            } else if (parameters.get("emvOption") instanceof EmvOption) {
                emvOption = (EmvOption) parameters.get("emvOption");
            } else {
                if (!(parameters.get("emvOption") instanceof String)) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                if (!parameters.get("emvOption").equals("") && !parameters.get("emvOption").equals("START")) {
                    if (!parameters.get("emvOption").equals("START_WITH_FORCE_ONLINE")) {
                        notifyError(ErrorCode.INPUT_INVALID, "");
                        return;
                    }
                    emvOption = EmvOption.START_WITH_FORCE_ONLINE;
                } else {
                    emvOption = EmvOption.START;
                }
            }
            boolean sent;
            // Newer firmware takes the start parameters as TLV data after the option byte
            if (compareBytes(emvTags, ProtocolHelper.hexToBytes("0338")) >= 0) {
                // The TLV string always starts with DF39 set to 100; each optional parameter below
                // is appended in this fixed order only when present, and a null from the converter
                // rejects the whole call.
                String tlv = "" + ProtocolConverter.toTlv(Integer.valueOf(100), "DF39");
                try {
                    Object checkCardTimeout = parameters.get("checkCardTimeout");
                    if (checkCardTimeout != null) {
                        String value = ProtocolConverter.toTlv(checkCardTimeout, "DF60");
                        if (value == null) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        tlv = tlv + value;
                    }
                    Object pinEntryTimeout = parameters.get("pinEntryTimeout");
                    if (pinEntryTimeout != null) {
                        String value = ProtocolConverter.toTlv(pinEntryTimeout, "DF61");
                        if (value == null) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        tlv = tlv + value;
                    }
                    Object selectApplicationTimeout = parameters.get("selectApplicationTimeout");
                    if (selectApplicationTimeout != null) {
                        String value = ProtocolConverter.toTlv(selectApplicationTimeout, "DF64");
                        if (value == null) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        tlv = tlv + value;
                    }
                    Object setAmountTimeout = parameters.get("setAmountTimeout");
                    if (setAmountTimeout != null) {
                        String value = ProtocolConverter.toTlv(setAmountTimeout, "DF65");
                        if (value == null) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        tlv = tlv + value;
                    }
                    Object onlineProcessTimeout = parameters.get("onlineProcessTimeout");
                    if (onlineProcessTimeout != null) {
                        String value = ProtocolConverter.toTlv(onlineProcessTimeout, "DF67");
                        if (value == null) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        tlv = tlv + value;
                    }
                    Object finalConfirmTimeout = parameters.get("finalConfirmTimeout");
                    if (finalConfirmTimeout != null) {
                        String value = ProtocolConverter.toTlv(finalConfirmTimeout, "DF68");
                        if (value == null) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        tlv = tlv + value;
                    }
                    Object systemRef = parameters.get("systemRef");
                    if (systemRef != null) {
                        String value = ProtocolConverter.toTlv(systemRef, "DF8236");
                        if (value == null) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        // systemRef must be exactly 24 characters, transactionDate 4 and authCode
                        // 12; a value that is not a String fails the cast, which the surrounding
                        // catch turns into INPUT_INVALID.
                        if (((String) systemRef).length() != 24) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        tlv = tlv + value;
                    }
                    Object transactionNo = parameters.get("transactionNo");
                    if (transactionNo != null) {
                        String value = ProtocolConverter.toTlv(transactionNo, "DF826C");
                        if (value == null) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        tlv = tlv + value;
                    }
                    Object transactionDate = parameters.get("transactionDate");
                    if (transactionDate != null) {
                        String value = ProtocolConverter.toTlv(transactionDate, "DF826D");
                        if (value == null) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        if (((String) transactionDate).length() != 4) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        tlv = tlv + value;
                    }
                    Object voidType = parameters.get("voidType");
                    if (voidType != null) {
                        String value = ProtocolConverter.toTlv(voidType, "DF8234");
                        if (value == null) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        tlv = tlv + value;
                    }
                    Object authCode = parameters.get("authCode");
                    if (authCode != null) {
                        String value = ProtocolConverter.toTlv(authCode, "DF8235");
                        if (value == null) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        if (((String) authCode).length() != 12) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        tlv = tlv + value;
                    }
                    Object checkCardMode = parameters.get("checkCardMode");
                    if (checkCardMode != null) {
                        String value = ProtocolConverter.toTlv(checkCardMode, "DF0E");
                        if (value == null) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        tlv = tlv + value;
                    }
                    Object amount = parameters.get("amount");
                    Object cashbackAmount = parameters.get("cashbackAmount");
                    // Amount and cashback go out as one TLV built together with currencyCode and
                    // transactionType; either amount on its own is enough to include it.
                    if (amount != null || cashbackAmount != null) {
                        String value = ProtocolConverter.amountToTlv(amount, cashbackAmount,
                                parameters.get("currencyCode"), parameters.get("transactionType"));
                        if (value == null) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        tlv = tlv + value;
                    }
                    Object characters = parameters.get("currencyCharacters");
                    if (characters != null) {
                        String value = ProtocolConverter.toTlv(characters, "DF32");
                        if (value == null) {
                            notifyError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        tlv = tlv + value;
                    }
                } catch (Exception e) {
                    // Any exception while building the string, a failed cast included, sends
                    // nothing.
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                byte[] tlvData = ProtocolConverter.tlvToBytes(tlv);
                // The payload is the version byte, the option byte, then the TLV bytes from offset
                // 2; for example 10 TLV bytes make a 12-byte payload.
                byte[] commandData = new byte[tlvData.length + 2];
                System.arraycopy(tlvData, 0, commandData, 2, tlvData.length);
                commandData[0] = protocolVersionCode;
                // The option byte is 0 for START and 1 for START_WITH_FORCE_ONLINE, in both the
                // long and the short form.
                if (emvOption == EmvOption.START) {
                    commandData[1] = 0;
                    sent = sendRequest(new CommandPacket((byte) 0x86, commandData));
                } else {
                    if (emvOption != EmvOption.START_WITH_FORCE_ONLINE) {
                        notifyError(ErrorCode.INPUT_INVALID, "");
                        return;
                    }
                    commandData[1] = 1;
                    sent = sendRequest(new CommandPacket((byte) 0x86, commandData));
                }
            } else if (emvOption == EmvOption.START) {
                // Short form for firmware below the threshold: two bytes, the option byte left at
                // its default 0; every parameter except emvOption is ignored.
                byte[] commandData = new byte[2];
                commandData[0] = protocolVersionCode;
                sent = sendRequest(new CommandPacket((byte) 0x86, commandData));
            } else {
                if (emvOption != EmvOption.START_WITH_FORCE_ONLINE) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                byte[] commandData = {protocolVersionCode, 1};
                sent = sendRequest(new CommandPacket((byte) 0x86, commandData));
            }
            if (!sent) {
                notifyError(ErrorCode.DEVICE_BUSY, "");
            }
        }
    }

    public void sendFinalConfirmResult(boolean confirmed) {
        if (usingNewProtocol) {
            protocolController.sendFinalConfirmResult(confirmed);
        } else if (state == ConnectionType.AUDIO && !audioStatus.headsetPlugged) {
            notifyAudioBusy();
        } else {
            // Inverted like sendEnableCommand: confirmed sends a single 0 from the fresh one-byte
            // array, declined sends 1.
            byte[] commandData = confirmed ? new byte[1] : new byte[] {1};
            if (!sendRequest(new CommandPacket((byte) 0x24, commandData))) {
                notifyError(ErrorCode.DEVICE_BUSY, "");
            }
        }
    }

    /**
     * Both pass-throughs work only on the new protocol; the old one reports CMD_NOT_AVAILABLE and
     * sends nothing.
     */
    public void sendExtendedCommand(Hashtable<String, Object> parameters) {
        if (usingNewProtocol) {
            protocolController.sendCommandTable(parameters);
        } else {
            notifyError(ErrorCode.CMD_NOT_AVAILABLE, "");
        }
    }

    public void sendTextCommand(String text) {
        if (usingNewProtocol) {
            protocolController.sendRawCommand(text);
        } else {
            notifyError(ErrorCode.CMD_NOT_AVAILABLE, "");
        }
    }

    /**
     * The new protocol converts the four enum-valued keys in place, so the caller's table is
     * changed; a value of the wrong type throws, is printed, and is reported as INPUT_INVALID. The
     * old protocol needs a "data" String whose length is a multiple of 16 and sends it in slices
     * through sendNextPacket.
     */
    public void encryptData(Hashtable<String, Object> parameters) {
        if (usingNewProtocol) {
            try {
                if (parameters.containsKey("encryptionMethod")) {
                    parameters.put("encryptionMethod", ProtocolConverter.toEncryptionMethod((EncryptionMethod) parameters.get("encryptionMethod")));
                }
                if (parameters.containsKey("encryptionKeySource")) {
                    parameters.put("encryptionKeySource", ProtocolConverter.toEncryptionKeySource((EncryptionKeySource) parameters.get("encryptionKeySource")));
                }
                if (parameters.containsKey("encryptionPaddingMethod")) {
                    parameters.put("encryptionPaddingMethod", ProtocolConverter.toEncryptionPaddingMethod((EncryptionPaddingMethod) parameters.get("encryptionPaddingMethod")));
                }
                if (parameters.containsKey("keyUsage")) {
                    parameters.put("keyUsage", ProtocolConverter.toKeyUsage((KeyUsage) parameters.get("keyUsage")));
                }
                protocolController.sendData(parameters);
            } catch (Exception e) {
                e.printStackTrace();
                notifyError(ErrorCode.INPUT_INVALID, "");
            }
        } else if (state == ConnectionType.AUDIO && !audioStatus.headsetPlugged) {
            notifyAudioBusy();
        } else {
            commandQueue.reset();
            if (!parameters.containsKey("data")) {
                notifyError(ErrorCode.INPUT_INVALID, "");
            } else {
                String data;
                try {
                    data = (String) parameters.get("data");
                } catch (Exception e) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                // A length of 32 characters passes; 20 fails with INPUT_INVALID and nothing is
                // sent.
                if (data.length() % 16 != 0) {
                    notifyError(ErrorCode.INPUT_INVALID, "");
                } else {
                    // Replaces any earlier buffer and starts again at slice 0.
                    pendingData = ProtocolHelper.hexToBytes(data);
                    packetIndex = 0;
                    sendNextPacket();
                }
            }
        }
    }

    /**
     * Same as the table form without the enum conversions; the new protocol gets a table holding
     * only "data".
     */
    public void encryptData(String data) {
        if (usingNewProtocol) {
            Hashtable<String, Object> parameters = new Hashtable<String, Object>();
            parameters.put("data", data);
            protocolController.sendData(parameters);
        } else if (state == ConnectionType.AUDIO && !audioStatus.headsetPlugged) {
            notifyAudioBusy();
        } else {
            commandQueue.reset();
            if (data.length() % 16 != 0) {
                notifyError(ErrorCode.INPUT_INVALID, "");
            } else {
                pendingData = ProtocolHelper.hexToBytes(data);
                packetIndex = 0;
                sendNextPacket();
            }
        }
    }

    public void sendOnlineProcessResult(String result) {
        if (usingNewProtocol) {
            protocolController.sendStringCommand(result);
        } else if (state == ConnectionType.AUDIO && !audioStatus.headsetPlugged) {
            notifyAudioBusy();
        } else {
            // A null result still sends the command, with a null payload, instead of being
            // rejected.
            byte[] commandData = result != null ? ProtocolHelper.hexToBytes(result) : null;
            if (!sendRequest(new CommandPacket((byte) 0x12, commandData))) {
                notifyError(ErrorCode.DEVICE_BUSY, "");
            }
        }
    }

    /**
     * The old protocol clears useOtaController first, so OTA data that follows goes to the
     * listener rather than to the OTA controller; the send result is not checked here.
     */
    public void getDeviceInfo() {
        if (usingNewProtocol) {
            protocolController.initReader();
        } else if (state == ConnectionType.AUDIO && !audioStatus.headsetPlugged) {
            notifyAudioBusy();
        } else {
            commandQueue.reset();
            useOtaController = false;
            sendRequest(new CommandPacket((byte) 0x08, new byte[] {protocolVersionCode}));
        }
    }

    protected final void notifyStatusLine(String line) {
        mainHandler.post(new StatusLineRunnable(this, line));
    }

    protected final void notifyStatusChanged(boolean status) {
        mainHandler.post(new DelayedBooleanTask(this, status));
    }

    protected final void notifyStatusText(boolean flag, String message) {
        mainHandler.post(new StatusTextRunnable(this, flag, message));
    }

    protected final void notifyStatusTextCode(boolean flag, String message, int code) {
        mainHandler.post(new StatusTextCodeRunnable(this, flag, message, code));
    }

    protected final void notifyStatusTextPair(boolean flag, String head,
                                              String message, int code) {
        mainHandler.post(new StatusTextPairRunnable(this, flag, head, message, code));
    }

    protected final void notifyStatusTable(boolean flag, Hashtable<String, String> statusTable) {
        mainHandler.post(new StatusTableRunnable(this, flag, statusTable));
    }

    protected final void notifyResultStatusTable(boolean flag, Hashtable<String, String> statusTable) {
        mainHandler.post(new ResultStatusTableRunnable(this, flag, statusTable));
    }

    protected final void notifyIndexedTable(Hashtable<Integer, String> table) {
        mainHandler.post(new IndexedTableRunnable(this, table));
    }

    protected final void notifyStringArray(String[] stringArray) {
        mainHandler.post(new ArrayDispatchTask(this, stringArray));
    }

    protected final void notifyDevicesFound(List<BluetoothDevice> deviceList) {
        mainHandler.post(new DevicesFoundRunnable(this, deviceList));
    }

    /**
     * Sends a command over the active audio or Bluetooth link.
     */
    protected final boolean sendRequest(Packet command) {
        // Only CommandPacket sends clear responseIgnored and responsePending; ResponsePacket sends
        // from sendSimpleCommand and sendModeCommand leave them as they are.
        if (command instanceof CommandPacket) {
            responseIgnored = false;
            responsePending = false;
        }
        // result starts true, so with no audio or Bluetooth link the caller gets true and only
        // COMM_LINK_UNINITIALIZED is posted, not DEVICE_BUSY as well.
        boolean result = true;
        if (state == ConnectionType.AUDIO) {
            result = audioController.trySend(command);
        } else if (state == ConnectionType.BLUETOOTH_2 || state == ConnectionType.BLUETOOTH_4) {
            result = bluetoothController.trySend(command);
        } else {
            notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
        }
        return result;
    }

    protected final void notifyOnlineProcess(String requestData) {
        mainHandler.post(new OnlineProcessRunnable(this, requestData));
    }

    protected final void notifyOtaResult(Hashtable<String, String> resultData) {
        mainHandler.post(new OtaResultRunnable(this, resultData));
    }

    protected final void notifyFlag(boolean flag) {
        mainHandler.post(new FlagRunnable(this, flag));
    }

    protected final void notifyReadyFlag(boolean flag) {
        mainHandler.post(new ReadyFlagRunnable(this, flag));
    }

    protected final void notifyDisplay(boolean display, String message) {
        mainHandler.post(new DisplayRunnable(this, display, message));
    }

    protected final void notifyOnlineRequest(String requestData) {
        Logger2.log("onRequestOnlineProcess: " + requestData);
        mainHandler.post(new OnlineRequestRunnable(this, requestData));
    }

    /**
     * Public, unlike the notify methods, but it too only posts the table to the listener on the
     * main thread.
     */
    public void onTransactionResult(Hashtable<String, String> transactionResult) {
        mainHandler.post(new TransactionResultRunnable(this, transactionResult));
    }

    protected final void notifyOnlineFlag(boolean flag) {
        mainHandler.post(new OnlineFlagRunnable(this, flag));
    }

    /**
     * Both resets signal the OTA controller, fall back to the old protocol, drop to NONE and clear
     * the cached amounts; only resetDeviceState also clears transactionPending, so after
     * resetOnError a pending device request still makes the next accepted setAmount send payment
     * data at once.
     */
    protected final void resetOnError() {
        try {
            BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
        } catch (Throwable t) {
        }
        WisePadController.usingNewProtocol = false;
        state = ConnectionType.NONE;
        resetTransactionState();
        mainHandler.post(new ErrorResetRunnable(this));
    }

    protected final void resetDeviceState() {
        try {
            BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
        } catch (Throwable t) {
        }
        usingNewProtocol = false;
        state = ConnectionType.NONE;
        transactionPending = false;
        resetTransactionState();
        mainHandler.post(new DeviceResetRunnable(this));
    }

    /**
     * Leaves currencyCharacters alone; setAmount overwrites it on each accepted call.
     */
    protected static void resetTransactionState() {
        amountText = "0";
        cashbackText = "0";
        transactionType = null;
        currencyCodeText = "";
    }

    protected final void notifyPairedDevices(List<BluetoothDevice> deviceList) {
        mainHandler.post(new PairedDevicesRunnable(this, deviceList));
    }

    protected final void notifyData(String data) {
        mainHandler.post(new StringSendTask(this, data));
    }

    protected final void notifyDone() {
        mainHandler.post(new DoneRunnable(this));
    }

    protected final void notifyIdle() {
        mainHandler.post(new IdleRunnable(this));
    }

    protected final void notifyEnd() {
        mainHandler.post(new EndRunnable(this));
    }

    protected final void notifyInit() {
        mainHandler.post(new InitRunnable(this));
    }

    protected final void notifyStart() {
        mainHandler.post(new StartRunnable(this));
    }

    protected final void notifyStop() {
        mainHandler.post(new StopRunnable(this));
    }

    protected final void notifyReady(boolean ready) {
        mainHandler.post(new ReadyRunnable(this, ready));
    }

    protected final void notifyReset() {
        mainHandler.post(new ResetRunnable(this));
    }

    /**
     * cancelPending picks the callback, so results after an accepted cancel reach the listener in
     * the cancelled form until an old-protocol checkCard clears it.
     */
    protected final void notifyCardResult(boolean success, Hashtable<String, String> data) {
        if (!cancelPending) {
            mainHandler.post(new CardResultRunnable(this, success, data));
        } else {
            mainHandler.post(new CancelledCardResultRunnable(this, success, data));
        }
    }

    /**
     * Either side may come first: if setAmount already stored a type, the payment data is sent
     * now; otherwise the listener is asked for the amount and transactionPending makes the
     * following setAmount send it.
     */
    protected final void startTransactionNow() {
        if (transactionType != null) {
            sendPaymentData();
        } else {
            transactionPending = true;
            mainHandler.post(new TransactionRequestRunnable(this));
        }
    }

    /**
     * Encodes the stored amount, cashback, currency and transaction type and sends them to the device.
     */
    private void sendPaymentData() {
        String transactionAmount = amountText;
        String cashbackAmount = cashbackText;
        String currencyCode = currencyCodeText;
        TransactionType transactionType = WisePadController.transactionType;

        // Defaults to 2 decimals when the code is not in the table; setAmount stores only codes
        // that are.
        int digits = 2;
        if (currencyDecimals.containsKey(currencyCode)) {
            digits = currencyDecimals.get(currencyCode).intValue();
        }

        // Splits at the dot, pads the whole part with zeros on the left to 12 minus digits places
        // and the fraction with zeros on the right to digits places. With 2 decimals, "12.5" gives
        // "0000000012" and "50", so "000000001250"; with 0 decimals, "100" gives "000000000100".
        // The twelve digits are then converted by hexToBytes.
        int separatorLocation = transactionAmount.indexOf(".");
        String leftSide;
        String rightSide = "";
        if (separatorLocation != -1) {
            leftSide = transactionAmount.substring(0, separatorLocation);
            rightSide = transactionAmount.substring(separatorLocation + 1);
        } else {
            leftSide = transactionAmount;
        }
        while (leftSide.length() < 12 - digits) {
            leftSide = "0" + leftSide;
        }
        while (rightSide.length() < digits) {
            rightSide += "0";
        }
        transactionAmount = leftSide + rightSide;
        byte[] transactionAmountData = ProtocolHelper.hexToBytes(transactionAmount);

        // Cashback is padded the same way; "0" with 2 decimals becomes "0000000000" and "00", so
        // twelve zeros.
        separatorLocation = cashbackAmount.indexOf(".");
        leftSide = null;
        rightSide = "";
        if (separatorLocation != -1) {
            leftSide = cashbackAmount.substring(0, separatorLocation);
            rightSide = cashbackAmount.substring(separatorLocation + 1);
        } else {
            leftSide = cashbackAmount;
        }
        while (leftSide.length() < 12 - digits) {
            leftSide = "0" + leftSide;
        }
        while (rightSide.length() < digits) {
            rightSide += "0";
        }
        cashbackAmount = leftSide + rightSide;
        byte[] cashbackAmountData = ProtocolHelper.hexToBytes(cashbackAmount);

        // Each listed type writes the amount, the cashback, the two-byte currency code and then
        // its own type byte; INQUIRY writes six zero bytes in place of each amount. A type not
        // listed writes nothing here.
        ByteArrayOutputStream paymentData = new ByteArrayOutputStream();
        byte[] currencyCodeData = ProtocolHelper.hexToBytes(currencyCode);
        if (transactionType == TransactionType.GOODS) {
            paymentData.write(transactionAmountData, 0, transactionAmountData.length);
            paymentData.write(cashbackAmountData, 0, cashbackAmountData.length);
            paymentData.write(currencyCodeData, 0, currencyCodeData.length);
            paymentData.write((byte) 0x04);
        } else if (transactionType == TransactionType.SERVICES) {
            paymentData.write(transactionAmountData, 0, transactionAmountData.length);
            paymentData.write(cashbackAmountData, 0, cashbackAmountData.length);
            paymentData.write(currencyCodeData, 0, currencyCodeData.length);
            paymentData.write((byte) 0x08);
        } else if (transactionType == TransactionType.CASHBACK) {
            paymentData.write(transactionAmountData, 0, transactionAmountData.length);
            paymentData.write(cashbackAmountData, 0, cashbackAmountData.length);
            paymentData.write(currencyCodeData, 0, currencyCodeData.length);
            paymentData.write((byte) 0x02);
        } else if (transactionType == TransactionType.INQUIRY) {
            paymentData.write(new byte[6], 0, 6);
            paymentData.write(new byte[6], 0, 6);
            paymentData.write(currencyCodeData, 0, currencyCodeData.length);
            paymentData.write((byte) 0x06);
        } else if (transactionType == TransactionType.TRANSFER) {
            paymentData.write(transactionAmountData, 0, transactionAmountData.length);
            paymentData.write(cashbackAmountData, 0, cashbackAmountData.length);
            paymentData.write(currencyCodeData, 0, currencyCodeData.length);
            paymentData.write((byte) 0x10);
        } else if (transactionType == TransactionType.PAYMENT) {
            paymentData.write(transactionAmountData, 0, transactionAmountData.length);
            paymentData.write(cashbackAmountData, 0, cashbackAmountData.length);
            paymentData.write(currencyCodeData, 0, currencyCodeData.length);
            paymentData.write((byte) 0x12);
        } else if (transactionType == TransactionType.REFUND) {
            paymentData.write(transactionAmountData, 0, transactionAmountData.length);
            paymentData.write(cashbackAmountData, 0, cashbackAmountData.length);
            paymentData.write(currencyCodeData, 0, currencyCodeData.length);
            paymentData.write((byte) 0x14);
        } else if (transactionType == TransactionType.VOID) {
            paymentData.write(transactionAmountData, 0, transactionAmountData.length);
            paymentData.write(cashbackAmountData, 0, cashbackAmountData.length);
            paymentData.write(currencyCodeData, 0, currencyCodeData.length);
            paymentData.write((byte) 0x5a);
        } else if (transactionType == TransactionType.REVERSAL) {
            paymentData.write(transactionAmountData, 0, transactionAmountData.length);
            paymentData.write(cashbackAmountData, 0, cashbackAmountData.length);
            paymentData.write(currencyCodeData, 0, currencyCodeData.length);
            paymentData.write((byte) 0x5b);
        }

        // Currency characters follow only when currencyCharsEnabled is set and setAmount was given
        // characters: one byte for the decimal count, one for the number of characters, then each
        // character's byte codes from CurrencyCharacterCodes.
        if (currencyCharsEnabled && currencyCharacters != null) {
            paymentData.write((byte) digits);
            paymentData.write((byte) currencyCharacters.length);
            for (int i = 0; i < currencyCharacters.length; i++) {
                byte[] currencyChar = CurrencyCharacterCodes.codes.get(currencyCharacters[i]);
                paymentData.write(currencyChar, 0, currencyChar.length);
            }
        }

        // The cached transaction is cleared after this send whether or not the link accepted it;
        // a refused send is reported as DEVICE_BUSY.
        if (!sendRequest(new CommandPacket((byte) 0x04, paymentData.toByteArray()))) {
            notifyError(ErrorCode.DEVICE_BUSY, "");
        }
        transactionPending = false;

        resetTransactionState();
    }

    protected final void notifyAbort() {
        mainHandler.post(new AbortRunnable(this));
    }

    protected final void notifyCancel() {
        mainHandler.post(new CancelRunnable(this));
    }

    protected final void notifyWait() {
        mainHandler.post(new WaitRunnable(this));
    }

    protected final void notifyStringList(String[] storedValues) {
        mainHandler.post(new ArrayCallTask(this, storedValues));
    }

    protected final void notifyTimeout() {
        mainHandler.post(new TimeoutRunnable(this));
    }

    protected final void notifyInputType(InputType type) {
        mainHandler.post(new InputTypeRunnable(this, type));
    }

    protected final void notifyEventKind(EventKind kind) {
        mainHandler.post(new EventKindRunnable(this, kind));
    }

    protected final void notifyResultCode(ResultCode result) {
        notifyResultCode(result, "");
    }

    protected final void notifyResultCode(ResultCode result, String message) {
        mainHandler.post(new ResultCodeRunnable(this, result, message));
    }

    protected final void notifyTagStatus(TagStatus status) {
        mainHandler.post(new TagStatusRunnable(this, status));
    }

    protected final void notifyTagStatusText(TagStatus status, String message) {
        mainHandler.post(new TagStatusTextRunnable(this, status, message));
    }

    protected final void notifyEmvResult(EmvStatus status, Hashtable<String, String> data) {
        mainHandler.post(new ResultCallTask(this, status, data));
    }

    protected final void notifyPinResult(PinStatus status, Hashtable<String, String> data) {
        mainHandler.post(new PinResultCallTask(this, status, data));
    }

    protected final void notifyTextEntryStatus(TextEntryStatus status, String text) {
        mainHandler.post(new TextEntryStatusRunnable(this, status, text));
    }

    protected final void notifyMessage(String message) {
        mainHandler.post(new StringCallTask(this, message));
    }

    protected final void notifyUpdate() {
        mainHandler.post(new UpdateRunnable(this));
    }

    protected final void notifyComplete() {
        mainHandler.post(new CompleteRunnable(this));
    }

    protected final void notifyText(String message) {
        mainHandler.post(new TextRunnable(this, message));
    }

    protected final void notifyDeviceLost() {
        mainHandler.post(new DeviceLostRunnable(this));
    }

    /**
     * Falls back to the old protocol and clears the audio sender before telling the listener.
     */
    protected final void releaseAudio() {
        WisePadController.usingNewProtocol = false;
        WisePadController.audioController.clear();
        mainHandler.post(new AudioReleasedRunnable(this));
    }

    protected final void notifyReversalData(String data) {
        Logger2.log("onReturnReversalData: " + data);
        mainHandler.post(new ReversalDataRunnable(this, data));
    }

    /**
     * Like sendSimpleCommand, but the ResponsePacket's second byte is 0xf2 instead of 0.
     */
    protected final void sendModeCommand(byte cmd) {
        sendRequest(new ResponsePacket(cmd, (byte) 0xf2));
    }

    /**
     * Posted instead of sending whenever an old-protocol request finds the audio link without a
     * plugged headset.
     */
    private void notifyAudioBusy() {
        mainHandler.post(new AudioBusyRunnable(this));
    }

    protected final void notifyIntResult(int result) {
        mainHandler.post(new IntResultRunnable(this, result));
    }

    protected final void notifyIntBoolResult(int result, boolean flag) {
        mainHandler.post(new IntBoolResultRunnable(this, result, flag));
    }

    /**
     * Sends the next slice of the pending data on a worker thread.
     */
    protected final void sendNextPacket() {
        // Slice size is 240 bytes, or 80 on Bluetooth LE; this local shadows the static audio
        // packetSize field.
        int packetSize = 240;
        if (state == ConnectionType.BLUETOOTH_4) {
            packetSize = 80;
        }
        int sendSize = packetSize;
        // The last slice is shorter: with 500 bytes and packetIndex 2, 480 plus 240 exceeds 500,
        // so 20 bytes are sent from offset 480. Once packetIndex is past the end, sendSize is zero
        // or negative and nothing is sent.
        if ((packetIndex * packetSize) + packetSize > pendingData.length) {
            sendSize = pendingData.length - (packetIndex * packetSize);
        }
        if (sendSize > 0) {
            byte[] data = new byte[sendSize];
            System.arraycopy(pendingData, packetIndex * packetSize, data, 0, sendSize);
            // packetIndex is not advanced here; the queue is reset before the new thread gets the
            // slice, its length and the full slice size.
            commandQueue.reset();
            new Thread(new PacketSendRunnable(this, packetSize, data, sendSize)).start();
        }
    }

}
