/*
 * Wakes one thread waiting on the command object's own monitor; a null command does nothing.
 */
package com.velraria.link;

class WaitNotifier implements MessageCallback {

    final Session owner;

    WaitNotifier(Session owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Command command) {
        if (command != null) {
            synchronized (command) {
                command.notify();
            }
        }
    }
}
