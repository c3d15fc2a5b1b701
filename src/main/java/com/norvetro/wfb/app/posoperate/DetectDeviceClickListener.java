/*
 * Handles the cancel-style click on the device detection screen. For any POS type except BlueVpEmv
 * it works on the shared SessionState.bbposPrinter, which must be set, and then drops that
 * reference. In every case it then closes the device list and returns through the activity's
 * back().
 */
package com.norvetro.wfb.app.posoperate;

import android.view.View;

import com.norvetro.wfb.globals.SessionState;

class DetectDeviceClickListener implements View.OnClickListener {
    final com.norvetro.wfb.app.posoperate.DectectDeviceActivity activity;

    DetectDeviceClickListener(com.norvetro.wfb.app.posoperate.DectectDeviceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(!SessionState.posType.equals("BlueVpEmv")) {
            // Released: a busy link is dropped and both scans stop.
            if (SessionState.bbposPrinter.isBusy()) {
                SessionState.bbposPrinter.disconnect();
            }
            SessionState.bbposPrinter.connect();
            // With the field null, DetectDeviceHandler ignores later IC_BBPOS disconnect,
            // not-found and connect-failed events.
            SessionState.bbposPrinter = null;
        }

        this.activity.dismissDeviceList();
        this.activity.back();
    }
}
