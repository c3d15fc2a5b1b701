/*
 * Runnable that delivers the final online flag and kernel data to listener.onResult on the shared
 * executor. A listener failure is routed to abortWithError, which stops the kernel and reports
 * onError.
 */
package com.melnonex.device.service.emv;

import com.d.c.d.a.tlv.CardData;

class AsyncTransactTask implements Runnable {

    final EmvTransaction transaction;

    final boolean online;

    final CardData tlvData;

    AsyncTransactTask(EmvTransaction transaction,boolean online,CardData tlvData){
        this.transaction = transaction;
        this.online = online;
        this.tlvData = tlvData;
    }

    @Override
    public void run() {
        try {
            this.transaction.listener.onResult(online,tlvData);
        } catch (Exception e) {
            this.transaction.abortWithError(e);
        }
    }
}
