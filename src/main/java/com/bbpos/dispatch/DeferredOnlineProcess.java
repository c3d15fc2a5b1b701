/*
 * Runnable that logs its message with an onRequestOnlineProcess prefix through Logger2, then shows
 * it via callback.display.
 */
package com.bbpos.dispatch;

final class DeferredOnlineProcess implements Runnable {
    private final String message;

    DeferredOnlineProcess(EmvSwipeController controller, String str) {
        this.message = str;
    }

    public final void run() {
        Logger2.log(new StringBuilder().append("onRequestOnlineProcess: ").append(message).toString());
        EmvSwipeController.callback.display(message);
    }
}
