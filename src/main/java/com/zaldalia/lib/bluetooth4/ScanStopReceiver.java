/*
 * Reports the end of a scan to the listener as a type 9 "StopScan" message.
 */
package com.zaldalia.lib.bluetooth4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScanStopReceiver extends BroadcastReceiver {
    final BlueService service;

    ScanStopReceiver(BlueService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checking and clearing scanning first means repeated stop broadcasts produce one message
        // until scanning is set again.
        if(this.service.scanning) {
            this.service.scanning = false;
            ServiceMessage message = new ServiceMessage();
            message.setMessage("StopScan");
            message.setType(9);
            this.service.callback.onMessage(message);
        }
    }
}
