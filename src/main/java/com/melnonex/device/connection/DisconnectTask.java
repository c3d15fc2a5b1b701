/*
 * Runnable started by ConnectionCallback.dispatch that forwards the event and handler to the
 * manager's listener. Any exception is logged here and goes no further, so a failing listener
 * cannot break the notifying thread.
 */
package com.melnonex.device.connection;

import android.os.Handler;

import com.d.c.result.OperationResult;

class DisconnectTask implements Runnable {

    final ConnectionCallback callback;

    final OperationResult event;

    final Handler handler;

    DisconnectTask(ConnectionCallback callback, OperationResult event, Handler handler) {
        this.callback = callback;
        this.event = event;
        this.handler = handler;
    }

    @Override
    public void run() {
        try{
            callback.owner.listener.dispatch(event,handler);
        }catch (Exception e){
            ConnectionManager.logger.error("failed to process disconnect event!",e);
        }
    }
}
