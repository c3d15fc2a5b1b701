package com.bbpos.dispatch;

/**
 * Handed to the delegate that SessionStartTask builds; sendAndWait waits until ready is set.
 */
final class ConnectParams {
    volatile boolean ready = false;

    ConnectParams(EmvSwipeController controller) {
    }
}
