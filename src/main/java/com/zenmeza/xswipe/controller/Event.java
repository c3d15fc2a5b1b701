package com.zenmeza.xswipe.controller;

import com.renveZa.audioDevice.AdapterListener;

/**
 * What AudioController reports about the jack: the reader plugged in or pulled out, and the
 * adaptation of the audio parameters.
 */
interface Event extends AdapterListener {
	void onPlugin();

	void onPlugout();
}
