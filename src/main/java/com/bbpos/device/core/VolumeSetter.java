/*
 * Makes one more attempt at the same target, the maximum minus volumeOffset, with flag 1,
 * AudioManager.FLAG_SHOW_UI, and does not check the result.
 */
package com.bbpos.device.core;

import android.media.AudioManager;

final class VolumeSetter implements Runnable {
  private final AudioManager audioManager;

  VolumeSetter(VolumeRaiser raiser, AudioManager audioMgr) {
    this.audioManager = audioMgr;
  }

  public final void run() {
    this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - BtvSession.volumeOffset, 1);
  }
}
