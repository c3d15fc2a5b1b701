package com.bbpos.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows the headset jack, where an audio reader plugs in: plugged only with both the state and
 * the microphone extras set. While audio is enabled a plug-in sets the volume (in AUDIO mode) and
 * is reported (postInit); pulling the reader out rebuilds the audio link (resetAudio).
 */
final class HeadsetReceiver extends BroadcastReceiver {
	boolean plugged = false;
	boolean stateKnown = false;
	private final DeviceController controller;

	HeadsetReceiver(DeviceController controller, byte unused) {
		this.controller = controller;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		boolean wasPlugged = plugged;
		stateKnown = true;
		plugged = intent.getIntExtra("state", 0) != 0 && intent.getIntExtra("microphone", 0) != 0;
		if (plugged && controller.audioEnabled) {
			if (CommController.getCurrentMode() == ConnectionType.AUDIO) {
				controller.adjustAudioVolume();
			}
			controller.postInit();
		} else if (!plugged && wasPlugged) {
			controller.resetAudio();
		}
	}
}
