/*
 * Connects the terminal with the controller's context, a new module registry and audio device
 * info, then calls disconnect. It reports onConnected only if both calls return without throwing;
 * any exception becomes an UNKNOW error.
 */
package com.d.e.terminal;

import com.d.d.audio.AudioDeviceInfo;
import com.melnonex.device.DeviceModuleRegistry;
import com.pos.device.api.ErrorType;

class ConnectTask implements Runnable {
    final PaymentController owner;

    ConnectTask(PaymentController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.terminal.connect(owner.context, new DeviceModuleRegistry(),
                    new AudioDeviceInfo(), new ConnectCallback(this));
            owner.terminal.disconnect();
            owner.dispatcher.onConnected();
        } catch (Exception ex) {
            ex.printStackTrace();
            owner.dispatcher.onError(ErrorType.UNKNOW, "连接设备失败");
        }
    }
}
