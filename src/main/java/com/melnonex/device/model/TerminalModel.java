/*
 * Field-less command with code bytes 0x1D, 0x08, answered by StandardTerminalModel.
 */
package com.melnonex.device.model;

import com.velraria.link.BaseHandle;
import com.pos.protocol.packet.Command;

@Command(code = { 0x1D, 0x08 },response=StandardTerminalModel.class)
public class TerminalModel extends BaseHandle
{
}
