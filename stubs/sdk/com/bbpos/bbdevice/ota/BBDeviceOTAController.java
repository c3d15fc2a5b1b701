package com.bbpos.bbdevice.ota;

import java.util.Hashtable;

/**
 * Stand-in for the reader maker's separate firmware-update (OTA) SDK, which is not served as a
 * library. The reader SDKs hand it the device's status and data while an update runs, every call
 * wrapped in a catch. No update runs here, so each call is taken and nothing follows from it.
 */
public class BBDeviceOTAController {
	private static BBDeviceOTAController instance;

	public static synchronized BBDeviceOTAController getInstance(Object context, Object listener) {
		if (instance == null) {
			instance = new BBDeviceOTAController();
		}
		return instance;
	}

	/** The device's answer during an update: failed or not, and its data or message. */
	public void internalFunction1(boolean failed, String data) {
	}

	/** The device information read for an update. */
	public void internalFunction2(Hashtable<String, String> deviceInfo) {
	}
}
