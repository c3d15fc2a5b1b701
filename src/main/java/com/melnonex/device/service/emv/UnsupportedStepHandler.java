package com.melnonex.device.service.emv;

/**
 * Registered for PROCESSING. canRetry is always false, so process() never schedules this
 * executeStep, which throws UnsupportedOperationException.
 */
class UnsupportedStepHandler extends StepHandler {

    private final EmvTransaction transaction;

    UnsupportedStepHandler(EmvTransaction transaction) {
        super(transaction);
        this.transaction  = transaction;
    }

    @Override
    protected boolean canRetry(int retry) {
        return false;
    }

    @Override
    protected void executeStep(int retry) {
        throw new UnsupportedOperationException("never be executed!");
    }
}
