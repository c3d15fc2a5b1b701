/*
 * Reacts to headset plug broadcasts by tracking whether a headset with a microphone is attached
 * and setting the music stream volume to match. On plug-in it tells the WisePadController to
 * update and raises music volume to the maximum less a per-model offset, either directly or
 * through a VolumeResetTask. On removal it has the controller release audio and drops music volume
 * to zero.
 */
package com.bbpos.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;

// headset broadcast receiver
final class HeadsetReceiver extends BroadcastReceiver {
	private final WisePadController controller;
	/**
	 * Rewritten on every headset broadcast; true only when both the state and microphone extras
	 * are nonzero.
	 */
	boolean headsetPlugged = false;

	HeadsetReceiver(WisePadController controller) {
		this.controller = controller;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
			int headsetState = intent.getExtras().getInt("state");
			int microphone = intent.getExtras().getInt("microphone");
			// A headset without a microphone (state 1, microphone 0) counts as unplugged and takes
			// the branch that releases audio and mutes music.
			headsetPlugged = headsetState != 0 && microphone != 0;

			AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

			if (headsetPlugged) {
				controller.notifyUpdate();
				
				//------------------------------------------
				// steps below the maximum music volume, per device model
				int volume = 1;
				
				// Only the first matching branch sets the offset, and a model in no list gets 0,
				// which means full volume.
				if (Build.MODEL.equalsIgnoreCase("HTC One")) {
					volume = 4;
				} else if (Build.MODEL.equalsIgnoreCase("HYUNDAI H6")) {
					volume = 3;
				} else if (Build.MODEL.equalsIgnoreCase("milestone") || Build.MODEL.equalsIgnoreCase("mb860") || Build.MODEL.equalsIgnoreCase("DROID RAZR") || Build.MODEL.equalsIgnoreCase("droid2") || Build.MODEL.equalsIgnoreCase("GT-P3100") || Build.MODEL.equalsIgnoreCase("GT-P3110") || Build.MODEL.equalsIgnoreCase("GT-P3113") || Build.MODEL.equalsIgnoreCase("GT-I8250") || Build.MODEL.equalsIgnoreCase("GT-S5570I") || Build.MODEL.equalsIgnoreCase("ME525+")) {
					volume = 2;
				} else if (Build.MANUFACTURER.equalsIgnoreCase("motorola") || Build.MODEL.equalsIgnoreCase("Galaxy Nexus") || Build.MODEL.equalsIgnoreCase("GT-P7510") || Build.MODEL.equalsIgnoreCase("U9500") || Build.MODEL.equalsIgnoreCase("T9200") || Build.MODEL.equalsIgnoreCase("MT870") || Build.MODEL.equalsIgnoreCase("GT-I9300") || Build.MODEL.equalsIgnoreCase("GT-I9500") || Build.MODEL.equalsIgnoreCase("GT-I9505")|| Build.MODEL.equalsIgnoreCase("GT-S7568")|| Build.MODEL.equalsIgnoreCase("ZTE N881E")|| Build.MODEL.equalsIgnoreCase("XT1058")|| Build.MODEL.equalsIgnoreCase("HTC One_M8")) {
					volume = 1;
				} else {
					volume = 0;
				}
				
				
				// One model applies the volume on the main-thread handler and three others on a
				// new thread. Both routes still wait 50 ms inside VolumeResetTask, like the inline
				// path below.
				if (Build.MODEL.equalsIgnoreCase("GT-I8250")) {
					WisePadController.mainHandler.post(new VolumeResetTask(this, audioManager, volume));
				} else if (Build.MODEL.equalsIgnoreCase("SPH-D600") || Build.MODEL.equalsIgnoreCase("SPH-M830") || Build.MODEL.equalsIgnoreCase("SPH-M950")) {
					new Thread(new VolumeResetTask(this, audioManager, volume)).start();
				} else { 
					// general case 
					try {
						Thread.sleep(50);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// With a maximum of 15 and an offset of 4, the stream is set to 11. Flags 0
					// asks for no volume UI.
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)-volume , 0);
				}
				
			} else {
				controller.releaseAudio();
				// The same three models mute on a separate thread, mirroring how they raise the
				// volume on plug-in.
				if (Build.MODEL.equalsIgnoreCase("SPH-D600") || Build.MODEL.equalsIgnoreCase("SPH-M830") || Build.MODEL.equalsIgnoreCase("SPH-M950")) {
					new Thread(new VolumeMuteTask(this, audioManager)).start();
				} else {
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0 , 0);
				}
			}
		} // end if intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)
	}
}
