/*
 * Runnable that delivers a ReaderMessage together with a Hashtable to
 * DeviceController.listener.onMessageTable. The listener is looked up at run time.
 */
package com.bbpos.device.core;

import java.util.Hashtable;

final class MessageHashtableTask implements Runnable {
  private final ReaderMessage message;
  private final Hashtable params;

  MessageHashtableTask(DeviceController reader, ReaderMessage msg, Hashtable params) {
    this.message = msg;
    this.params = params;
  }

  public final void run() {
    DeviceController.listener.onMessageTable(this.message, this.params);
  }
}
