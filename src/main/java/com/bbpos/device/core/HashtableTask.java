/*
 * Runnable that passes one Hashtable to DeviceController.listener.onTable; the reader argument is
 * not stored.
 */
package com.bbpos.device.core;

import java.util.Hashtable;

final class HashtableTask implements Runnable {
  private final Hashtable params;

  HashtableTask(DeviceController reader, Hashtable params) {
    this.params = params;
  }

  public final void run() {
    DeviceController.listener.onTable(this.params);
  }
}
