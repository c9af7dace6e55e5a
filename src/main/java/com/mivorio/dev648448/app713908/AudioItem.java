/*
 * Parcelable with no fields: writeToParcel writes nothing, and CREATOR returns a fresh instance
 * without reading the parcel.
 */
package com.mivorio.dev648448.app713908;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {

    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator() {

        @Override
        public final AudioItem createFromParcel(Parcel in) {
            return new AudioItem();
        }

        @Override
        public final AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }

    };

    /**
     * Private, so instances come only from CREATOR.
     */
    private AudioItem() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
    }

}
