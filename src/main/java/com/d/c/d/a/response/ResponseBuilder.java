package com.d.c.d.a.response;

import com.pos.api.DeviceType;
import com.pos.api.Response;
import com.d.c.d.a.crypto.KeyInfo;
import com.pos.api.module.common.swipe.SwipeResult;

public interface ResponseBuilder extends Response {
   /**
    * Builds a ResponseMessage from the protocol version, identifiers, key info and raw byte
    * fields.
    */
   public SwipeResult buildResponse(DeviceType[] dt, int protocolVersion, String uid, byte responseType, String sn, KeyInfo keyinfo, byte[] serviceId, byte[] timestamp, byte[] nonce, byte[] autn);
}
