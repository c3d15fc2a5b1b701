/*
 * Computes a MAC over data with MAC_ECB and the key in slot, using the PIN input module, and
 * returns it through the dispatcher's onReceive. A closed device gets only the DISCONNECT error
 * from isConnected; any exception becomes an UNKNOW error.
 */
package com.d.e.terminal;

import com.pos.api.DeviceType;
import com.d.c.d.a.crypto.CryptoService;
import com.d.c.d.a.crypto.KeyInfo;
import com.d.c.d.a.crypto.MacAlgorithm;
import com.pos.device.api.ErrorType;

class MacTask implements Runnable {
    final int slot;
    final byte[] data;
    final PaymentController owner;

    MacTask(PaymentController owner, int slot, byte[] data) {
        this.owner = owner;
        this.slot = slot;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            if (owner.isConnected()) {
                CryptoService service = (CryptoService) owner.terminal.getDeviceInfo()
                        .open(DeviceType.COMMON_PININPUT);
                byte[] mac = service.calculateMac(
                        MacAlgorithm.MAC_ECB, new KeyInfo(slot), data);
                owner.dispatcher.onReceive(mac);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            owner.dispatcher.onError(ErrorType.UNKNOW, "计算MAC失败");
        }
    }
}
