package com.bbpos.device.core;

final class StringActionTask implements Runnable {
  private final String text;

  StringActionTask(DeviceController reader, String text) {
    this.text = text;
  }

  /**
   * Hands the stored text to BtvSession.process on the thread running this task.
   */
  public final void run() {
    BtvSession.process(this.text);
  }
}
