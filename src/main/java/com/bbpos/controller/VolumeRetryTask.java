package com.bbpos.controller;

import android.media.AudioManager;

/**
 * Last retry; the result is not checked again. FLAG_SHOW_UI asks the system to show its volume UI.
 */
final class VolumeRetryTask implements Runnable {
   private final AudioManager audioManager;

   VolumeRetryTask(VolumeRestoreTask restoreTask, AudioManager audioManager) {
      this.audioManager = audioManager;
   }

   @Override
   public final void run() {
      this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - AudioConfig.volumeOffset, AudioManager.FLAG_SHOW_UI);
   }
}
