/*
 * Holds one chat room and its member list, and parcels them in a fixed order: the room first, then
 * the list. Members are written with writeList, which stores each element together with its type.
 * On the reading side they are appended to a freshly created ArrayList.
 */
package com.garmeto.backend.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomData implements Parcelable {
    private ChatroomBean chatroom;
    private List<ChatroomMembersBean> chatroom_members;

    public ChatroomBean getChatroom() {
        return chatroom;
    }

    public void setChatroom(ChatroomBean chatroom) {
        this.chatroom = chatroom;
    }

    public List<ChatroomMembersBean> getChatroom_members() {
        return chatroom_members;
    }

    public void setChatroom_members(List<ChatroomMembersBean> chatroom_members) {
        this.chatroom_members = chatroom_members;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.chatroom, flags);
        // writeList writes the element count and then each member through writeValue; a null list
        // is written with a count of -1.
        dest.writeList(this.chatroom_members);
    }

    public ChatRoomData() {
    }

    protected ChatRoomData(Parcel in) {
        this.chatroom = in.readParcelable(ChatroomBean.class.getClassLoader());
        // A new list is created before reading because readList appends into the list it is given.
        // A null list that was written out comes back as an empty list, not null.
        this.chatroom_members = new ArrayList<ChatroomMembersBean>();
        // The ChatroomMembersBean class loader lets the framework resolve the member class
        // recorded with each element.
        in.readList(this.chatroom_members, ChatroomMembersBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChatRoomData> CREATOR = new Parcelable.Creator<ChatRoomData>() {
        @Override
        public ChatRoomData createFromParcel(Parcel source) {
            return new ChatRoomData(source);
        }

        @Override
        public ChatRoomData[] newArray(int size) {
            return new ChatRoomData[size];
        }
    };
}
