/*
 * Sends empty message 1 to WelcomeActivity's handler when run, which leads to navigateNext.
 */
package com.norvetro.wfb.app.user;

class WelcomeDelayRunnable implements Runnable {
  final WelcomeActivity activity;

  WelcomeDelayRunnable(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.handler.sendEmptyMessage(1);
  }
}
