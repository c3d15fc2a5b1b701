/*
 * Handles headset-plug broadcasts and treats the jack as connected only when the state and
 * microphone extras are both nonzero. On connect it notifies the controller and sets the music
 * stream to its maximum less a per-model step offset. On disconnect it notifies the controller and
 * sets music to zero. Some models apply the volume change through a task posted to the main
 * handler or run on a new thread, instead of inline.
 */
package com.bbpos.controller2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;

final class HeadsetPlugReceiver extends BroadcastReceiver {
    boolean connected;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Number of steps below the music maximum to set on connect; models that match no branch
        // keep 1.
        int stepsBelowMax = 1;

        if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
            int state = intent.getExtras().getInt("state");
            int microphone = intent.getExtras().getInt("microphone");
            // A jack without a microphone counts as disconnected, so the controller is told it is
            // gone.
            this.connected = state != 0 && microphone != 0;
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            if (this.connected) {
                DeviceController.instance.onHeadsetConnected();
                // Resulting offsets: HTC One 4, HYUNDAI H6 3, and 2 for milestone, mb860, droid2,
                // DROID RAZR, GT-P3100, GT-P3110, GT-P3113, GT-I8250, GT-S5570I and ME525+.
                if (Build.MODEL.equalsIgnoreCase("HTC One")) {
                    stepsBelowMax = 4;
                } else if (Build.MODEL.equalsIgnoreCase("HYUNDAI H6")) {
                    stepsBelowMax = 3;
                } else if ((!Build.MODEL.equalsIgnoreCase("milestone")) && (!Build.MODEL.equalsIgnoreCase("mb860"))) {
                    if ((!Build.MODEL.equalsIgnoreCase("droid2")) && (!Build.MODEL.equalsIgnoreCase("DROID RAZR"))
                            && (!Build.MODEL.equalsIgnoreCase("GT-P3100"))) {
                        if ((Build.MODEL.equalsIgnoreCase("GT-P3110"))
                                || (Build.MODEL.equalsIgnoreCase("GT-P3113"))) {
                            stepsBelowMax = 2;
                        } else if ((!Build.MODEL.equalsIgnoreCase("GT-I8250"))
                                && (!Build.MODEL.equalsIgnoreCase("GT-S5570I"))
                                && (!Build.MODEL.equalsIgnoreCase("ME525+"))) {
                            // Any motorola device and the models listed here keep the default 1.
                            // Every other model gets 0, for example an unlisted phone whose
                            // maximum is 15 is set to 15.
                            if ((!Build.MANUFACTURER.equalsIgnoreCase("motorola"))
                                    && (!Build.MODEL.equalsIgnoreCase("Galaxy Nexus"))
                                    && (!Build.MODEL.equalsIgnoreCase("GT-P7510"))
                                    && (!Build.MODEL.equalsIgnoreCase("U9500"))
                                    && (!Build.MODEL.equalsIgnoreCase("T9200"))
                                    && (!Build.MODEL.equalsIgnoreCase("MT870"))
                                    && (!Build.MODEL.equalsIgnoreCase("GT-I9300"))
                                    && (!Build.MODEL.equalsIgnoreCase("GT-I9500"))
                                    && (!Build.MODEL.equalsIgnoreCase("GT-I9505"))
                                    && (!Build.MODEL.equalsIgnoreCase("GT-S7568"))
                                    && (!Build.MODEL.equalsIgnoreCase("ZTE N881E"))
                                    && (!Build.MODEL.equalsIgnoreCase("XT1058"))
                                    && (!Build.MODEL.equalsIgnoreCase("HTC One_M8"))) {
                                stepsBelowMax = 0;
                            }
                        } else {
                            stepsBelowMax = 2;
                        } 
                    } else {
                        stepsBelowMax = 2;
                    }
                } else {
                    stepsBelowMax = 2;
                } 
                // GT-I8250 defers the change to the main handler, where VolumeRestoreTask waits 50
                // ms first; the three SPH models hand it to a new thread.
                if (Build.MODEL.equalsIgnoreCase("GT-I8250")) {
                    DeviceController.mainHandler.post(new VolumeRestoreTask(this, audioManager, stepsBelowMax));
                } else if ((Build.MODEL.equalsIgnoreCase("SPH-D600"))
                        || (Build.MODEL.equalsIgnoreCase("SPH-M830"))
                        || (Build.MODEL.equalsIgnoreCase("SPH-M950"))) {
                    new Thread(new VolumeDelayTask(this, audioManager, stepsBelowMax)).start();
                } else {
                    // Other models wait 50 ms on the receiving thread before changing the volume.
                    try {
                        Thread.sleep(50L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Flag 0 shows no volume UI. For example, a
                    // maximum of 15 with stepsBelowMax = 2 gives volume 13.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - stepsBelowMax, 0);
                }
            } else {
                DeviceController.instance.onHeadsetDisconnected();
                // The same three SPH models mute from a separate thread; every other model sets
                // music to 0 at once, with no volume UI.
                if ((Build.MODEL.equalsIgnoreCase("SPH-D600"))
                        || (Build.MODEL.equalsIgnoreCase("SPH-M830"))
                        || (Build.MODEL.equalsIgnoreCase("SPH-M950"))) {
                    new Thread(new VolumeMuteTask(this, audioManager)).start();
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                }
            }
        }
    }
}
