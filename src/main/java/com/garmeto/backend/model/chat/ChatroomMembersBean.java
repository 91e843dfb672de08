/*
 * Holds one membership of a user in a chat room: membership id, room id, user id, creation and
 * update times as strings, and the nested user details. Through the Parcelable contract,
 * writeToParcel writes five strings and then the user details, and the Parcel constructor reads
 * them back in that same order. CREATOR is how ChatRoomData's readList rebuilds each member.
 */
package com.garmeto.backend.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmeto.backend.model.UserDetailsBean;

public class ChatroomMembersBean implements Parcelable {
    private String id;
    private String chatroom_id;
    private String user_id;
    /**
     * The timestamps are kept as raw strings; they are not parsed or compared here.
     */
    private String created_at;
    private String updated_at;
    /**
     * This field is written last and read last. Its class must be Parcelable, because
     * writeParcelable and readParcelable are used on it.
     */
    private UserDetailsBean user_details;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    public void setChatroom_id(String chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public UserDetailsBean getUser_details() {
        return user_details;
    }

    public void setUser_details(UserDetailsBean user_details) {
        this.user_details = user_details;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is id, chatroom_id, user_id, created_at, updated_at, user_details. The
     * constructor reads in the same sequence, because a Parcel has no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.chatroom_id);
        dest.writeString(this.user_id);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeParcelable(this.user_details, flags);
    }

    public ChatroomMembersBean() {
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them; inserting a field on only one
     * side would shift every later value.
     */
    protected ChatroomMembersBean(Parcel in) {
        this.id = in.readString();
        this.chatroom_id = in.readString();
        this.user_id = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        // A null user_details is read back as null.
        this.user_details = in.readParcelable(UserDetailsBean.class.getClassLoader());
    }

    /**
     * Used through the class loader that ChatRoomData passes to readList, so this static CREATOR
     * must stay public and named CREATOR.
     */
    public static final Parcelable.Creator<ChatroomMembersBean> CREATOR = new Parcelable.Creator<ChatroomMembersBean>() {
        @Override
        public ChatroomMembersBean createFromParcel(Parcel source) {
            return new ChatroomMembersBean(source);
        }

        @Override
        public ChatroomMembersBean[] newArray(int size) {
            return new ChatroomMembersBean[size];
        }
    };
}
