/*
 * Runs a card read on the device and turns the reply into a SwipeResult. It also remembers the
 * card types from the last successful read, which EmvTransaction.fillRequest reads through
 * getCardTypes to choose the contact or contactless path.
 */
package com.melnonex.device.service.reader;

import com.melnonex.device.model.config.CardReadResult;
import com.melnonex.device.model.config.CardReaderConfig;
import com.pos.api.DeviceType;
import com.d.c.d.a.crypto.KeyInfo;
import com.d.c.d.a.response.ResponseBuilder;
import com.d.c.log.Logger2;
import com.d.c.log.LoggerFactory;
import com.melnonex.core.BaseService;
import com.melnonex.core.DeviceHub;
import com.pos.api.module.common.swipe.SwipeResult;
import com.pos.api.module.common.swipe.SwipeStatus;
import com.velraria.link.BaseConnection;

import java.util.concurrent.TimeUnit;

public class CardReadService extends BaseService implements
        ResponseBuilder {

    private Logger2 logger = LoggerFactory.getLogger(CardReadService.class);

    private BaseConnection session = null;

    /**
     * Null until a read succeeds and reset to null when each new read starts, so a failed or
     * ongoing read makes fillRequest reject the transaction.
     */
    private DeviceType[] cardTypes = null;

    public CardReadService(DeviceHub session) {
        super(session);
    }

    @Override
    public SwipeResult buildResponse(DeviceType[] types, int timeoutSeconds, String
            fullScreenInfo, byte primaryAccountMask, String algorithmName,
                                  KeyInfo keyInfo, byte[] systemTime, byte[]
                                          randomOrAmount, byte[] platformSerial, byte[] extraInfo) {
        this.cardTypes = null;
        CardReaderConfig request = new CardReaderConfig(types,
                timeoutSeconds, fullScreenInfo, primaryAccountMask, algorithmName, keyInfo, systemTime,
                randomOrAmount, platformSerial, extraInfo);
        // Waits 3 seconds longer than the reader's own timeout; for example, 30 seconds becomes
        // 33.
        int timeout = timeoutSeconds + 3;
        CardReadResult response = (CardReadResult) send(request, timeout, TimeUnit
                .SECONDS);
        if (response != null) {
            if (response.getResultStatus() == SwipeStatus.SUCCESS) {
                this.cardTypes = response.getDeviceTypes();
                DeviceType primaryCardType = null;

                // A primary card type is given only when exactly one type is reported; for
                // example, a read that reports both IC and RF gives null.
                if (this.cardTypes.length == 1) {
                    primaryCardType = this.cardTypes[0];
                }

                return new SwipeResult(response.buildResult(),
                        primaryCardType,
                        response.getTrack1(),
                        response.getTrack2(),
                        response.getTrack3(),
                        null,
                        response.getExpiryDate(),
                        response.getServiceCode(),
                        response.getKeySerialNumber(),
                        response.getExtraInfo());
            }
            // Statuses other than SUCCESS are returned as they are, with no track data.
            return new SwipeResult(response.getResultStatus());
        }

        // A null reply becomes SWIP_FAILED.
        return new SwipeResult(SwipeStatus.SWIP_FAILED);
    }


    public DeviceType[] getCardTypes() {
        return this.cardTypes;
    }
}
