package com.bbpos.controller;

/**
 * A step of a transaction that the reader reports; this SDK's readers report none.
 */
public enum Transaction {
}
