/*
 * Wraps the data of a chat room response so it can be passed through an Android Parcel.
 * writeToParcel writes the single data field, and the Parcel constructor reads it back.
 */
package com.garmeto.backend.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmeto.backend.model.BaseModel;

public class ChatRoom extends BaseModel implements Parcelable {
    private ChatRoomData data;

    public ChatRoomData getData() {
        return data;
    }

    public void setData(ChatRoomData data) {
        this.data = data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the data field is parceled by this method; nothing inherited from BaseModel is written
     * here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    public ChatRoom() {
    }

    protected ChatRoom(Parcel in) {
        // A null data value written with writeParcelable is read back as null.
        this.data = in.readParcelable(ChatRoomData.class.getClassLoader());
    }

    public static final Creator<ChatRoom> CREATOR = new Creator<ChatRoom>() {
        @Override
        public ChatRoom createFromParcel(Parcel source) {
            return new ChatRoom(source);
        }

        @Override
        public ChatRoom[] newArray(int size) {
            return new ChatRoom[size];
        }
    };
}
