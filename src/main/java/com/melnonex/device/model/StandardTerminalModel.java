/*
 * Field-less response packet named as the reply type of TerminalModel.
 */
package com.melnonex.device.model;

import com.pos.protocol.packet.BaseResponse;
import com.pos.protocol.packet.ResponsePacket;

@ResponsePacket
public final class StandardTerminalModel extends BaseResponse
{
}
