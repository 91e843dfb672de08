/*
 * Holds one entry of a messaged-users list: the target id, chat type, last message time, and
 * either a single user's details or a list of group members. The Parcelable contract writes three
 * strings, the user details and the member list in a fixed order, and the Parcel constructor reads
 * them back the same way. Members are parceled with writeList and rebuilt through
 * GroupMembersBean's CREATOR.
 */
package com.garmeto.backend.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmeto.backend.model.UserDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class SingleUserMessaged implements Parcelable {
    private String to;
    private String chat_type;
    /**
     * Kept as a raw string; nothing here parses or sorts it.
     */
    private String last_messaged;
    private UserDetailsBean user_details;
    /**
     * Both user_details and group_members are carried, and nothing here ties either one to
     * chat_type.
     */
    private List<GroupMembersBean> group_members;

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getChat_type() {
        return chat_type;
    }

    public void setChat_type(String chat_type) {
        this.chat_type = chat_type;
    }

    public String getLast_messaged() {
        return last_messaged;
    }

    public void setLast_messaged(String last_messaged) {
        this.last_messaged = last_messaged;
    }

    public UserDetailsBean getUser_details() {
        return user_details;
    }

    public void setUser_details(UserDetailsBean user_details) {
        this.user_details = user_details;
    }

    public List<GroupMembersBean> getGroup_members() {
        return group_members;
    }

    public void setGroup_members(List<GroupMembersBean> group_members) {
        this.group_members = group_members;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is to, chat_type, last_messaged, user_details, group_members. The constructor must
     * read them in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.to);
        dest.writeString(this.chat_type);
        dest.writeString(this.last_messaged);
        dest.writeParcelable(this.user_details, flags);
        // writeList writes the count and then each member with its type; a null list is written
        // with a count of -1.
        dest.writeList(this.group_members);
    }

    public SingleUserMessaged() {
    }

    /**
     * Reads the values back in the exact order writeToParcel wrote them.
     */
    protected SingleUserMessaged(Parcel in) {
        this.to = in.readString();
        this.chat_type = in.readString();
        this.last_messaged = in.readString();
        // A null user_details is read back as null.
        this.user_details = in.readParcelable(UserDetailsBean.class.getClassLoader());
        // A fresh list is needed because readList appends into it. A null member list that was
        // written out comes back empty, not null.
        this.group_members = new ArrayList<GroupMembersBean>();
        in.readList(this.group_members, GroupMembersBean.class.getClassLoader());
    }

    /**
     * Used when UserMessaged reads its list with the SingleUserMessaged class loader.
     */
    public static final Parcelable.Creator<SingleUserMessaged> CREATOR = new Parcelable.Creator<SingleUserMessaged>() {
        @Override
        public SingleUserMessaged createFromParcel(Parcel source) {
            return new SingleUserMessaged(source);
        }

        @Override
        public SingleUserMessaged[] newArray(int size) {
            return new SingleUserMessaged[size];
        }
    };
}
