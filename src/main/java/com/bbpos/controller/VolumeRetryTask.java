package com.bbpos.controller;

import android.media.AudioManager;

/**
 * Last retry; the result is not checked again. Flag 1 asks the system to show its volume UI.
 */
final class VolumeRetryTask implements Runnable {
   private final AudioManager audioManager;

   VolumeRetryTask(VolumeRestoreTask restoreTask, AudioManager audioManager) {
      this.audioManager = audioManager;
   }

   @Override
   public final void run() {
      this.audioManager.setStreamVolume(3, this.audioManager.getStreamMaxVolume(3) - AudioConfig.volumeOffset, 1);
   }
}
