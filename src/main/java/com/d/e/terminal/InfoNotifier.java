package com.d.e.terminal;

/**
 * EmvCallback fills them with PAN, hex track data, PAN sequence number, expiry date and packed TLV
 * bytes.
 */
class InfoNotifier implements Runnable {
    final CallbackDispatcher dispatcher;
    final String pan;
    final String track;
    final String sequence;
    final String expiry;
    final byte[] tlv;

    InfoNotifier(CallbackDispatcher dispatcher, String pan, String track, String sequence, String expiry, byte[] tlv) {
        this.dispatcher = dispatcher;
        this.pan = pan;
        this.track = track;
        this.sequence = sequence;
        this.expiry = expiry;
        this.tlv = tlv;
    }

    @Override
    public void run() {
        if (dispatcher.listener != null) {
            dispatcher.listener.onData(pan, track, sequence, expiry, tlv);
        }
    }
}
