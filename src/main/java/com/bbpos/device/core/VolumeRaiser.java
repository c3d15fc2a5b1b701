/*
 * Sets the music stream to its maximum minus BtvSession.volumeOffset with flags 0, then reads the
 * volume back. If it does not match, it posts VolumeSetter to DeviceController.handler for one
 * more attempt. Example: a maximum of 15 and an offset of 2 give a target of 13.
 */
package com.bbpos.device.core;

import android.media.AudioManager;

final class VolumeRaiser implements Runnable {
  private final AudioManager audioManager;

  VolumeRaiser(DeviceController reader, AudioManager audioMgr) {
    this.audioManager = audioMgr;
  }

  public final void run() {
    this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - BtvSession.volumeOffset, 0);
    if (this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - BtvSession.volumeOffset) {
      DeviceController.handler.post(new VolumeSetter(this, this.audioManager));
    }

  }
}
