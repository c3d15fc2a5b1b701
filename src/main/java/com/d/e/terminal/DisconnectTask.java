/*
 * Releases the terminal only when it exists and reports an open device, and otherwise does nothing
 * and reports nothing. A thrown exception, including one from a null device info, becomes an
 * UNKNOW error.
 */
package com.d.e.terminal;

import com.pos.device.api.ErrorType;

class DisconnectTask implements Runnable {
    final PaymentController owner;

    DisconnectTask(PaymentController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.terminal != null && owner.terminal.getDeviceInfo().isOpen()) {
                owner.terminal.release();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            owner.dispatcher.onError(ErrorType.UNKNOW, "断开音频连接出现异常");
        }
    }
}
