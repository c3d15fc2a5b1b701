package com.melnonex.device.model;

import com.melnonex.core.protocol.BaseResponse;
import com.melnonex.core.protocol.Decodable;

/**
 * Reply to TerminalModel; holds nothing beyond BaseResponse.
 */
@Decodable
public final class StandardTerminalModel extends BaseResponse
{
}
