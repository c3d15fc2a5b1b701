/*
 * Runnable that hands its stored BatteryLevel, LOW or CRITICALLY_LOW, to the reader callback's
 * onBatteryLevel when run.
 */
package com.bbpos.controller;

final class SendLevelTask implements Runnable {

    private DeviceController reader;

    private final BatteryLevel batteryLevel;

    SendLevelTask(DeviceController reader, BatteryLevel batteryLevel) {
        this.reader = reader;
        this.batteryLevel = batteryLevel;
    }

    public final void run() {
        this.reader.callback.onBatteryLevel(this.batteryLevel);
    }

}
