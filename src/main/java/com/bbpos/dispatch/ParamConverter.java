package com.bbpos.dispatch;

import com.bbpos.controller3.CheckCardMode;
import com.bbpos.controller3.EmvOption;
import com.bbpos.controller3.TransactionType;
import com.bbpos.controller3.TransactionTypeCode;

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

    static CheckCardMode toCheckCardMode(CardReadMode mode) {
        return convert(mode, CheckCardMode.class);
    }

    static EmvOption toEmvOption(StartMode mode) {
        return convert(mode, EmvOption.class);
    }

    static TransactionType toTransactionType(CardParams type) {
        return convert(type, TransactionType.class);
    }

    static TransactionTypeCode toTransactionTypeCode(CardParams type) {
        return convert(type, TransactionTypeCode.class);
    }

    // The delegate's own encryption settings are not in this build: it gets the constant's name.
    static String convertEncryptionMethod(EncryptionMethod method) {
        return method.name();
    }

    static String convertEncryptionKeySource(EncryptionKeySource source) {
        return source.name();
    }

    static String convertEncryptionPaddingMethod(EncryptionPaddingMethod padding) {
        return padding.name();
    }

    static String convertKeyUsage(KeyUsage usage) {
        return usage.name();
    }

    private static <T extends Enum<T>> T convert(Enum<?> value, Class<T> type) {
        return value == null ? null : Enum.valueOf(type, value.name());
    }
}
