/*
 * Handles a tap on a row of the device list in DectectDeviceActivity. It hands the chosen device
 * to the activity, then starts the rotate animation and closes the list. The tapped position must
 * be valid for whichever SessionState list the POS type selects.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.View;
import android.widget.AdapterView;

import com.norvetro.wfb.globals.SessionState;

class DetectDeviceItemClickListener implements AdapterView.OnItemClickListener {
    final com.norvetro.wfb.app.posoperate.DectectDeviceActivity activity;

    DetectDeviceItemClickListener(com.norvetro.wfb.app.posoperate.DectectDeviceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For BlueVpEmv, position indexes scannedDevices. For every other type it indexes
        // pairedDevices.
        if(!SessionState.posType.equals("BlueVpEmv")) {
            this.activity.pairBluetoothDevice(SessionState.pairedDevices.get(position));
        }
        else {
            this.activity.onDeviceScanned(SessionState.scannedDevices.get(position));
        }

        // The animation and dismissal follow the device call whichever list was used.
        this.activity.startRotateAnimation();
        this.activity.dismissDeviceList();
    }
}
