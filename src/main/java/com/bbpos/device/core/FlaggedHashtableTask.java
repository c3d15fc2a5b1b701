/*
 * Runnable that hands a boolean and a Hashtable to DeviceController.listener.onBooleanTable. The
 * listener is read when run executes, not when the task is built.
 */
package com.bbpos.device.core;

import java.util.Hashtable;

final class FlaggedHashtableTask implements Runnable {
  private final boolean flag;
  private final Hashtable params;

  FlaggedHashtableTask(DeviceController reader, boolean flag, Hashtable params) {
    this.flag = flag;
    this.params = params;
  }

  public final void run() {
    DeviceController.listener.onBooleanTable(this.flag, this.params);
  }
}
