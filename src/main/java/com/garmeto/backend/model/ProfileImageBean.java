/*
 * Parcelable holder for a single image URL whose getter never returns null. Its only constructor
 * reads from a Parcel, and CREATOR builds instances through it.
 */
package com.garmeto.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileImageBean implements Parcelable {

    private String url;

    /**
     * Maps a missing url to an empty string, so callers can use the result without a null check.
     */
    public String getUrl() {
        return url!=null?url:"";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    protected ProfileImageBean(Parcel in) {
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProfileImageBean> CREATOR = new Parcelable.Creator<ProfileImageBean>() {
        @Override
        public ProfileImageBean createFromParcel(Parcel source) {
            return new ProfileImageBean(source);
        }

        @Override
        public ProfileImageBean[] newArray(int size) {
            return new ProfileImageBean[size];
        }
    };
}
