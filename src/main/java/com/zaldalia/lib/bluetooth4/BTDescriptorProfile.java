/*
 * Carries a GATT descriptor through a Parcel by writing its UUID, permissions and value, then
 * building a new descriptor from those three fields read back in the same order.
 */
package com.zaldalia.lib.bluetooth4;

import android.bluetooth.BluetoothGattDescriptor;
import android.os.Parcel;
import android.os.Parcelable;

import com.zaldalia.lib.manager.GattNames;

import java.util.UUID;

public class BTDescriptorProfile implements Parcelable {

	protected BluetoothGattDescriptor descriptor;
	
	/**
	 * Instances here are built only from a Parcel, and the reads mirror writeToParcel exactly.
	 */
	public BTDescriptorProfile(Parcel in){
		UUID uuid = GattNames.readUuid(in);
		int permissions = in.readInt();
		byte[] value = in.createByteArray();
		descriptor = new BluetoothGattDescriptor(uuid,permissions);
		descriptor.setValue(value);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel out, int flags) {
		GattNames.writeUuid(descriptor.getUuid(), out);
		out.writeInt(descriptor.getPermissions());
		out.writeByteArray(descriptor.getValue());
	}
	
	public static final Parcelable.Creator<BTDescriptorProfile> CREATOR = new DescriptorProfileCreator();

}
