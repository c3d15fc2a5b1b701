/*
 * Handler task that calls the listener's readKeys; postReadKeys queues it.
 */
package com.bbpos.controller;

final class ReadKeysTask implements Runnable {
   private DeviceController owner;

   ReadKeysTask(DeviceController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.callback.readKeys();
   }
}
