/*
 * Handler task that calls the listener's loadKeys; postLoadKeys queues it.
 */
package com.bbpos.controller;

final class LoadKeysTask implements Runnable {
   private DeviceController owner;

   LoadKeysTask(DeviceController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.callback.loadKeys();
   }
}
