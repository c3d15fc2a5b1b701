/*
 * Service bound to a DeviceHub that implements TlvMarker. At class load it encodes CardData's
 * field tags, as EmvTransaction does for contextTags, and logs them in hex at debug level. Besides
 * that it has only a constructor.
 */
package com.melnonex.device.service.emv;

import com.d.c.d.a.tlv.CardData;
import com.d.c.d.a.tlv.TlvMarker;
import com.d.c.log.Logger2;
import com.d.c.log.LoggerFactory;
import com.melnonex.core.BaseService;
import com.melnonex.core.DeviceHub;
import com.sdk.core.util.ByteUtil;

public class TransContextService extends BaseService implements
        TlvMarker {

    private static  Logger2 logger = LoggerFactory.getLogger(TransContextService.class);

    private static byte[] contextTags = EmvKernelService.encodeTags(CardData.getFieldTags(
            CardData.class));

    static {
        logger.debug("trans context:" + ByteUtil.toHex(TransContextService.contextTags));
    }

    public TransContextService(DeviceHub session) {
        super(session);
    }

}
