package com.melnonex.device.service.emv;

/**
 * canRetry is always false, so process() never schedules this executeStep.
 */
class UnsupportedStepHandler extends StepHandler {

    final EmvTransaction session3;

    UnsupportedStepHandler(EmvTransaction e) {
        super(e);
        this.session3 = e;
    }

    @Override
    protected boolean canRetry(int code) {
        return false;
    }

    @Override
    protected void executeStep(int code) {
        throw new UnsupportedOperationException("never be executed!");
    }
}
