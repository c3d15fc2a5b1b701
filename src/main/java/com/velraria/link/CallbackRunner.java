/*
 * Runs a command's callback under its callbackLock, then clears it, so repeated runs invoke the
 * callback once unless it is reassigned.
 */
package com.velraria.link;

class CallbackRunner implements Runnable {

    final Command command;

    CallbackRunner(Command command) {
        this.command = command;
    }

    @Override
    public void run() {
        synchronized (command.callbackLock) {
            if (command.callback != null) {
                command.callback.accept(command);
                command.callback = null;
            }
        }
    }
}
