/*
 * Wakes the device only when the reader reports isReady. With deviceActive it calls
 * activeDevice.wake. Otherwise it clears commandChannel and sends command 44 with the single byte
 * commandPrefix. A successful send sets inBatchMode, and a failed one reports DEVICE_BUSY with an
 * empty message.
 */
package com.bbpos.device.core;

import com.bbpos.dispatch.ErrorCode;
final class WakeCommandTask implements Runnable {
  private DeviceController reader;

  WakeCommandTask(DeviceController reader) {
    this.reader = reader;
  }

  public final void run() {
    if (this.reader.isReady()) {
      if (DeviceController.deviceActive) {
        DeviceController.activeDevice.wake();
      } else {
        // The channel is cleared before sending, even when the send then fails.
        DeviceController.commandChannel.clear();
        DeviceController controller = this.reader;
        byte[] payload = new byte[]{BtvSession.commandPrefix};
        if (!DeviceController.sendCommand(new ReaderCommand((byte) 44, payload))) {
          this.reader.notifyError(ErrorCode.DEVICE_BUSY, "");
        } else {
          DeviceController.inBatchMode = true;
        }
      }
    }

  }
}
