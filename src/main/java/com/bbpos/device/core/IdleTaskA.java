/*
 * Runnable whose run only reads DeviceController.listener into a local, calling nothing.
 */
package com.bbpos.device.core;

final class IdleTaskA implements Runnable {
  IdleTaskA(DeviceController reader) {
  }

  public final void run() {
    ReaderDriver driver = DeviceController.listener;
  }
}
