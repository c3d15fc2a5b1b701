/*
 * On an executor thread, after the connection check, passes the key object, index, flags, key
 * bytes and check bytes to the PIN input module's encryptData. Success is reported as the
 * dispatcher's onTimeout, and a thrown exception as an UNKNOW error.
 */
package com.d.e.terminal;

import com.pos.api.DeviceType;
import com.d.c.d.a.crypto.CryptoService;
import com.d.c.d.a.crypto.CryptoUsage;
import com.pos.device.api.ErrorType;

class LoadKeyTask implements Runnable {
    final PaymentController owner;
    final CryptoUsage keyObj;
    final int index;
    final int flags;
    final byte[] keyData;
    /**
     * Filled from loadKey's last argument, kebObj.
     */
    final byte[] kcv;

    LoadKeyTask(PaymentController owner, CryptoUsage keyObj, int index,
                int flags, byte[] keyData, byte[] kcv) {
        this.owner = owner;
        this.keyObj = keyObj;
        this.index = index;
        this.flags = flags;
        this.keyData = keyData;
        this.kcv = kcv;
    }

    @Override
    public void run() {
        try {
            if (owner.isConnected()) {
                CryptoService service = (CryptoService) owner.terminal.getDeviceInfo()
                        .open(DeviceType.COMMON_PININPUT);
                service.encryptData(keyObj, index, flags, keyData, kcv);
                owner.dispatcher.onTimeout();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            owner.dispatcher.onError(ErrorType.UNKNOW, "加载工作密钥失败");
        }
    }
}
