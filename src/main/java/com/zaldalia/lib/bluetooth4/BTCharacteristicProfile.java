/*
 * Wraps a GATT characteristic so it can cross process boundaries as a Parcelable. writeToParcel
 * stores the UUID through GattNames, then the properties, permissions and value bytes. The Parcel
 * constructor reads them back in the same order and builds a new characteristic with that value
 * set.
 */
package com.zaldalia.lib.bluetooth4;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Parcel;
import android.os.Parcelable;

import com.zaldalia.lib.manager.GattNames;

import java.util.UUID;

public class BTCharacteristicProfile implements Parcelable {

	protected BluetoothGattCharacteristic characteristic;
	
	public BTCharacteristicProfile(BluetoothGattCharacteristic characteristic) {
		this.characteristic = characteristic;
	}
	
	/**
	 * The read order must match writeToParcel field for field, because BTServiceProfile calls this
	 * constructor directly to read each nested characteristic from its own parcel.
	 */
	public BTCharacteristicProfile(Parcel in){
		UUID uuid = GattNames.readUuid(in);
		int properties = in.readInt();
		int permissions = in.readInt();
		byte[] value = in.createByteArray();
		characteristic = new BluetoothGattCharacteristic(uuid,
				properties, permissions);
		characteristic.setValue(value);
	}

	public BluetoothGattCharacteristic getCharacteristic() {
		return characteristic;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		GattNames.writeUuid(characteristic.getUuid(), out);
		out.writeInt(characteristic.getProperties());
		out.writeInt(characteristic.getPermissions());
		out.writeByteArray(characteristic.getValue());
	}

	public static final Parcelable.Creator<BTCharacteristicProfile> CREATOR = new CharacteristicProfileCreator();

}
