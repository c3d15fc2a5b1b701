package com.renveZa.audioDevice;

import com.renveZa.config.PhonePrefer;

/** Told before new audio parameters are applied. */
public interface OnAudioDeviceChangedListener {
	void onParamsChanged(PhonePrefer params);
}
