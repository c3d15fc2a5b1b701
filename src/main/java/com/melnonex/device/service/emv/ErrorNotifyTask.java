/*
 * Posts an error to listener.onError. A failure inside the listener is only logged, so reporting
 * an error cannot trigger another abort.
 */
package com.melnonex.device.service.emv;

class ErrorNotifyTask implements Runnable {

    final EmvTransaction transaction;

    final Exception error;

    ErrorNotifyTask(EmvTransaction transaction,Exception error){
        this.transaction = transaction;
        this.error = error;
    }

    @Override
    public void run() {
        try{
            transaction.listener.onError(transaction,error);
        }catch (Exception e){
            EmvTransaction.logger.error("do listener onEmvError " +
                    "meeting error!", e);
        }
    }
}
