/*
 * Raw Parcelable.Creator that rebuilds BTDescriptorProfile objects from a Parcel; newArray returns
 * a typed array of the requested size with every slot null.
 */
package com.zaldalia.lib.bluetooth4;

import android.os.Parcel;
import android.os.Parcelable;

class DescriptorProfileCreator implements Parcelable.Creator {
    DescriptorProfileCreator() {
    }

    public BTDescriptorProfile createProfile(Parcel parcel) {
        return new BTDescriptorProfile(parcel);
    }

    public BTDescriptorProfile[] createProfileArray(int size) {
        return new BTDescriptorProfile[size];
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
