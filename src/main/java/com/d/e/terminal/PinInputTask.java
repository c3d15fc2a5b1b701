/*
 * Runs a PIN operation on the PIN input module with the key in slot, MKSK derivation and
 * USE_ACCOUNT, passing the card number and the bytes of pin, which inputPin fills with its
 * randomKey argument. A non-null result sends its key bytes through onSend. A null result and a
 * thrown exception report UNKNOW errors with different messages, so the two cases can be told
 * apart.
 */
package com.d.e.terminal;

import com.pos.api.DeviceType;
import com.d.c.d.a.crypto.CryptoOperation;
import com.d.c.d.a.crypto.CryptoResult;
import com.d.c.d.a.crypto.CryptoService;
import com.d.c.d.a.crypto.KeyDerivation;
import com.d.c.d.a.crypto.KeyInfo;
import com.pos.device.api.ErrorType;

class PinInputTask implements Runnable {
    final PaymentController owner;
    final int slot;
    final String cardNo;
    final String pin;

    PinInputTask(PaymentController owner, int slot, String cardNo, String pin) {
        this.owner = owner;
        this.slot = slot;
        this.cardNo = cardNo;
        this.pin = pin;
    }

    @Override
    public void run() {
        try {
            if (owner.isConnected()) {
                CryptoService service = (CryptoService) owner.terminal.getDeviceInfo()
                        .open(DeviceType.COMMON_PININPUT);
                // pin.getBytes uses the platform default charset; a null pin throws and ends in
                // the catch below.
                CryptoResult res = service.executeOperation(
                        new KeyInfo(slot), KeyDerivation.MKSK,
                        CryptoOperation.USE_ACCOUNT,
                        cardNo, new byte[0], 6,
                        new byte[]{0x46, 0x46, 0x46, 0x46, 0x46, 0x46, 0x46,
                                0x46, 0x46, 0x46},
                        pin.getBytes());
                if (res != null) {
                    owner.dispatcher.onSend(res.getKey());
                } else {
                    owner.dispatcher.onError(ErrorType.UNKNOW, "输入密码失败");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            owner.dispatcher.onError(ErrorType.UNKNOW, "密码输入失败");
        }
    }
}
