package com.melnonex.device.service.emv;

import com.d.c.d.a.tlv.CardData;
import com.d.c.d.a.tlv.TlvMarker;
import com.melnonex.common.log.Logger;
import com.d.c.log.LoggerFactory;
import com.melnonex.common.util.HexUtil;
import com.melnonex.core.BaseService;
import com.melnonex.core.ServiceHost;

/**
 * Adds no members of its own.
 */
public class TransContextService extends BaseService implements
        TlvMarker {

    private static  Logger logger = LoggerFactory.getLogger(TransContextService.class);

    /**
     * Built once at class load from CardData's field tags and logged in hex.
     */
    private static byte[] contextTags = EmvKernelService.encodeTags(CardData.getFieldTags(
            CardData.class));

    static {
        logger.debug("trans context:" + HexUtil.toHex(TransContextService.contextTags));
    }

    public TransContextService(ServiceHost session) {
        super(session);
    }

}
