package com.bbpos.bluetooth;

import com.bbpos.controller.CardEntryMode;
import com.bbpos.controller.CryptoMode;
import com.bbpos.controller.CurrencyChar;
import com.bbpos.controller.TransactionKind;
import com.bbpos.controller.KeyType;
import com.bbpos.controller.PaddingMode;
import com.bbpos.controller.RandomNumberMode;

import java.util.Locale;

/**
 * Turns WisePadController's parameters into the controller package's types for the new protocol,
 * each enum by the name of its value, and into TLV for startEmv's parameters. A value that has no
 * counterpart or no TLV form gives null, which the callers report as INPUT_INVALID.
 */
final class ProtocolConverter {

	static CardEntryMode toCardEntryMode(CheckCardMode mode) {
		return mode == null ? null : CardEntryMode.valueOf(mode.name());
	}

	static TransactionKind toEncodedTransactionType(TransactionType type) {
		return type == null ? null : TransactionKind.valueOf(type.name());
	}

	static CurrencyChar[] toCurrencyCharacters(CurrencyCharacter[] characters) {
		CurrencyChar[] converted = new CurrencyChar[characters.length];
		for (int i = 0; i < characters.length; i++) {
			converted[i] = CurrencyChar.valueOf(characters[i].name());
		}
		return converted;
	}

	static CryptoMode toEncryptionMethod(EncryptionMethod method) {
		return CryptoMode.valueOf(method.name());
	}

	static RandomNumberMode toEncryptionKeySource(EncryptionKeySource source) {
		return RandomNumberMode.valueOf(source.name());
	}

	static PaddingMode toEncryptionPaddingMethod(EncryptionPaddingMethod method) {
		return PaddingMode.valueOf(method.name());
	}

	static KeyType toKeyUsage(KeyUsage usage) {
		return KeyType.valueOf(usage.name());
	}

	/**
	 * A number (a timeout in seconds, 0 to 255) is one byte, a card mode the bits the reader reads
	 * (1 insert, 2 swipe, 4 tap), currency characters their code bytes, any other text its
	 * characters.
	 */
	static String toTlv(Object value, String tag) {
		byte[] bytes;
		if (value instanceof Integer) {
			int number = (Integer) value;
			if (number < 0 || number > 255) {
				return null;
			}
			bytes = new byte[] {(byte) number};
		} else if (value instanceof CheckCardMode) {
			switch ((CheckCardMode) value) {
				case INSERT:
					bytes = new byte[] {1};
					break;
				case SWIPE:
					bytes = new byte[] {2};
					break;
				case SWIPE_OR_INSERT:
					bytes = new byte[] {3};
					break;
				default:
					bytes = new byte[] {4};
					break;
			}
		} else if (value instanceof CurrencyCharacter[]) {
			CurrencyCharacter[] characters = (CurrencyCharacter[]) value;
			StringBuilder codes = new StringBuilder();
			for (CurrencyCharacter character : characters) {
				byte[] code = CurrencyCharacterCodes.codes.get(character);
				if (code == null) {
					return null;
				}
				codes.append(HexCodec.toHex(code));
			}
			bytes = HexCodec.fromHex(codes.toString());
		} else if (value instanceof String) {
			bytes = ((String) value).getBytes();
		} else {
			return null;
		}
		return tlv(tag, bytes);
	}

	/**
	 * The EMV amount tags: 9F02 amount and 9F03 cashback in minor units as 12 BCD digits, 5F2A
	 * currency code, 9C the transaction type as the payment data codes it. A null cashback, currency
	 * or type is left out; an amount that does not fit the currency's decimals gives null.
	 */
	static String amountToTlv(Object amount, Object cashbackAmount, Object currencyCode, Object transactionType) {
		String currency = null;
		int digits = 2;
		if (currencyCode != null) {
			currency = currencyCode.toString();
			while (currency.length() < 4) {
				currency = "0" + currency;
			}
			if (!currency.matches("\\d{4}")) {
				return null;
			}
			if (WisePadController.currencyDecimals.containsKey(currency)) {
				digits = WisePadController.currencyDecimals.get(currency);
			}
		}
		String tlv = "";
		if (amount != null) {
			String digitsOfAmount = minorUnits(amount, digits);
			if (digitsOfAmount == null) {
				return null;
			}
			tlv += tlv("9F02", HexCodec.fromHex(digitsOfAmount));
		}
		if (cashbackAmount != null) {
			String digitsOfCashback = minorUnits(cashbackAmount, digits);
			if (digitsOfCashback == null) {
				return null;
			}
			tlv += tlv("9F03", HexCodec.fromHex(digitsOfCashback));
		}
		if (currency != null) {
			tlv += tlv("5F2A", HexCodec.fromHex(currency));
		}
		if (transactionType != null) {
			if (!(transactionType instanceof TransactionType)) {
				return null;
			}
			byte[] codes = {0x04, 0x08, 0x02, 0x06, 0x10, 0x12, 0x14, 0x5a, 0x5b};
			tlv += tlv("9C", new byte[] {codes[((TransactionType) transactionType).ordinal()]});
		}
		return tlv;
	}

	/**
	 * "12.5" with 2 decimals gives "000000001250"; null when the text is not such an amount.
	 */
	private static String minorUnits(Object amount, int digits) {
		String text = amount.toString().replace(',', '.');
		String format = digits > 0 ? "\\d{1," + (12 - digits) + "}(\\.\\d{1," + digits + "})?" : "\\d{1,12}";
		if (!text.matches(format)) {
			return null;
		}
		String[] parts = text.split("\\.");
		String fraction = parts.length > 1 ? parts[1] : "";
		while (fraction.length() < digits) {
			fraction += "0";
		}
		String whole = parts[0] + fraction;
		while (whole.length() < 12) {
			whole = "0" + whole;
		}
		return whole;
	}

	private static String tlv(String tag, byte[] value) {
		String length = value.length < 0x80 ? String.format(Locale.ENGLISH, "%02X", value.length)
				: String.format(Locale.ENGLISH, "81%02X", value.length);
		return tag + length + HexCodec.toHex(value);
	}

	static byte[] tlvToBytes(String tlv) {
		return HexCodec.fromHex(tlv);
	}
}
