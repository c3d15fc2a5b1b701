/*
 * States a command passes through; Command itself sets PREPARED, RUNNING, SUCCESS and TIMEOUT.
 */
package com.velraria.link;

enum CommandState {
    PREPARED,
    CANCEL,
    RUNNING,
    SUCCESS,
    TIMEOUT,
    CAUGHTINTERRUPT,
}
