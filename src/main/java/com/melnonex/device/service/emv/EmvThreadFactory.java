/*
 * Thread factory for the EMV executor. It names threads "EMV EXECUTOR -1", "-2" and so on, from
 * one counter kept in each factory instance.
 */
package com.melnonex.device.service.emv;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class EmvThreadFactory implements ThreadFactory {


        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            String threadName = "EMV EXECUTOR -" + threadCounter
                    .getAndIncrement();
            return new Thread(runnable, threadName);
        }


    }
