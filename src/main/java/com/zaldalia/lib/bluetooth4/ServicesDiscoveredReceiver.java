/*
 * Abstract receiver that unpacks a services-discovered broadcast into the device address and a
 * list of BluetoothGattService, built by BTServiceProfile.toGattServices from the serialized
 * profiles; subclasses implement onServicesDiscovered.
 */
package com.zaldalia.lib.bluetooth4;

import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public abstract class ServicesDiscoveredReceiver extends BroadcastReceiver {
    public ServicesDiscoveredReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        onServicesDiscovered(intent.getStringExtra(DeviceService.EXTRA_DEVICE_ADDRESS), BTServiceProfile.toGattServices((ArrayList)intent.getSerializableExtra(DeviceService.EXTRA_SERVICES)));
    }

    public abstract void onServicesDiscovered(String deviceAddress, List<BluetoothGattService> services);
}
