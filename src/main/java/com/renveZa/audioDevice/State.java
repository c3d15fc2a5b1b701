package com.renveZa.audioDevice;

/** State of the audio device; it starts FINISHED, with no exchange running. */
enum State {
	FINISHED
}
