/*
 * Its run loads DeviceController.listener into a local and makes no call.
 */
package com.bbpos.device.core;

final class IdleTaskC implements Runnable {
  IdleTaskC(DeviceController reader) {
  }

  public final void run() {
    ReaderDriver driver = DeviceController.listener;
  }
}
