/*
 * Wraps a list of messaged-user entries and parcels it with writeList and readList. Each element
 * is rebuilt through SingleUserMessaged's CREATOR.
 */
package com.garmeto.backend.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmeto.backend.model.BaseModel;

import java.util.ArrayList;

public class UserMessaged extends BaseModel implements Parcelable {
    /**
     * This class has no setter, so within it data is assigned only by the Parcel constructor. The
     * default constructor leaves it null.
     */
    private ArrayList<SingleUserMessaged> data;

    public ArrayList<SingleUserMessaged> getData() {
        return data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written with a count of -1, and the constructor turns that into an empty
        // list.
        dest.writeList(this.data);
    }

    public UserMessaged() {
    }

    protected UserMessaged(Parcel in) {
        // A new list is created first because readList appends into it rather than returning a
        // list.
        this.data = new ArrayList<SingleUserMessaged>();
        in.readList(this.data, SingleUserMessaged.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserMessaged> CREATOR = new Parcelable.Creator<UserMessaged>() {
        @Override
        public UserMessaged createFromParcel(Parcel source) {
            return new UserMessaged(source);
        }

        @Override
        public UserMessaged[] newArray(int size) {
            return new UserMessaged[size];
        }
    };
}
