package com.melnonex.device.service.emv;

/**
 * Handler registered for READ_CARD. Because canRetry is false, StepHandler.process on code 0 moves
 * straight to processNextStep. executeStep would report the kernel result through listener.onRead.
 */
class CommandStepHandler extends StepHandler {

    private final EmvTransaction transaction;

    CommandStepHandler(EmvTransaction transaction) {
        super(transaction);
        this.transaction = transaction;
    }


    @Override
    protected boolean canRetry(int retry) {
        return false;
    }

    @Override
    protected void executeStep(int retry) {
        try {
            this.transaction.listener.onRead(transaction,this.transaction.kernelResult);
        } catch (Exception e) {
            this.transaction.abortWithError(e);
        }
    }
}
