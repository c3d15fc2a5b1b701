package com.d.c.d.a.response;

import com.pos.api.DeviceType;
import com.pos.api.Response;
import com.d.c.d.a.crypto.KeyInfo;
import com.pos.api.module.common.swipe.SwipeResult;

public interface ResponseBuilder extends Response {
   /**
    * Reads a card of the given types with the given key and algorithm, and returns what was read.
    */
   public SwipeResult buildResponse(DeviceType[] types, int timeoutSeconds, String fullScreenInfo, byte primaryAccountMask, String algorithmName, KeyInfo keyInfo, byte[] systemTime, byte[] randomOrAmount, byte[] platformSerial, byte[] extraInfo);
}
