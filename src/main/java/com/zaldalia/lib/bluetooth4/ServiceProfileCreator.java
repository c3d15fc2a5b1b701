/*
 * Raw Parcelable.Creator that rebuilds BTServiceProfile objects from a Parcel; newArray returns a
 * typed array of the requested size with every slot null.
 */
package com.zaldalia.lib.bluetooth4;

import android.os.Parcel;
import android.os.Parcelable;

class ServiceProfileCreator implements Parcelable.Creator {
    ServiceProfileCreator() {
    }

    public BTServiceProfile createProfile(Parcel parcel) {
        return new BTServiceProfile(parcel);
    }

    public BTServiceProfile[] createProfileArray(int size) {
        return new BTServiceProfile[size];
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
