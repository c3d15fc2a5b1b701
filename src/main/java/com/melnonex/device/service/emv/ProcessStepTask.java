/*
 * Posts the final kernel data to listener.onComplete. A listener failure goes to abortWithError,
 * which reports it through onError.
 */
package com.melnonex.device.service.emv;

import com.d.c.d.a.tlv.CardData;

class ProcessStepTask implements Runnable {

    final EmvTransaction transaction;

    final CardData tlvData;

    ProcessStepTask(EmvTransaction transaction,CardData tlvData){
        this.transaction = transaction;
        this.tlvData = tlvData;
    }

    @Override
    public void run() {
        try{
            transaction.listener.onComplete(this.tlvData);
        }catch (Exception e){
            transaction.abortWithError(e);
        }
    }
}
