/*
 * Runnable that hands its stored TransactionInfo2 to callback.info when run; the controller is not
 * kept.
 */
package com.bbpos.dispatch;

final class DeferredInfo implements Runnable {
    private final TransactionInfo2 info;

    DeferredInfo(EmvSwipeController controller, TransactionInfo2 transactionInfo) {
        this.info = transactionInfo;
    }

    public final void run() {
        EmvSwipeController.callback.info(info);
    }
}
