/*
 * Holds a chat room's id, name and update time and implements Parcelable so it can be passed
 * between Android components. A parcel is read back by position, so writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.garmeto.backend.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The chat room itself inside ChatRoomData: its id, name and last update time.
 */
public class ChatroomBean implements Parcelable {
    private String id;
    private String name;
    private String updated_at;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.updated_at);
    }

    public ChatroomBean() {
    }

    protected ChatroomBean(Parcel in) {
        // Reads in the order writeToParcel wrote them, id, name, updated_at; a new field must be
        // added at the same place in both.
        this.id = in.readString();
        this.name = in.readString();
        this.updated_at = in.readString();
    }

    public static final Parcelable.Creator<ChatroomBean> CREATOR = new Parcelable.Creator<ChatroomBean>() {
        @Override
        public ChatroomBean createFromParcel(Parcel source) {
            return new ChatroomBean(source);
        }

        @Override
        public ChatroomBean[] newArray(int size) {
            return new ChatroomBean[size];
        }
    };
}
