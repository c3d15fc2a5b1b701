/*
 * Runnable that reports its stored ErrorCode through callback.errorCode when run; the controller
 * is ignored.
 */
package com.bbpos.dispatch;

final class DeferredError implements Runnable {
    private final ErrorCode error;

    DeferredError(EmvSwipeController controller, ErrorCode errorCode) {
        this.error = errorCode;
    }

    public final void run() {
        EmvSwipeController.callback.errorCode(error);
    }
}
