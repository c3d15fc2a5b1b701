package com.renveZa.audioDevice;

/** Told when the automatic adaptation of the audio parameters starts and ends. */
public interface AdapterListener {
	void onStartAdapte();

	void onAdapteFinsh(boolean success);
}
