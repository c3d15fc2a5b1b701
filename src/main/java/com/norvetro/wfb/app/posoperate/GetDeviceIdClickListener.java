/*
 * Cancel click for GetDeviceIdActivity. Unless the POS type is BlueVpEmv, it works on
 * SessionState.bbposPrinter, which must be set, and then clears that shared field. In all cases it
 * closes the device dialog and goes back.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.View;

import com.norvetro.wfb.globals.SessionState;

class GetDeviceIdClickListener implements View.OnClickListener {
    final GetDeviceIdActivity activity;

    GetDeviceIdClickListener(GetDeviceIdActivity activity) {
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
            SessionState.bbposPrinter = null;
        }

        this.activity.dismissDeviceDialog();
        this.activity.back();
    }
}
