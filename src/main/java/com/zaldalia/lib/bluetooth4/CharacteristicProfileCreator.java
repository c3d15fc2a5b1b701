/*
 * Raw Parcelable.Creator that rebuilds BTCharacteristicProfile objects from a Parcel; the
 * Object-typed interface methods delegate to typed helpers, and newArray returns an array of the
 * requested size with every slot null.
 */
package com.zaldalia.lib.bluetooth4;

import android.os.Parcel;
import android.os.Parcelable;

class CharacteristicProfileCreator implements Parcelable.Creator {
    CharacteristicProfileCreator() {
    }

    public BTCharacteristicProfile createProfile(Parcel parcel) {
        return new BTCharacteristicProfile(parcel);
    }

    public BTCharacteristicProfile[] createProfileArray(int size) {
        return new BTCharacteristicProfile[size];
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
