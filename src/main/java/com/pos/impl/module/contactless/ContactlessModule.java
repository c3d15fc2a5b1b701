/*
 * Reads a card through the session: swipeCard forwards to swipeCardAdvanced with SwipeMode.NONE
 * and no random number or platform serial, which sends one EncryptModelConfig request and turns
 * the CardInfo reply into a SwipeResult.
 */
package com.pos.impl.module.contactless;

import com.d.c.d.a.crypto.KeyInfo;
import com.pos.api.module.common.swipe.ReadMode;
import com.pos.api.module.common.swipe.SwipeResult;
import com.pos.api.module.common.swipe.SwipeMode;
import com.pos.api.module.common.swipe.SwipeService;
import com.pos.api.module.common.swipe.SwipeStatus;
import com.melnonex.core.BaseService;
import com.melnonex.core.DeviceHub;
import com.pay.card.CardInfo;
import com.pay.card.EncryptModelConfig;

import java.util.concurrent.TimeUnit;

public class ContactlessModule extends BaseService implements SwipeService {

    public ContactlessModule(DeviceHub ses) {
        super(ses);
    }

    @Override
    public SwipeResult swipeCard(ReadMode[] modes, KeyInfo key, String algorithmName) {
        return this.swipeCardAdvanced(modes, SwipeMode.NONE, key, algorithmName, null, null);
    }

    public SwipeResult swipeCardAdvanced(ReadMode[] modes, SwipeMode swipeMode, KeyInfo key, String algorithmName, byte[] randomNumber, String platformSerial) {

        // Passes a 15-second timeout to BaseService.send; the reply is cast to CardInfo.
        CardInfo aCardInfo = (CardInfo) this.send((new EncryptModelConfig(modes, swipeMode, key, randomNumber, platformSerial, algorithmName)), 15L, TimeUnit.SECONDS);
        // A null reply gives SWIP_FAILED; a non-SUCCESS status is copied into a status-only
        // result; only SUCCESS fills account, tracks, expiry, service code, KSN and additional
        // info, leaving the sixth field null.
        return aCardInfo != null ? (aCardInfo.getReturnStatus() == SwipeStatus.SUCCESS ? new SwipeResult(aCardInfo.buildMasterAccount(), aCardInfo.getReadModes(), aCardInfo.getTrack1(),
                aCardInfo.getTrack2(), aCardInfo.getTrack3(), null, aCardInfo.getSecondTrackExpiry(),
                aCardInfo.getServiceCode(), aCardInfo.getKsn(), aCardInfo.getAdditionalInfo()) : new SwipeResult(aCardInfo.getReturnStatus())) : new SwipeResult(SwipeStatus.SWIP_FAILED);

    }

}
