/*
 * Reacts to headset plug broadcasts by bringing the controller's audio-side state up or down. A
 * plug counts as connected only when both the state and microphone extras are nonzero. On connect,
 * audio state is reset, a status check may be posted, some device models get their recording
 * restarted, and the music volume is set. On unplug, it may post the finished notice, leaves
 * device-controller mode, drops lastResponse, cancels the pending command and adjusts the volume.
 * The controller field takes the audio and command calls, while terminal receives the posted
 * status and finished notices.
 */
package com.bbpos.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import com.bbpos.controller.ConnectionType;

final class ReaderDriver extends BroadcastReceiver {
    /**
     * Holds the result of the last plug event and stays false until the first one arrives, which
     * headsetEventReceived records.
     */
    boolean headsetConnected = false;
    boolean headsetEventReceived = false;
    private EmvSwipeController controller;
    private EmvSwipeController terminal;

    private ReaderDriver(EmvSwipeController readerController, EmvSwipeController readerTerminal) {
        controller = readerController;
        terminal = readerTerminal;
    }

    /* synthetic */ ReaderDriver(EmvSwipeController readerController, EmvSwipeController readerTerminal, byte b) {
        // The trailing byte argument is ignored; both constructors store the same two controllers.
        this(readerController, readerTerminal);
    }

    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
            headsetEventReceived = true;
            int state = intent.getExtras().getInt("state");
            int mic = intent.getExtras().getInt("microphone");
            // A headset without a microphone (microphone extra 0) is handled the same as an
            // unplug.
            headsetConnected = state != 0 && mic != 0;
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            if (headsetConnected) {
                EmvSwipeController.resetAudioState(controller, false);
                if (EmvSwipeController.audioEnabled) {
                    terminal.postStatusCheck();
                }
                // For the listed models, an active recording is stopped, paused for 200 ms and
                // started again; a failure to restart is dropped silently.
                if ((Build.MODEL.equalsIgnoreCase("DROID Pro") || Build.MODEL.equalsIgnoreCase("DROID2")
                        || Build.MODEL.equalsIgnoreCase("DROIDX") || Build.MODEL.equalsIgnoreCase("MB612")
                        || Build.MODEL.equalsIgnoreCase("ME525+"))
                        && EmvSwipeController.audioRecorder.isRecording()) {
                    EmvSwipeController.audioRecorder.stopRecording();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        EmvSwipeController.audioRecorder.startRecording();
                    } catch (Exception e2) {
                    }
                }
                if (Build.MODEL.equalsIgnoreCase("MI 1SC")) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                }
                if (Constants.USE_VOLUME_HANDLER) {
                    // With the volume handler on, VolumeRestoreTask sets the volume 300 ms later
                    // on mainHandler instead of here.
                    EmvSwipeController.mainHandler.postDelayed(new VolumeRestoreTask(this, audioManager), 300);
                } else if (Build.MODEL.equalsIgnoreCase("vivo S11t")) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - Constants.VOLUME_OFFSET, 0);
                }
            } else {
                if (EmvSwipeController.audioEnabled) {
                    terminal.postFinished();
                }
                if (EmvSwipeController.deviceControllerMode) {
                    // The connection mode is read before the flag is cleared and the handler
                    // stopped, so audio restarts only if that mode was AUDIO.
                    ConnectionType mode = EmvSwipeController.deviceHandler.getMode();
                    EmvSwipeController.deviceControllerMode = false;
                    EmvSwipeController.deviceHandler.stopAudio();
                    EmvSwipeController.deviceHandler.sendCommand();
                    if (mode == ConnectionType.AUDIO) {
                        controller.startAudio();
                    }
                }
                EmvSwipeController.lastResponse = null;
                controller.cancelCommand();
                if (Constants.USE_VOLUME_HANDLER) {
                    new Thread(new VolumeMuteTask(this, audioManager)).start();
                } else if (Build.MODEL.equalsIgnoreCase("vivo S11t")) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                }
                if (Constants.RESET_AUDIO_ON_UNPLUG) {
                    Constants.resetAudioState();
                }
            }
        }
    }
}
