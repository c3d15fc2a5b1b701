/*
 * Runnable that passes one ResponseData to DeviceController.listener.onResponse; the reader
 * argument is not kept.
 */
package com.bbpos.device.core;

final class DispatchTask implements Runnable {
  private final ResponseData response;

  DispatchTask(DeviceController reader, ResponseData response) {
    this.response = response;
  }

  public final void run() {
    DeviceController.listener.onResponse(this.response);
  }
}
