/*
 * Thread factory that gives each new thread a numbered name from a counter starting at 1, so the
 * first two threads end in 1 and 2.
 */
package com.velraria.link;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 命名工厂类
 *
 */
final class ThreadNameFactory implements ThreadFactory {
    private final AtomicInteger threadCounter;

    ThreadNameFactory() {
        this.threadCounter = new AtomicInteger(1);
    }

    public Thread newThread(Runnable r) {
        return new Thread(r, "EVENT DISPATCHER -" + this.threadCounter.getAndIncrement());
    }
}
