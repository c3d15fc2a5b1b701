package com.melnonex.device.service.emv;

/**
 * Step handler that hands the kernel result to the session listener and never asks for a retry.
 */
class CommandStepHandler extends StepHandler {
    final EmvTransaction session2;

    CommandStepHandler( EmvTransaction e) {
        super( e);
        this.session2 = e;
    }

    @Override
    protected boolean canRetry(int code) {
        return false;
    }

    @Override
    protected void executeStep(int code) {
        // Listener exceptions are not rethrown; they go to EmvTransaction.access$900 with the
        // session.
        try {
            this.session2.listener.onTransInfo(this.session2, this.session2.kernelResult);
        } catch (Exception e) {
            EmvTransaction.access$900(this.session2, e);
        }

    }
}
