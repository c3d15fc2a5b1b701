/*
 * Base for receivers of characteristic broadcasts. It pulls the address, the parcelled service and
 * characteristic profiles, and a status that defaults to 0 from the intent, then passes the
 * unwrapped service, the characteristic and its value to the subclass.
 */
package com.zaldalia.lib.bluetooth4;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class CharacteristicReceiver extends BroadcastReceiver {

	public abstract void onCharacteristicReceived(String address, BluetoothGattService service, BluetoothGattCharacteristic characteristic,
												  byte[] value, int status);
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String address = intent.getStringExtra(DeviceService.EXTRA_ADDRESS);
		BTServiceProfile bsp = intent.getParcelableExtra(DeviceService.EXTRA_SERVICE);
		BTCharacteristicProfile cp = intent.getParcelableExtra(DeviceService.EXTRA_CHARACTERISTIC);
		// The value comes from the rebuilt characteristic, as set by its Parcel constructor.
		BluetoothGattCharacteristic characteristic = cp.getCharacteristic();
		int status = intent.getIntExtra(DeviceService.EXTRA_STATUS, 0);
		onCharacteristicReceived(address, bsp.getService(), characteristic, characteristic.getValue(),status);
	}

}
