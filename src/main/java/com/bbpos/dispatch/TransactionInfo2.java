package com.bbpos.dispatch;

/**
 * A prompt the reader shows; postPrompt keeps the amount and PIN prompts from the listener.
 */
public enum TransactionInfo2 {
    ENTER_AMOUNT,
    ENTER_PIN
}
