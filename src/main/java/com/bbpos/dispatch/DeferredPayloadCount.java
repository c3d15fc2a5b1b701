/*
 * Runnable that forwards a stored DataBlock, message and integer, in that order, to
 * callback.dataResult when run; the controller argument is not kept.
 */
package com.bbpos.dispatch;

final class DeferredPayloadCount implements Runnable {
    private final DataBlock payload;
    private final String message;
    private final int number;

    DeferredPayloadCount(EmvSwipeController controller, DataBlock payload, String str, int i) {
        this.payload = payload;
        this.message = str;
        this.number = i;
    }

    public final void run() {
        EmvSwipeController.callback.dataResult(payload, message, number);
    }
}
