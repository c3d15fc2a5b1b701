package com.melnonex.device.service.emv;

/**
 * Implemented by StepHandler, whose process() picks the next move from the kernel result; run by
 * processNextStep after each kernel exchange.
 */
interface Step {

    /**
     * 进行下一步
     * process next step
     */
    void process();
}
