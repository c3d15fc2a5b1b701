/*
 * Sends commands to the reader as audio and keeps at most one pending PosMessage for resending.
 * transmit cancels the timeout thread, stores a PosMessage as pending, plays its bytes on a new
 * thread through AudioPlayTask and records the command in the controller's history. trySend sends
 * a PosMessage only when none is pending, and it resets the retry count. onResponse clears the
 * pending packet when the reply carries the same command code or status -15. retry resends until
 * retryCount reaches 4, then reports CRC_ERROR.
 */
package com.bbpos.controller2;

import android.media.AudioTrack;

final class AudioSender {
    protected static final byte[] prefix = new byte[]{100, 100, 105, 110, 103, 0};
    private static final byte[] spareBytes = new byte[]{(byte) -60, (byte) 75, (byte) 134, (byte) 110};
    AudioTrack audioTrack;
    PosMessage lastPacket;
    int retryCount;
    PacketTimeoutThread sendThread;
    private boolean stopped;

    final boolean isStopped() {
        return this.stopped;
    }

    final void transmit(AmountTextWatcher message) {
        if (this.sendThread != null) {
            this.sendThread.cancelled = true;
            this.sendThread = null;
        }
        if ((message instanceof PosMessage)) {
            this.lastPacket = ((PosMessage) message);
        }
        byte[] bytes = message.getBytes();

        new Thread(new AudioPlayTask(this, bytes)).start();
        // keep only the 20 most recent commands
        DeviceController.instance.sentCommands.add(message);
        if (DeviceController.instance.sentCommands.size() > 20) {
            DeviceController.instance.sentCommands.remove(0);
        }
    }

    protected final byte getCommandCode() {
        // Returns -1 when nothing is pending.
        return this.lastPacket != null ? this.lastPacket.getCommandCode() : -1;
    }

    protected final void onResponse(FilterTextWatcher response) {
        if (((this.lastPacket != null) && (response.getCommandCode() == this.lastPacket.getCommandCode()))
                || (response.getStatus() == -15)) {
            clearPending();
        }
    }

    /**
     * Returns false, without sending, when a PosMessage is already pending; messages of other
     * types always go out.
     */
    protected final boolean trySend(AmountTextWatcher message) {
        if ((this.lastPacket == null) || !((message instanceof PosMessage))) {
            if ((message instanceof PosMessage)) {
                this.stopped = false;
            }
            this.retryCount = 0;
            transmit(message);
            return true;
        }
        return false;
    }

    protected final void clearPending() {
        this.lastPacket = null;
        if (this.sendThread != null) {
            this.sendThread.cancelled = true;
            this.sendThread = null;
        }
    }

    protected final void retry() {
        if (this.lastPacket != null) {
            if (this.sendThread != null) {
                this.sendThread.cancelled = true;
                this.sendThread = null;
            }
            PosMessage p = this.lastPacket;
            // transmit makes p pending again, so clearing it here only drops the old timeout
            // thread.
            clearPending();
            // The counter is raised once per resend, so the packet goes out at most five times
            // before the error.
            if (this.retryCount >= 4) {
                DeviceController.instance.notifyError(ErrorCode.CRC_ERROR);
            } else {
                this.retryCount += 1;
                transmit(p);
            }
        }
    }
}
