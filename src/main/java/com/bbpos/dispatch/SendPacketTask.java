/*
 * Runnable that sends one packet for an EmvSwipeController session. Outside delegate mode it
 * converts both strings with HexUtil.toBytes and writes commandPrefix, firstByte, the first
 * converted bytes, secondByte and the second converted bytes. It then sends the result as command
 * 64 and posts DEVICE_BUSY if the send fails.
 */
package com.bbpos.dispatch;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

final class SendPacketTask implements Runnable {
  private EmvSwipeController session;
  private final Hashtable extras;
  private final String firstText;
  private final String secondText;
  private final int firstByte;
  private final int secondByte;

  SendPacketTask(EmvSwipeController session, Hashtable extras, String firstText, String secondText, int firstByte, int secondByte) {
    this.session = session;
    this.extras = extras;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstByte = firstByte;
    this.secondByte = secondByte;
  }

  /**
   * Nothing is sent unless requestResponse succeeds. In delegate mode the extras table goes out
   * whole, and the text and byte fields are ignored.
   */
  public final void run() {
    if (this.session.requestResponse()) {
      if (EmvSwipeController.deviceControllerMode) {
        EmvSwipeController.deviceHandler.sendTableCommand(this.extras);
      } else {
        byte[] fieldBytes = HexUtil.toBytes(this.firstText);
        byte[] tagBytes = HexUtil.toBytes(this.secondText);
        // The tracker is reset before the buffer is built and sent, even when the send later
        // fails.
        EmvSwipeController.commandTracker.reset();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        buf.write(Constants.commandPrefix);
        // write(int) keeps only the low 8 bits, so 0x1FF goes out as 0xFF.
        buf.write(this.firstByte);
        buf.write(fieldBytes, 0, fieldBytes.length);
        buf.write(this.secondByte);
        buf.write(tagBytes, 0, tagBytes.length);
        EmvSwipeController manager = this.session;
        if (!EmvSwipeController.sendCommand(new DeviceCommand((byte) 64, buf.toByteArray()))) {
          this.session.postErrorCode(ErrorCode.DEVICE_BUSY);
        }
      }

    }
  }
}
