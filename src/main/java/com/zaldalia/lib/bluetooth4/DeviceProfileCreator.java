/*
 * Raw Parcelable.Creator that rebuilds BTDeviceProfile objects from a Parcel; newArray returns a
 * typed array of the requested size with every slot null.
 */
package com.zaldalia.lib.bluetooth4;

import android.os.Parcel;
import android.os.Parcelable;

class DeviceProfileCreator implements Parcelable.Creator {
    DeviceProfileCreator() {
    }

    public BTDeviceProfile createProfile(Parcel parcel) {
        return new BTDeviceProfile(parcel);
    }

    public BTDeviceProfile[] createProfileArray(int size) {
        return new BTDeviceProfile[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createProfile(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createProfileArray(size);
    }
}
