/*
 * Runnable that hands audio handling to a new DeviceController built from appContext and the given
 * ConnectParams. It then starts that controller with the extras table and optionally applies an
 * audio command string.
 */
package com.bbpos.dispatch;

import com.bbpos.controller.DeviceController;
import java.util.Hashtable;

final class SessionStartTask implements Runnable {
  private EmvSwipeController session;
  private final ConnectParams params;
  private final Hashtable extras;

  SessionStartTask(EmvSwipeController session, ConnectParams params, Hashtable extras) {
    this.session = session;
    this.params = params;
    this.extras = extras;
  }

  /**
   * Stops the current session first so only one handler owns audio. Setting deviceControllerMode
   * makes SendPacketTask forward through deviceHandler.
   */
  public final void run() {
    if (Constants.keepAliveEnabled) {
      // keepBusy is raised only when keepAliveEnabled is on; this task never lowers it.
      EmvSwipeController.keepBusy = true;
    }

    this.session.stopAudio();
    EmvSwipeController.deviceControllerMode = true;
    // Each run replaces deviceHandler with a new instance.
    EmvSwipeController.deviceHandler = new DeviceController(EmvSwipeController.appContext, this.params);
    EmvSwipeController.deviceHandler.setAudioEnabled(true);
    EmvSwipeController.deviceHandler.startAudioWithTable(this.extras);
    // The config is applied after audio starts and is skipped when empty; a null value would make
    // equals throw NullPointerException.
    if (!Constants.audioConfig.equals("")) {
      EmvSwipeController.deviceHandler.setCommandString(Constants.audioConfig);
    }

  }
}
