/*
 * Parcelable snapshot of a device holding an address string, an integer state and a list of
 * service profiles. They are written and read in that order, and the list goes through as a typed
 * list using BTServiceProfile.CREATOR.
 */
package com.zaldalia.lib.bluetooth4;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BTDeviceProfile implements Parcelable {

	public String address;
	public int state;
	public ArrayList<BTServiceProfile> services;
	
	public BTDeviceProfile(Parcel in){
		address = in.readString();
		state = in.readInt();
		services = new ArrayList<BTServiceProfile>();
		in.readTypedList(services, BTServiceProfile.CREATOR);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		// Prints the address, then each service on its own line; the state is left out.
		StringBuffer sb = new StringBuffer();
		sb.append(address);
		sb.append("\n");
		for(BTServiceProfile sp:services){
			sb.append(sp.toString());
			sb.append("\n");
		}
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(address);
		out.writeInt(state);
		out.writeTypedList(services);
	}
	
	public static final Parcelable.Creator<BTDeviceProfile> CREATOR = new DeviceProfileCreator();
}
