/*
 * Handles a tap on the machine type list. The model number at the tapped position in
 * SessionState.transList sets the session POS type, which is then copied to pickedPosType.
 * GetDeviceIdActivity is then opened for a result with request code 1.
 */
package com.norvetro.wfb.app.posoperate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.PosTypeUtils;
import com.norvetro.wfb.util.common.Logger2;

class DeviceTypeItemClickListener implements AdapterView.OnItemClickListener {
    final DeviceTypeListActivity activity;

    DeviceTypeItemClickListener(DeviceTypeListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PosTypeUtils.applyMachineType(SessionState.transList.get(position).get("TRMMODNO"));
        Logger2.log("select pos type" + SessionState.posType);
        // pickedPosType keeps the type read back from posType after applyMachineType.
        SessionState.pickedPosType = SessionState.posType;
        Intent intent = new Intent();
        intent.setClass(this.activity.activity, GetDeviceIdActivity.class);
        // GetDeviceIdHandler returns RESULT_OK on getDeviceId only when its fromActivity equals
        // this same text.
        intent.putExtra("from", "DeviceTypeListActivity");
        this.activity.startActivityForResult(intent, 1);
    }
}
