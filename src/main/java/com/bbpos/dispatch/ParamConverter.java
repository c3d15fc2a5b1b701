package com.bbpos.dispatch;

import com.bbpos.controller.CardEntryMode;
import com.bbpos.controller.CryptoMode;
import com.bbpos.controller.KeyType;
import com.bbpos.controller.PaddingMode;
import com.bbpos.controller.RandomNumberMode;
import com.bbpos.controller.TransactionKind;

import java.util.Currency;
import java.util.Hashtable;

/**
 * Converts this SDK's parameters into the delegate's (deviceControllerMode), constant by constant
 * of the same name, and knows each currency's decimal places.
 */
final class ParamConverter {
    /** Decimal places by four-digit ISO 4217 numeric code, e.g. "0156" gives 2. */
    static final Hashtable<String, Integer> currencyExponents = new Hashtable<String, Integer>();

    static {
        for (Currency currency : Currency.getAvailableCurrencies()) {
            if (currency.getNumericCode() > 0 && currency.getDefaultFractionDigits() >= 0) {
                currencyExponents.put(String.format("%04d", currency.getNumericCode()), currency.getDefaultFractionDigits());
            }
        }
    }

    static CardEntryMode toCheckCardMode(CardReadMode mode) {
        return convert(mode, CardEntryMode.class);
    }

    static com.bbpos.controller.StartMode toEmvOption(StartMode mode) {
        return convert(mode, com.bbpos.controller.StartMode.class);
    }

    static TransactionKind toTransactionType(CardParams type) {
        return convert(type, TransactionKind.class);
    }

    static TransactionKind toTransactionTypeCode(CardParams type) {
        return convert(type, TransactionKind.class);
    }

    static CryptoMode convertEncryptionMethod(EncryptionMethod method) {
        return convert(method, CryptoMode.class);
    }

    static RandomNumberMode convertEncryptionKeySource(EncryptionKeySource source) {
        return convert(source, RandomNumberMode.class);
    }

    static PaddingMode convertEncryptionPaddingMethod(EncryptionPaddingMethod padding) {
        return convert(padding, PaddingMode.class);
    }

    static KeyType convertKeyUsage(KeyUsage usage) {
        return convert(usage, KeyType.class);
    }

    private static <T extends Enum<T>> T convert(Enum<?> value, Class<T> type) {
        return value == null ? null : Enum.valueOf(type, value.name());
    }
}
