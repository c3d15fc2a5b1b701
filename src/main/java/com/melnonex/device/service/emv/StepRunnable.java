package com.melnonex.device.service.emv;

/**
 * Executor task for executeStep; exceptions go to EmvTransaction.access$900 rather than out of the
 * executor.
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
            EmvTransaction.access$900( this.owner.session, e);
        }

    }
}
