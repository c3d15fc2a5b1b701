/*
 * Shared decision logic for every step handler. After each kernel exchange, process() reads the
 * process code from the transaction's kernelResult. Depending on the code it continues, retries,
 * completes, ends or fails the transaction, calling back into EmvTransaction.
 */
package com.melnonex.device.service.emv;

import com.d.c.d.a.tlv.ErrorCodeException;

abstract class StepHandler implements Step {
    final EmvTransaction session;

    StepHandler(EmvTransaction session) {
        this.session = session;
    }

    protected abstract void executeStep(int code);

    protected boolean canRetry(int code) {
        return false;
    }

    private boolean isFatalCode(int code) {
        return code == 254;
    }

    @Override
    public void process() {
        // A missing result or missing process code is not thrown; it aborts the transaction as code
        // -1.
        if (this.session.kernelResult != null && this.session.kernelResult.getProcessCode() != null) {
            Integer processCode = this.session.kernelResult.getProcessCode();
            // Code 3 is handled only during PROCESSING. It marks the transaction online and
            // re-enters processNextStep, which then leads to ISSUER_AUTH.
            if (this.session.currentStep == EmvStep.PROCESSING && processCode == 3) {
                this.session.online = true;
                this.session.processNextStep();
            } else if (processCode != 2 && processCode != 255) {
                if (this.session.currentStep == EmvStep.PROCESSING && processCode == 1) {
                    this.session.completeTransaction(true);
                } else if (processCode == 0) {
                    // Code 0 either schedules executeStep on the shared executor, when the
                    // subclass allows a retry, or moves on. Every handler here returns false, so
                    // code 0 always moves on.
                    if (this.canRetry(processCode)) {
                        EmvTransaction.executor.execute(new StepRunnable(this, processCode));
                    } else {
                        this.session.processNextStep();
                    }
                } else {
                    // Code 254 ends the transaction. Any other code, including 1 or 3 outside
                    // PROCESSING, throws to processNextStep, which aborts.
                    if (!isFatalCode(processCode)) {
                        throw new ErrorCodeException(processCode, "unknown processingCode:" + processCode + ",currentStep:" + this.session.currentStep);
                    }
                    session.endTransaction();
                }
            } else {
                this.session.completeTransaction(false);
            }
        } else {
            this.session.abortWithError(new ErrorCodeException(-1, "processing meet unknown rslt:" + (this.session.kernelResult == null ? "transInfo == null" : "processCode == null")));
        }

    }
}
