package com.bbpos.dispatch;

final class SendCommandTask implements Runnable {
  private final String text;
  private final EmvSwipeController controller;

  SendCommandTask(EmvSwipeController controller, String text) {
    this.controller = controller;
    this.text = text;
  }

  /**
   * Sends the bytes startSwipeRead set in pendingBytes as command 104 chunks; each reply to 104
   * sends the next one. The delegate already has the command, the stored text.
   */
  public final void run() {
    if (controller.requestResponse() && !EmvSwipeController.deviceControllerMode) {
      controller.sendNextChunk();
    }
  }
}
