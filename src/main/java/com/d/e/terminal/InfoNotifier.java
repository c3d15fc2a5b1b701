package com.d.e.terminal;

/**
 * Names go by position only. EmvCallback fills them with PAN, hex track data, expiry, service code
 * and packed TLV bytes.
 */
class InfoNotifier implements Runnable {
    final CallbackDispatcher dispatcher;
    final String track1;
    final String track2;
    final String track3;
    final String expiry;
    final byte[] pinBlock;

    InfoNotifier(CallbackDispatcher dispatcher, String track1, String track2, String track3, String expiry, byte[] pinBlock) {
        this.dispatcher = dispatcher;
        this.track1 = track1;
        this.track2 = track2;
        this.track3 = track3;
        this.expiry = expiry;
        this.pinBlock = pinBlock;
    }

    @Override
    public void run() {
        if (dispatcher.listener != null) {
            dispatcher.listener.onData(track1, track2, track3, expiry, pinBlock);
        }
    }
}
