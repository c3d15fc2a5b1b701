/*
 * Handler registered for SELECT_APP. With canRetry false, code 0 goes straight to processNextStep.
 * executeStep would report the kernel result through listener.onWrite.
 */
package com.melnonex.device.service.emv;

class SelectAppStep extends StepHandler {

    final EmvTransaction transaction;

    SelectAppStep(EmvTransaction transaction) {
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
            this.transaction.listener.onWrite(transaction,transaction.kernelResult);
        } catch (Exception e) {
            this.transaction.abortWithError(e);
        }
    }
}
