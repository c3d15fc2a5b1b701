package com.bbpos.controller;

/**
 * Hands the battery level to onBatteryLevel; callback is read at run time.
 */
final class SendLevelTask implements Runnable {

    private BaseReader reader;

    private final BatteryLevel batteryLevel;

    SendLevelTask(BaseReader reader, BatteryLevel batteryLevel) {
        this.reader = reader;
        this.batteryLevel = batteryLevel;
    }

    public final void run() {
        this.reader.callback.onBatteryLevel(this.batteryLevel);
    }

}
