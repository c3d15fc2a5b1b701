package com.bbpos.controller;

import android.media.AudioManager;

/**
 * Runs 300 ms after adjustAudioVolume when delayVolumeChange is set, and retries once if the
 * volume did not take.
 */
final class VolumeRestoreTask implements Runnable {
   private DeviceController owner;
   private final AudioManager audioManager;

   VolumeRestoreTask(DeviceController owner, AudioManager audioManager) {
      this.owner = owner;
      this.audioManager = audioManager;
   }

   @Override
   public final void run() {
      this.audioManager.setStreamVolume(3, this.audioManager.getStreamMaxVolume(3) - AudioConfig.volumeOffset, 0);
      if (this.audioManager.getStreamVolume(3) != this.audioManager.getStreamMaxVolume(3) - AudioConfig.volumeOffset) {
         this.owner.handler.post(new VolumeRetryTask(this, this.audioManager));
      }

   }
}
