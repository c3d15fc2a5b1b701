/*
 * Runnable that applies a new name once the reader reports isReady. With deviceActive it calls
 * activeDevice.setName directly. Otherwise it sends command 18, carrying the name from
 * CommandEncoder.encode or a null payload when the name is null, and reports DEVICE_BUSY with an
 * empty message if the send fails.
 */
package com.bbpos.device.core;

import com.bbpos.dispatch.ErrorCode;
final class SendNameTask implements Runnable {
  private DeviceController reader;
  private final String name;

  SendNameTask(DeviceController reader, String name) {
    this.reader = reader;
    this.name = name;
  }

  public final void run() {
    if (this.reader.isReady()) {
      if (DeviceController.deviceActive) {
        DeviceController.activeDevice.setName(this.name);
      } else {
        boolean sent;
        if (this.name != null) {
          DeviceController controller = this.reader;
          sent = DeviceController.sendCommand(new ReaderCommand((byte) 18, CommandEncoder.encode(this.name)));
        } else {
          DeviceController controller = this.reader;
          sent = DeviceController.sendCommand(new ReaderCommand((byte) 18, null));
        }

        if (!sent) {
          this.reader.notifyError(ErrorCode.DEVICE_BUSY, "");
        }
      }
    }

  }
}
