/*
 * Reacts to connection-state changes. A connect triggers service discovery through the bound
 * IDeviceCommand. A disconnect of the service's current device sends the listener a type 5
 * "DisConnect" message carrying the address. Other states and disconnects of other devices are
 * ignored.
 */
package com.zaldalia.lib.bluetooth4;

import android.bluetooth.BluetoothProfile;
import android.os.RemoteException;
import android.util.Log;

import com.zaldalia.p27.un.lib.util.CodecUtil;

class ConnectionStateReceiverImpl extends ConnectionStateReceiver {
    final BlueService service;

    ConnectionStateReceiverImpl(BlueService service) {
        this.service = service;
    }

    @Override
    public void onConnectionStateChanged(String deviceAddress, int state) {
        if (state == BluetoothProfile.STATE_CONNECTED)
            try {
                // A RemoteException is only printed, so discovery then does not start and no
                // message is sent.
                service.deviceCommand.discoverServices(deviceAddress);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        else if (state == BluetoothProfile.STATE_DISCONNECTED) {
            CodecUtil.logDebug(BlueService.TAG,"onConnectionState>>>deviceAdress::" + deviceAddress);
            if (service.device != null) {
                if (deviceAddress.equals(service.device.getAddress())) {
                    Log.i(BlueService.TAG, "蓝牙丢失:" + deviceAddress);
                    // Cleared before the listener runs, so the listener already sees it false.
                    BlueService.autoDisconnect = false;
                    ServiceMessage stopScanFlow = new ServiceMessage();
                    stopScanFlow.setMessage("DisConnect");
                    stopScanFlow.setType(5);
                    stopScanFlow.setData(deviceAddress);
                    service.callback.onMessage(stopScanFlow);
                }
            }
        }
    }
}
