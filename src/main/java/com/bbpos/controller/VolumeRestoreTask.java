/*
 * Runs on the controller's handler after the 300 ms delay set by adjustAudioVolume. It sets the
 * music stream to the maximum minus AudioConfig.volumeOffset and reads it back. On a mismatch it
 * posts one VolumeRetryTask, which writes the same level again and shows the system volume UI.
 */
package com.bbpos.controller;

import android.media.AudioManager;

final class VolumeRestoreTask implements Runnable {
   private DeviceController owner;
   private final AudioManager audioManager;

   VolumeRestoreTask(DeviceController owner, AudioManager audioManager) {
      this.owner = owner;
      this.audioManager = audioManager;
   }

   @Override
   public final void run() {
      this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - AudioConfig.volumeOffset, 0);
      if (this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - AudioConfig.volumeOffset) {
         this.owner.handler.post(new VolumeRetryTask(this, this.audioManager));
      }

   }
}
