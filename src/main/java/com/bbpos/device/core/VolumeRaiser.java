package com.bbpos.device.core;

import android.media.AudioManager;

final class VolumeRaiser implements Runnable {
  private final AudioManager audioManager;

  VolumeRaiser(DeviceController reader, AudioManager audioMgr) {
    this.audioManager = audioMgr;
  }

  /**
   * Stream 3 is STREAM_MUSIC. If the system does not apply max minus volumeOffset, a retry is
   * posted to the handler.
   */
  public final void run() {
    this.audioManager.setStreamVolume(3, this.audioManager.getStreamMaxVolume(3) - BtvSession.volumeOffset, 0);
    if (this.audioManager.getStreamVolume(3) != this.audioManager.getStreamMaxVolume(3) - BtvSession.volumeOffset) {
      DeviceController.handler.post(new VolumeSetter(this, this.audioManager));
    }

  }
}
