package com.velraria.common.util;

/**
 * Counts 0, 1, ... max - 1 and then starts again at 0.
 */
public class IdGenerator {
    private final int max;
    private int next;

    public IdGenerator(int max) {
        this.max = max;
    }

    /**
     * Callers that share a generator pass the same lock.
     */
    public int next(Object lock) {
        synchronized (lock) {
            int id = next;
            next = (next + 1) % max;
            return id;
        }
    }
}
