package com.renveZa.audioDevice;

/** Handed along with each exchange; it declares no callback. */
public interface OnAudioDeviceRunListener {
}
