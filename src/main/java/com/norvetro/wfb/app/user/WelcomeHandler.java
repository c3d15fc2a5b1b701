/*
 * Calls WelcomeActivity.navigateNext for every message it handles, whatever the message's
 * contents.
 */
package com.norvetro.wfb.app.user;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
  final WelcomeActivity activity;

  WelcomeHandler(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(
    Message msg
  ) {
    activity.navigateNext();
  }
}
