/*
 * Handler registered for READ_DATA. With canRetry false, code 0 goes straight to processNextStep.
 * executeStep would report the kernel result through listener.onUpdate.
 */
package com.melnonex.device.service.emv;

class ReadRecordStep extends StepHandler {

    final EmvTransaction transaction;
    ReadRecordStep(EmvTransaction transaction) {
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
            this.transaction.listener.onUpdate(transaction,this.transaction.kernelResult);
        } catch (Exception e) {
            this.transaction.abortWithError(e);
        }
    }
}
