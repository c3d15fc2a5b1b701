package com.bbpos.bluetooth;

/**
 * Where the key for encryptData comes from. ProtocolConverter maps each by name to the controller
 * package's RandomNumberMode.
 */
public enum EncryptionKeySource {
	BY_DEVICE_16_BYTES_RANDOM_NUMBER, BY_DEVICE_8_BYTES_RANDOM_NUMBER, BOTH, BY_SERVER_16_BYTES_WORKING_KEY, BY_SERVER_8_BYTES_WORKING_KEY, STORED_IN_DEVICE_16_BYTES_KEY
}
