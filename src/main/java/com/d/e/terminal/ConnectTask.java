package com.d.e.terminal;

import com.d.d.audio.AudioDeviceInfo;
import com.melnonex.device.DeviceModuleRegistry;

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
        }
    }
}
