/*
 * Keeps one process-wide wrapper around a DeviceController and forwards each public call to a
 * single controller method. The two sides do not always use the same names, so read the controller
 * method that is called to learn what a call does. getInstance builds the wrapper once, and close
 * releases the device and clears it so that the next getInstance builds a new controller.
 */
package com.bbpos.device.core;

import com.bbpos.dispatch.TransactionResult;
import android.content.Context;

import java.util.Hashtable;

public final class SwipeController {
	private static SwipeController instance;

	private DeviceController core;

	private SwipeController(Context context, ControllerListener listener) {
		core = new DeviceController(context, listener);
	}

	public final void startListening() {
		core.startBatchTransfer();
	}

	public final void sendTransactionResult(TransactionResult emvResult) {
		core.sendTransactionResult(emvResult);
	}

	public final void sendCommand(String hexCommand) {
		core.sendCommand(hexCommand);
	}

	public final void sendData(Hashtable<String, Object> data) {
		core.sendData(data);
	}

	// The argument is passed on to the controller.
	public final void setEnabled(boolean enable) {
		core.setEnabled(enable);
	}

	public final void sendBytes(byte[] byteData) {
		core.sendBytes(byteData);
	}

	public final void stopListening() {
		core.requestPinEntry();
	}

	public final void sendMessage(String message) {
		core.sendMessage(message);
	}

	public final void sendSettings(Hashtable<String, Object> settings) {
		core.sendSettings(settings);
	}
	
	public final void setSwipeMode(boolean state) {
		core.setSwipeMode(state);
	}

	public final void resetDevice() {
		core.requestSignature();
	}

	public final void sendText(String utf8String) {
		core.sendText(utf8String);
	}

	public final void sendParams(Hashtable<String, Object> params) {
		core.sendParams(params);
	}
	
	// The argument is passed on to the controller.
	public final void setPowerOn(boolean on) {
		core.setPowerOn(on);
	}

	public final void cancel() {
		core.finishTransaction();
	}

	public final void sendStatus(String status) {
		core.sendStatus(status);
	}

	public final void sendIndexedData(Hashtable<Integer, String[]> indexedData) {
		core.sendIndexedData(indexedData);
	}

	public final void startTransaction() {
		core.stopAudioSession();
	}

	public final void close() {
		core.releaseDevice();
		// Because the field is cleared, the next getInstance builds a new DeviceController, and
		// that call needs a non-null context again.
		instance = null;
	}

	/**
	 * Returns the shared instance, creating it on first use. Later calls only
	 * replace the listener.
	 */
	public static SwipeController getInstance(Context context, ControllerListener listener) {
		// The listener is checked on every call, but the context is checked only when a new
		// instance is built and is ignored otherwise.
		if (listener == null) throw new IllegalArgumentException("EmvSwipeControllerListener cannot be null");
		if (instance == null) {
			if (context == null) throw new IllegalArgumentException("Context cannot be null");
			instance = new SwipeController(context, listener);
		}
		else {
			// The listener is set as a static field on the DeviceController class, not through
			// core.
			DeviceController.listener = listener;
		}
		return instance;
	}
}
