/*
 * Empty notification type that PinRequest names for its notification packets.
 */
package com.d.b.a.keys;

import com.pos.protocol.packet.BaseNotification;
import com.pos.protocol.packet.ResponsePacket;

@ResponsePacket
public class PinRequestTag extends BaseNotification {
}
