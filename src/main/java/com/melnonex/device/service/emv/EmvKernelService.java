/*
 * Kernel-side service for EMV transactions. encode() creates an EmvTransaction that starts from
 * getStartSteps. The transaction then calls exchangeEmvData and exchangePinParams: each sends an
 * encrypted request, waits up to 60 seconds, and decrypts the reply onto the CardData passed in.
 * sendSecureFlag sends the end-of-transaction state. encodeTags builds the tag lists that the
 * kernel is asked to return.
 */
package com.melnonex.device.service.emv;

import com.d.b.a.trade.EncryptedTradeRequest;
import com.d.b.a.trade.EncryptedTradeResponse;
import com.d.b.a.trade.TradeDataDecryptor;
import com.d.b.a.trade.TradeResponseDecryptor;
import com.d.b.a.trade.TransEndState;
import com.pos.api.BaseException;
import com.d.c.d.a.tlv.CardData;
import com.d.c.d.a.tlv.DefaultCardData;
import com.d.c.d.a.tlv.KeyParams;
import com.d.c.d.a.tlv.NumberSink;
import com.d.c.d.a.tlv.TlvCodec;
import com.d.c.d.a.tlv.TlvListener;
import com.melnonex.core.BaseService;
import com.melnonex.core.DeviceHub;
import com.pos.protocol.crypto.codec.impl.CryptoCodec;
import com.sdk.core.util.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class EmvKernelService extends BaseService implements
        TlvCodec {


    /**
     * Read by EmvTransaction.fillRequest; when it is null, no pin payload goes into the request.
     */
    private volatile KeyParams pinConfig;


    private static final CryptoCodec codec = ByteUtil.createCipher();


    public EmvKernelService(DeviceHub session) {
        super(session);
    }

    /**
     * Concatenates ByteUtil.intToBytes(tag, true) for each tag in the set's iteration order. An
     * IOException from the stream becomes BaseException code -100.
     */
    static byte[] encodeTags(Set<Integer> tags) {
        ByteArrayOutputStream rslt = new ByteArrayOutputStream();
        for (Integer tag : tags) {
            byte[] numBytes = ByteUtil.intToBytes(tag, true);
            try {
                rslt.write(numBytes);
            } catch (IOException e) {
                throw new BaseException(-100, "init trans context " +
                        "required tag failed!");
            }

        }
        return rslt.toByteArray();
    }

    @Override
    public NumberSink encode(TlvListener listener) {
        return new EmvTransaction(getDevice(), listener,
                EmvStep.getStartSteps());
    }

    CardData exchangeEmvData(
            EmvCardData emvData,
            CardData input) {
        EncryptedTradeRequest request = new EncryptedTradeRequest(emvData);
        TradeDataDecryptor response = (TradeDataDecryptor) send(request,
                60, TimeUnit.SECONDS);
        // The send result is cast to the decryptor type, so any other reply type fails with
        // ClassCastException.
        return response.decrypt(input);
    }

    CardData exchangePinParams(
            DefaultCardData requestData,
            CardData responseData) {
        EncryptedTradeResponse request = new EncryptedTradeResponse(requestData);

        TradeResponseDecryptor response = (TradeResponseDecryptor) send(request,
                60, TimeUnit.SECONDS);
        return response.decrypt(responseData);
    }

    KeyParams getPinConfig() {
        return this.pinConfig;
    }

    void sendSecureFlag(boolean secure) {
        send(new TransEndState(secure));
    }

}
