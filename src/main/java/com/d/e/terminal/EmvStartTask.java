package com.d.e.terminal;

import com.pos.api.DeviceType;
import com.d.c.d.a.tlv.TlvCodec;
import com.pos.device.api.ErrorType;

import java.math.BigDecimal;

class EmvStartTask implements Runnable {
    final PaymentController owner;

    EmvStartTask(PaymentController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            TlvCodec codec = (TlvCodec) owner.terminal.getDeviceInfo()
                    .open(DeviceType.COMMON_EMV);
            // The session is kept on the owner, with emvCallback receiving its notifications.
            owner.emvSession = codec.encode(owner.emvCallback);
            // accountNo must be a decimal string. A null or non-numeric value throws, and the
            // listener hears an error.
            owner.emvSession.accept(0x01, 0x01, new BigDecimal(owner.accountNo), true);
        } catch (Exception ex) {
            ex.printStackTrace();
            owner.dispatcher.onError(ErrorType.UNKNOW, "IC卡交易失败");
        }
    }
}
