package com.bbpos.controller;

import android.content.Context;

/**
 * Stand-in, not product code: the pos library (native "pos") that powers, enables, resets and
 * initialises a reader built into the terminal. Here no such reader is built in: every call is
 * taken and nothing follows.
 */
final class PosLibrary {
	final PosListener posListener;

	PosLibrary(Context context, PosListener listener) {
		posListener = listener;
	}

	/** 1: the library is ready. */
	int getStatus() {
		return 1;
	}

	void open() {
	}

	void close() {
	}

	void startListening() {
	}

	void stopListening() {
	}

	void enableDevice() {
	}

	void resetDevice() {
	}

	void initDevice() {
	}
}
