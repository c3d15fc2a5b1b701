package com.bbpos.controller2;

/** Calls onDisplayText on the listener */
final class EventTask implements Runnable {

    private final String event;

    EventTask(DeviceController listener, String event) {
        this.event = event;
    }

    @Override
    public final void run() {
        // The text goes unchanged to the static listener current at run time.
        DeviceController.listener.onDisplayText(event);

    }

}
