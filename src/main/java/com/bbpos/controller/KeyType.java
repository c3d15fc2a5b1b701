/*
 * Three key type constants: TEK, TAK and TPK.
 */
package com.bbpos.controller;

public enum KeyType {
    TEK, TAK, TPK
}
