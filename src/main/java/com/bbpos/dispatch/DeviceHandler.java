package com.bbpos.dispatch;

import com.bbpos.controller3.ReaderMode;

import java.util.Hashtable;

/**
 * The delegate that takes over when the reader answers command 80 with an 80 01 frame (a newer
 * reader, see ResponseParseTask and SessionStartTask): these are the calls EmvSwipeController and
 * its tasks make on it while deviceControllerMode is set. controller3's BBDeviceController is that
 * delegate; until it compiles, SessionStartTask stays out of the build and nothing is assigned here.
 */
public interface DeviceHandler {
    void startAudio();

    void startAudio(Hashtable<String, String> config);

    void stopAudio();

    void stop();

    void reset();

    void release();

    ReaderMode getMode();

    boolean isDevicePresent();

    void setHeadsetPlugged(boolean plugged);

    void setAudioEnabled(boolean enabled);

    void setAudioConfig(String config);

    void getDeviceInfo();

    void startCheckCard(Hashtable<String, Object> params);

    void startEmv(Hashtable<String, Object> params);

    boolean setAmount(Hashtable<String, Object> params);

    void setTagTable(Hashtable<Integer, String[]> tags);

    void sendData(String data);

    void sendData(Hashtable<String, Object> params);

    void sendCommand(Hashtable<String, Object> params);

    void sendDigits(String digits);

    void sendKey(String key);

    void displayText(String text);
}
