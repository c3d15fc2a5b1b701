/*
 * Waits after a packet plays and, unless cancelled meanwhile, resends it or gives up. The wait is
 * 1000 ms, or 1500 ms when the payload is over 200 bytes. In instant-response mode only one resend
 * happens, and a second expiry clears the pending packet with no error. Otherwise it resends until
 * retryCount reaches 4. Then it reports a result chosen by command code and clears the pending
 * packet.
 */
package com.bbpos.controller2;

final class PacketTimeoutThread extends Thread {
    /**
     * Volatile because AudioSender and AudioPlayTask set it from other threads while this one
     * sleeps.
     */
    volatile boolean cancelled = false;
    private PosMessage packet;

    PacketTimeoutThread(AudioSender sender, PosMessage packet) {
        this.owner = sender;
        this.packet = packet;
    }

    private AudioSender owner;

    public final void run() {
        long timeout = 1000L;
        if ((this.packet.getPayload() != null) && (this.packet.getPayload().length > 200)) {
            timeout = 1500L;
        }
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (this.cancelled) {
            return;
        }
        if (DeviceController.instance.instantRespose) {
            if (this.owner.retryCount > 0) {
                this.owner.clearPending();
            } else {
                AudioSender sender = this.owner;
                sender.retryCount = sender.retryCount + 1;
                this.owner.transmit(this.packet);
            }
        } else if (this.owner.retryCount >= 4) {
            // Command 126 gets a false boolean result and 92 a false card mode. Any other code
            // gets CRC_ERROR when abortFlag is set, otherwise TIMEOUT.
            if (this.owner.lastPacket.getCommandCode() == 126) {
                DeviceController.instance.notifyBoolResult(false);
            } else if (this.owner.lastPacket.getCommandCode() == 92) {
                DeviceController.instance.notifyCardMode(false);
            } else if (DeviceController.abortFlag) {
                DeviceController.instance.notifyError(ErrorCode.CRC_ERROR);
            } else {
                DeviceController.instance.notifyError(ErrorCode.TIMEOUT);
            }
            this.owner.clearPending();
        } else {
            AudioSender sender = this.owner;
            sender.retryCount = sender.retryCount + 1;
            this.owner.transmit(this.packet);
        }
    }
}
