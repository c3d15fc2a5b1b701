package com.bbpos.controller;

import com.bbpos.bluetooth.CurrencyCharacter;

/**
 * Turns this package's parameters into the WisePad SDK's (DeviceController's legacy path): the
 * switch tables give each constant's case number, its place in declaration order counted from 1,
 * and currency characters go across by name.
 */
final class WisePadParamConverter {
	private static int[] cases(Enum<?>[] values) {
		int[] table = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			table[i] = i + 1;
		}
		return table;
	}

	static int[] cardEntryModeCases() {
		return cases(CardEntryMode.values());
	}

	static int[] transactionKindCases() {
		return cases(TransactionKind.values());
	}

	static int[] startModeCases() {
		return cases(StartMode.values());
	}

	static CurrencyCharacter[] toCurrencyCharacters(CurrencyChar[] characters) {
		if (characters == null) {
			return null;
		}
		CurrencyCharacter[] converted = new CurrencyCharacter[characters.length];
		for (int i = 0; i < characters.length; i++) {
			converted[i] = CurrencyCharacter.valueOf(characters[i].name());
		}
		return converted;
	}
}
