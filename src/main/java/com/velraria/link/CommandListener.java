/*
 * Connection owner that only keeps a reference to its command.
 */
package com.velraria.link;

class CommandListener implements ConnectionOwner {

    final Command command;

    CommandListener(Command command) {
        this.command = command;
    }
}
