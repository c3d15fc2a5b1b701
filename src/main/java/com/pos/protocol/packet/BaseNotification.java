package com.pos.protocol.packet;

/**
 * A frame the reader sends on its own while a request runs.
 */
public class BaseNotification extends BaseResponse {
}
