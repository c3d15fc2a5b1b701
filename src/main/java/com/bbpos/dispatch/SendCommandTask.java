package com.bbpos.dispatch;

/**
 * Sends the bytes startSwipeRead set in pendingBytes as command 104 chunks; each reply to 104 sends
 * the next one. The delegate already has the command.
 */
final class SendCommandTask implements Runnable {
    private final EmvSwipeController controller;

    SendCommandTask(EmvSwipeController controller, String command) {
        this.controller = controller;
    }

    public final void run() {
        if (controller.requestResponse() && !EmvSwipeController.deviceControllerMode) {
            controller.sendNextChunk();
        }
    }
}
