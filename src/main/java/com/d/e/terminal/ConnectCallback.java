/*
 * Handed to the terminal by ConnectTask; whatever result it is dispatched with, it ignores the
 * result and handler and reports onDisconnected through the controller's dispatcher.
 */
package com.d.e.terminal;

import android.os.Handler;

import com.d.c.result.Notifier;
import com.d.c.result.OperationResult;

class ConnectCallback implements Notifier<OperationResult> {
    final ConnectTask owner;

    ConnectCallback(ConnectTask owner) {
        this.owner = owner;
    }

    @Override
    public void dispatch(OperationResult result, Handler msg) {
        owner.owner.dispatcher.onDisconnected();
    }

    @Override
    @Deprecated
    public Handler getHandler() {
        return null;
    }
}
