/*
 * Carries one album item as a Parcelable so it can travel in intents and bundles. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR builds
 * instances through that constructor.
 */
package com.dralavia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A photo or video of an album. */
public class AlbumBean implements Parcelable {
    public static final Creator<AlbumBean> CREATOR = new Creator<AlbumBean>() {
        @Override
        public AlbumBean createFromParcel(Parcel parcel) {
            return new AlbumBean(parcel);
        }

        @Override
        public AlbumBean[] newArray(int size) {
            return new AlbumBean[size];
        }
    };

    public int id;
    public int user_id;
    public int type;
    public int state;
    public String resource;

    public AlbumBean() {
    }

    /**
     * The read order must match writeToParcel: four ints, then the string. A new field has to be
     * added at the same position in both places, or every later field shifts.
     */
    public AlbumBean(Parcel parcel) {
        id = parcel.readInt();
        user_id = parcel.readInt();
        type = parcel.readInt();
        state = parcel.readInt();
        resource = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeInt(user_id);
        parcel.writeInt(type);
        parcel.writeInt(state);
        parcel.writeString(resource);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
