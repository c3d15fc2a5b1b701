/*
 * Handles a tap in the device dialog of GetDeviceIdActivity. A paired device is connected
 * directly, while for BlueVpEmv the scanned entry goes to connectByAddress. In both cases the
 * rotate animation starts and the dialog closes. The position must lie within the chosen list.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.View;
import android.widget.AdapterView;

import com.norvetro.wfb.globals.SessionState;

class GetDeviceIdItemClickListener implements AdapterView.OnItemClickListener {
    final com.norvetro.wfb.app.posoperate.GetDeviceIdActivity activity;

    GetDeviceIdItemClickListener(com.norvetro.wfb.app.posoperate.GetDeviceIdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For BlueVpEmv, position indexes scannedDevices. Otherwise it indexes pairedDevices.
        if(!SessionState.posType.equals("BlueVpEmv")) {
            this.activity.connectBluetoothDevice(SessionState.pairedDevices.get(position));
        }
        else {
            this.activity.connectByAddress(SessionState.scannedDevices.get(position));
        }

        this.activity.startRotateAnimation();
        this.activity.dismissDeviceDialog();
    }
}
