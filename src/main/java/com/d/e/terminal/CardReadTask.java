/*
 * Runs one card read on an executor thread. If the controller's device is open, it opens the card
 * reader, asks for either a swipe or an IC card, and reports the kind of card found through the
 * dispatcher's onResult. An UnsupportedException becomes a TIMEOUT result and any other exception
 * an UNKNOW error.
 */
package com.d.e.terminal;

import com.pos.api.DeviceType;
import com.pos.api.UnsupportedException;
import com.d.c.d.a.crypto.KeyInfo;
import com.pos.api.module.common.swipe.SwipeResult;
import com.d.c.d.a.response.ResponseBuilder;
import com.sdk.core.util.ByteUtil;
import com.pos.device.api.ErrorType;
import com.pos.device.api.ReadType;

import java.text.SimpleDateFormat;
import java.util.Date;

class CardReadTask implements Runnable {
    final PaymentController owner;
    final int slot;

    CardReadTask(PaymentController owner, int slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public void run() {
        try {
            if (owner.isConnected()) {
                ResponseBuilder builder = (ResponseBuilder) owner.terminal.getDeviceInfo()
                        .open(DeviceType.COMMON_CARDREADER);
                DeviceType[] types = new DeviceType[]{DeviceType.COMMON_SWIPER, DeviceType.COMMON_ICCARD};
                // Twelve digits, two each for year, month, day, hour, minute and second in the
                // default time zone, turned into bytes by ByteUtil.toBytes.
                String date = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
                byte[] dateBytes = ByteUtil.toBytes(date);
                byte[] terminalId = "12345".getBytes();
                // slot becomes the KeyInfo key slot; startCardRead also saved it as keyIndex for
                // the later IC read in EmvCallback.
                SwipeResult resp = builder.buildResponse(types, 60, "", (byte)-1,
                        "BY_UEN_MODEL", new KeyInfo(slot), dateBytes,
                        null, null, null);
                // A swipe passes its response on as MCR and an IC card reports IC without it. A
                // read that found no single kind of card, a failed read among them, reports NONE.
                DeviceType respType = resp.getDeviceType();
                // A device type other than the three checked matches no branch, so no result is
                // sent at all.
                if (respType == null) {
                    owner.dispatcher.onResult(ReadType.NONE, null);
                } else if (respType == DeviceType.COMMON_SWIPER) {
                    owner.dispatcher.onResult(ReadType.MCR, resp);
                } else if (respType == DeviceType.COMMON_ICCARD) {
                    // No response object goes with IC; the card fields reach the listener only
                    // through onData, which EmvCallback sends.
                    owner.dispatcher.onResult(ReadType.IC, null);
                }
            }
        } catch (UnsupportedException uex) {
            owner.dispatcher.onResult(ReadType.TIMEOUT, null);
        } catch (Exception ex) {
            // This also catches a NullPointerException from a null response and a
            // ClassCastException from the builder cast, so the listener hears one UNKNOW error.
            owner.dispatcher.onError(ErrorType.UNKNOW, "刷卡失败");
            ex.printStackTrace();
        }
    }
}
