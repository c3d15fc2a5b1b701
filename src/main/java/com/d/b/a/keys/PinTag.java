/*
 * Empty response type that PinRequest expects, adding nothing to BaseResponse.
 */
package com.d.b.a.keys;

import com.pos.protocol.packet.BaseResponse;
import com.pos.protocol.packet.ResponsePacket;

@ResponsePacket
public class PinTag extends BaseResponse {
}
