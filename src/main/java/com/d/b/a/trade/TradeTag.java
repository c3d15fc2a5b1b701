/*
 * Empty response type expected by TransEndState; it adds nothing to BaseResponse.
 */
package com.d.b.a.trade;

import com.pos.protocol.packet.BaseResponse;
import com.pos.protocol.packet.ResponsePacket;

@ResponsePacket
public final class TradeTag extends BaseResponse {
}
