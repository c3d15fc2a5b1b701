/*
 * Listens to the EMV session that EmvStartTask opens with the controller's emvCallback. Only
 * onDelete acts: it reads a track from the swiper, packs the card data into TLV bytes and sends
 * both through the dispatcher's onData. Every other callback, onError included, has an empty body,
 * so those events reach no listener.
 */
package com.d.e.terminal;

import com.pos.api.DeviceType;
import com.d.c.d.a.crypto.KeyInfo;
import com.pos.api.module.common.swipe.ReadMode;
import com.pos.api.module.common.swipe.SwipeResult;
import com.pos.api.module.common.swipe.SwipeService;
import com.d.c.d.a.tlv.CardData;
import com.d.c.d.a.tlv.NumberSink;
import com.d.c.d.a.tlv.TlvListener;
import com.sdk.core.util.ByteUtil;
import com.pos.device.api.ErrorType;

class EmvCallback implements TlvListener {
    final PaymentController owner;

    EmvCallback(PaymentController owner) {
        this.owner = owner;
    }

    @Override
    public void onError(NumberSink source, Exception ex) {
    }

    /**
     * Reads the IC second track using owner.keyIndex as the key slot. It then reports PAN, hex
     * track data, PAN sequence number, expiry date and the packed TLV bytes. Any failure,
     * including in TransactionPacker.pack, becomes one UNKNOW error.
     */
    @Override
    public void onDelete(NumberSink source, CardData data) {
        try {
            // The swiper is opened again on each callback; a failed open or cast throws into the
            // catch below before any read.
            SwipeService reader = (SwipeService) owner.terminal.getDeviceInfo()
                    .open(DeviceType.COMMON_SWIPER);
            SwipeResult response;
            // owner.keyIndex holds the slot from the latest startCardRead, or 0 if none was
            // started.
            response = reader.swipeCard(new ReadMode[]{ReadMode.READ_IC_SECOND_TRACK},
                    new KeyInfo(owner.keyIndex),
                    "BY_UNIONPAY_MODEL");
            // Packing runs after the swipe, so a failure in pack, such as a non-numeric other
            // amount, discards the track just read.
            byte[] tlvData = TransactionPacker.pack(data).encode();
            owner.dispatcher.onData(data.getPan(),
                    ByteUtil.toHex(response.getData()),
                    data.getPanSequenceNumber(),
                    data.getExpiryDate(),
                    tlvData);
        } catch (Exception ex) {
            ex.printStackTrace();
            owner.dispatcher.onError(ErrorType.UNKNOW, "IC卡交易失败");
        }
    }

    @Override
    public void onWrite(NumberSink source, CardData data) {
    }

    @Override
    public void onComplete(CardData result) {
    }

    @Override
    public void onRead(NumberSink source, CardData data) {
    }

    @Override
    public void onUpdate(NumberSink source, CardData data) {
    }

    @Override
    public void onResult(boolean success, CardData data) {
    }
}
