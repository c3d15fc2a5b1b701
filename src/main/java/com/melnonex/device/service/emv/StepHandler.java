package com.melnonex.device.service.emv;

abstract class StepHandler implements Step {


    private final EmvTransaction session;


    StepHandler(EmvTransaction session) {
        this.session = session;
    }


    /**
     * Returns null without calling canRetry or executeStep.
     */
    @Override
    public Object process() {
        return null;
    }


    protected abstract boolean canRetry(int retry);


    protected abstract void executeStep(int retry);
}
