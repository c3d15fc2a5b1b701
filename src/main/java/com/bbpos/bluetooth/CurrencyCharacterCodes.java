package com.bbpos.bluetooth;

import java.util.Hashtable;

/**
 * The device's code bytes for each currency character, written after the payment data by
 * sendPaymentData and as tag DF32 by ProtocolConverter.
 */
final class CurrencyCharacterCodes {
	static final Hashtable<CurrencyCharacter, byte[]> codes = new Hashtable<CurrencyCharacter, byte[]>();
}
