/*
 * Handler task that calls the listener's updateFirmware; postUpdateFirmware queues it.
 */
package com.bbpos.controller;

final class UpdateFirmwareTask implements Runnable {
   private DeviceController owner;

   UpdateFirmwareTask(DeviceController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.callback.updateFirmware();
   }
}
