package com.velraria.protocol;

/**
 * A request sent over a device connection; the codec reads its packet fields and its command.
 */
public interface Request {
}
