package com.velraria.core.api;

/**
 * Status of a response: a decoded reply succeeded, a failed send or a missing reply failed.
 */
public enum ResponseStatus {
    SUCCESS,
    FAILED
}
