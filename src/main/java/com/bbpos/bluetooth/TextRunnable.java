package com.bbpos.bluetooth;

/** Calls onText on the listener */
final class TextRunnable implements Runnable {

    private final String text;

    TextRunnable(WisePadController owner, String text) {
        this.text = text;
    }

    @Override
    public final void run() {
        // The text goes unchanged to the static listener current at run time.
        WisePadController.listener.onText(text);

    }

}
