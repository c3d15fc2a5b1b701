/*
 * Singleton wrapper around one EmvSwipeController: getInstance builds it on the first call and
 * afterwards only swaps the listener held in EmvSwipeController.callback, which the Notify tasks
 * call. release tears the controller down and drops the singleton. Each other instance method
 * forwards its arguments unchanged to one controller method and returns its result where it has
 * one.
 */
package com.bbpos.dispatch;

import android.content.Context;

import java.util.Hashtable;

/**
 * Process-wide entry point wrapping one EmvSwipeController. Each method's behaviour comes from the
 * EmvSwipeController method it calls, not from its own name.
 */
public class SwipeControllerFacade {

    /**
     * Created once in the private constructor and never reassigned, so a facade is tied to one
     * controller.
     */
    private EmvSwipeController controller;

    /**
     * Null before the first getInstance and again after release.
     */
    private static SwipeControllerFacade instance;

    /**
     * Return the static instance of the SwipeControllerFacade.
     */
    public static SwipeControllerFacade getInstance(Context context, SwipeControllerListener listener) {
        // The listener is checked first, so a null listener throws even when an instance already
        // exists.
        if (listener == null) {
            throw new IllegalArgumentException("EmvSwipeControllerListener cannot be null");
        }

        if (instance == null) {
            // A context is needed only when building a new instance; on later calls it is ignored,
            // even if it differs.
            if (context == null) {
                throw new IllegalArgumentException("Context cannot be null");
            }

            instance = new SwipeControllerFacade(context, listener);
        }
        else {
            // Reuse keeps the existing controller but points the static callback at the new
            // listener, so later Notify tasks reach it.
            EmvSwipeController.callback = listener;
        }

        return instance;
    }

    private SwipeControllerFacade(Context context, SwipeControllerListener listener) {
        controller = new EmvSwipeController(context, listener);
    }

    public boolean isDeviceConnected() {
        return controller.isHeadsetPlugged();
    }

    public void release() {
        controller.release();
        // Clearing instance makes the next getInstance build a new EmvSwipeController, which again
        // requires a non-null context.
        instance = null;
    }

    public void resetDevice() {
        controller.stopAudio();
    }

    public void getDeviceInfo() {
        controller.startAudio();
    }

    public void startSwipe() {
        controller.startReadCard();
    }

    public void stopSwipe() {
        controller.startCardRecheck();
    }

    public void abortOperation() {
        controller.cancelCommand();
    }

    public void setCheckCardOptions(Hashtable<String, Object> checkCardParams) {
        controller.startPinVerify(checkCardParams);
    }

    public void setTransactionResult(TransactionResult transactionResult) {
        controller.startWithOption(transactionResult);
    }

    public void setTagMap(Hashtable<Integer, String[]> tagsMap) {
        controller.startApduSequence(tagsMap);
    }

    public void setEnableDisplayText(boolean enableDisplayText) {
        controller.startOnlineRequest(enableDisplayText);
    }

    public void setEncryptionKey(String keyCheckValue) {
        controller.startReadPan(keyCheckValue);
    }

    public void setPinKeyInfo(Hashtable<String, Object> pinKeyInfo) {
        controller.startEmvTransaction(pinKeyInfo);
    }

    public void setRandomNumber(String randomNumber) {
        controller.setTerminalTime(randomNumber);
    }

    /**
     * Calls the String overload of startEncryptedSend; sendOnlineResult calls the Hashtable
     * overload.
     */
    public void setTerminalTime(String terminalTime) {
        controller.startEncryptedSend(terminalTime);
    }

    public void setOrderId(String orderId) {
        controller.startPinEntry(orderId);
    }

    public void sendRawData(byte[] data) {
        controller.startAudioOutput(data);
    }

    public void setEmvOptions(Hashtable<String, Object> emvOptions) {
        controller.checkCardAndStart(emvOptions);
    }

    public void sendOnlineResult(Hashtable<String, Object> tlvData) {
        controller.startEncryptedSend(tlvData);
    }

    /**
     * Start a new transaction.
     */
    public boolean startTransaction(String transactionType, String transactionAmount, String cashbackAmount, CardParams cardParams) {
        // Returns the controller's boolean unchanged; the facade adds no checks of its own.
        return controller.validateAndSetAmount(transactionType, transactionAmount, cashbackAmount, cardParams);
    }

    /**
     * Static, so it works without getInstance; StringParser.parse does the parsing.
     */
    public static Hashtable<String, String> parseTags(String tlvString) {
        return StringParser.parse(tlvString);
    }

    public void setAmount(String amountParams) {
        controller.startSwipeRead(amountParams);
    }

    public void setBypassPin(boolean isBypassPin) {
        controller.setAudioEnabled(isBypassPin);
    }

}
