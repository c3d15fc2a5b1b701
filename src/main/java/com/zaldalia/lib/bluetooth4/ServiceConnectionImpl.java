/*
 * Links the service to the remote IDeviceCommand. On connect, it stores the proxy from asInterface
 * and tells the listener with a type 8 "BleServiceOk" message. On disconnect, it clears the
 * reference, so later commands find null.
 */
package com.zaldalia.lib.bluetooth4;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zaldalia.p27.un.lib.util.CodecUtil;

class ServiceConnectionImpl implements ServiceConnection {
    final BlueService service;

    ServiceConnectionImpl(BlueService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        CodecUtil.logDebug(BlueService.TAG, "onServiceConnected...");
        service.deviceCommand = IDeviceCommand.Stub.asInterface(binder);
        ServiceMessage startScanFlowstartFlow = new ServiceMessage();
        startScanFlowstartFlow.setMessage("BleServiceOk");
        startScanFlowstartFlow.setType(8);
        service.callback.onMessage(startScanFlowstartFlow);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service.deviceCommand = null;
    }
}
