/*
 * Posts the issuer-authentication data from resumeWith to listener.onDelete. A listener failure
 * goes to abortWithError.
 */
package com.melnonex.device.service.emv;

import com.d.c.d.a.tlv.CardData;

class StepCallbackTask implements Runnable {

    final EmvTransaction transaction;

    final CardData tlvData;

    StepCallbackTask(EmvTransaction transaction,CardData tlvData){
        this.transaction = transaction;
        this.tlvData = tlvData;
    }

    @Override
    public void run() {
        try {
            this.transaction.listener.onDelete(transaction,tlvData);
        } catch (Exception e) {
            this.transaction.abortWithError(e);
        }
    }
}
