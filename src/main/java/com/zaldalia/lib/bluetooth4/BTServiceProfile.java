/*
 * Parcels a GATT service together with its characteristics. writeToParcel writes the UUID, type
 * and characteristic count, then hands each characteristic to BTCharacteristicProfile. The Parcel
 * constructor reads the count and rebuilds that many characteristics into a new service.
 * toGattServices unwraps a list of profiles into plain services.
 */
package com.zaldalia.lib.bluetooth4;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Parcel;
import android.os.Parcelable;

import com.zaldalia.lib.manager.GattNames;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BTServiceProfile implements Parcelable {

	public BluetoothGattService service;
	
	public BTServiceProfile(BluetoothGattService service) {
		this.service = service;
	}

	public BTServiceProfile(Parcel in){
		UUID uuid = GattNames.readUuid(in);
		int type = in.readInt();
		// len controls the loop below; a count of zero gives a service with no characteristics.
		int len = in.readInt();
		service = new BluetoothGattService(uuid, type);
		for(int i = 0; i<len; i++){
			BTCharacteristicProfile cp = new BTCharacteristicProfile(in);
			service.addCharacteristic(cp.characteristic);
		}
	}
	
	
	public static List<BluetoothGattService> toGattServices(List<BTServiceProfile> list) {
		List<BluetoothGattService> services = new ArrayList<BluetoothGattService>(list.size());
		for(BTServiceProfile sp:list) {
			services.add(sp.getService());
		}
		return services;
	}
	
	public BluetoothGattService getService(){
		return service;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		GattNames.writeUuid(service.getUuid(), out);
		out.writeInt(service.getType());
		// The count must come before the characteristics, because the reader has no other way to
		// know how many follow.
		out.writeInt(service.getCharacteristics().size());
		for(BluetoothGattCharacteristic c : service.getCharacteristics()){
			BTCharacteristicProfile cp = new BTCharacteristicProfile(c);
			cp.writeToParcel(out, flags);
		}
		
	}
	
	public static final Parcelable.Creator<BTServiceProfile> CREATOR = new ServiceProfileCreator();

}
