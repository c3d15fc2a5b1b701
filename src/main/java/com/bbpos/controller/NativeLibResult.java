package com.bbpos.controller;

/**
 * Whether the serial port and pos native libraries load and their drivers start.
 */
enum NativeLibResult {
	OK,
	SERIAL_PORT_LIB_NOT_FOUND,
	POS_LIB_NOT_FOUND,
	SERIAL_PORT_LIB_ERROR,
	POS_LIB_ERROR
}
