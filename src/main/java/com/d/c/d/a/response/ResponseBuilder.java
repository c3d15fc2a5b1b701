package com.d.c.d.a.response;

import com.pos.api.DeviceType;
import com.sdk.core.Response;
import com.d.c.d.a.crypto.KeyInfo;
import com.sdk.core.module.pos.message.ResponseMessage;

public interface ResponseBuilder extends Response {
   /**
    * Builds a ResponseMessage from the protocol version, identifiers, key info and raw byte
    * fields.
    */
   public ResponseMessage buildResponse(DeviceType[] dt, int protocolVersion, String uid, byte responseType, String sn, KeyInfo keyinfo, byte[] serviceId, byte[] timestamp, byte[] nonce, byte[] autn);
}
