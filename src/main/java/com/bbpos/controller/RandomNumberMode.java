/*
 * Six constants saying whether random numbers or working keys come from the device, the server,
 * both, or storage.
 */
package com.bbpos.controller;

public enum RandomNumberMode {
    BY_DEVICE_16_BYTES_RANDOM_NUMBER, BY_DEVICE_8_BYTES_RANDOM_NUMBER, BOTH, BY_SERVER_16_BYTES_WORKING_KEY, BY_SERVER_8_BYTES_WORKING_KEY, STORED_IN_DEVICE_16_BYTES_KEY
}
