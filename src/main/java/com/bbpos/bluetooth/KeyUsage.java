package com.bbpos.bluetooth;

/**
 * Which working key encryptData uses; ProtocolConverter maps each by name to the controller
 * package's KeyType.
 */
public enum KeyUsage {
	TEK, TAK, TPK
}
