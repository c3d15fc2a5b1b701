package com.melnonex.device.service.emv;

/**
 * Executor task for executeStep; exceptions abort the transaction rather than leave the executor.
 */
class StepRunnable implements Runnable {

    final StepHandler owner;
    final Integer code;

    StepRunnable( StepHandler owner, Integer code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            this.owner.executeStep(this.code);
        } catch (Exception e) {
            this.owner.session.abortWithError(e);
        }

    }
}
