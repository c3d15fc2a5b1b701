package com.bbpos.dispatch;

import com.bbpos.controller3.BBDeviceController;
import java.util.Hashtable;

final class SessionStartTask implements Runnable {
  private SessionManager session;
  private final ConnectParams params;
  private final Hashtable extras;

  SessionStartTask(SessionManager session, ConnectParams params, Hashtable extras) {
    this.session = session;
    this.params = params;
    this.extras = extras;
  }

  /**
   * Stops the current session first so only one handler owns audio. Setting usingDelegate makes
   * SendPacketTask forward through deviceHandler.
   */
  public final void run() {
    // This can only turn audioKeepAlive on, never off.
    if (Constants.keepAliveEnabled) {
      SessionManager.audioKeepAlive = true;
    }

    this.session.stopSession();
    SessionManager.usingDelegate = true;
    SessionManager.deviceHandler = new BBDeviceController(SessionManager.appContext, this.params);
    SessionManager.deviceHandler.setHeadsetPlugged(true);
    SessionManager.deviceHandler.startAudio(this.extras);
    // Only a non-empty audioConfig is passed to the controller.
    if (!Constants.audioConfig.equals("")) {
      SessionManager.deviceHandler.setAudioConfig(Constants.audioConfig);
    }

  }
}
