/*
 * Runnable whose run reads DeviceController.listener into a local and calls nothing.
 */
package com.bbpos.device.core;

final class IdleTaskB implements Runnable {
  IdleTaskB(DeviceController reader) {
  }

  public final void run() {
    ReaderDriver driver = DeviceController.listener;
  }
}
