package com.bbpos.controller;

/**
 * One record of a host response, as the listener gets it (see EnumMapping.convertResponse).
 */
public final class DeviceCommand {
	public String type, length, data, code, checksum, index, size;
}
