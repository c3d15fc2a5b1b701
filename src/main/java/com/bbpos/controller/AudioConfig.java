package com.bbpos.controller;

import android.media.MediaRecorder;

/**
 * The audio settings of the last DeviceController built: the music volume is set to its maximum
 * less volumeOffset (at once, or 300 ms later with delayVolumeChange); the reader is heard from
 * audioSource with signal level signalParamA at signalParamB bits per second. amount is the
 * settings string the caller gave (CommController.setCommandString), enabled while one is given;
 * an older reader's SDK gets it too (SendBytesTask).
 */
final class AudioConfig {
	static DeviceController controller;
	static int volumeOffset = 0;
	static boolean delayVolumeChange = false;
	static int audioSource = MediaRecorder.AudioSource.MIC;
	static int signalParamA = 2000;
	static int signalParamB = 2000;
	static ReaderMode signalParamC = ReaderMode.NORMAL;
	static boolean enabled = false;
	static String amount = "";

	/**
	 * Leaves the settings string to the older reader's SDK that takes it over.
	 */
	static void reset() {
		enabled = false;
	}
}
