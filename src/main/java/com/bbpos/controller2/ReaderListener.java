package com.bbpos.controller2;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Callbacks the controller uses to report reader events. FlagSetTask calls onStatus and
 * ParamsTask2 calls onDataMapReceived. Every implementor must supply all of these methods, so
 * adding one breaks existing implementations.
 */
public abstract interface ReaderListener
{
    public abstract void onConnected();

    public abstract void onProgress(int value, boolean flag);

    public abstract void onBatteryLevel(BatteryLevel level);

    public abstract void onModeChanged(CardReadMode mode);

    public abstract void onCardError(CardReadResult result, String message);

    public abstract void onCardErrorData(CardReadResult result, Hashtable<String, String> data);

    public abstract void onDisplayMessage(DisplayMessage message);

    public abstract void onCommandError(ErrorCode errorCode);

    public abstract void onPinEntered(PinEntryStatus status, String data);

    public abstract void onPinResult(PinVerifyResult result, Hashtable<String, String> data);

    public abstract void onPrintResult(PrintResult result);

    public abstract void onTlvResult(TlvResult result);

    public abstract void onTlvResultData(TlvResult result, String data);

    public abstract void onTransactionResult(TransactionResult result);

    public abstract void onDataReceived(String data);

    public abstract void onDataListReceived(ArrayList<String> data);

    public abstract void onDataMapReceived(Hashtable<String, String> data);

    public abstract void onStatus(boolean status);

    public abstract void onStatusData(boolean status, String data);

    /**
     * Deprecated, but still abstract, so every implementor must still provide it.
     */
    @Deprecated
    public abstract void onStopped();

    public abstract void onMessage(String message);

    public abstract void onTagsReceived(Hashtable<String, String> tags);

    public abstract void onFlag(boolean flag);

    public abstract void onFlagData(boolean flag, String data);

    public abstract void onReset();

    public abstract void onKeyData(String data);

    public abstract void onEnable(boolean enabled);

    public abstract void onClose();

    public abstract void onAlert(String message);

    public abstract void onDetected(boolean detected);

    public abstract void onTimeout();

    public abstract void onDisplayText(String text);

    public abstract void onDisconnected();

    public abstract void onInfo(String info);

    public abstract void onPowerOn();

    public abstract void onPowerOff();

    public abstract void onWait();

    public abstract void onCancel();
}
