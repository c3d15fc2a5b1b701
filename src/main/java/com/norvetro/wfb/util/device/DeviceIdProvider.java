package com.norvetro.wfb.util.device;

import android.app.Activity;
import android.provider.Settings;

/**
 * The phone's device id, sent with the bank-list request.
 */
public class DeviceIdProvider {
	private final Activity activity;

	public DeviceIdProvider(Activity activity) {
		this.activity = activity;
	}

	public String getDeviceId() {
		return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
