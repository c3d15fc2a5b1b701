package com.bbpos.controller;

/**
 * How a transaction step ended; this SDK's readers report none.
 */
public enum TransactionOption {
}
