/*
 * Holds the profile of one group chat member: id, first and last name, profile image and current
 * class. It is Parcelable, with the image written as a nested Parcelable between the strings.
 * GrpChat.setGroup_members reads the first name, class and image URL from these beans to build the
 * group's display data.
 */
package com.garmeto.backend.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmeto.backend.model.ProfileImageBean;

public class GroupMembersBean implements Parcelable {
    private String id;
    private String first_name;
    private String last_name;
    /**
     * GrpChat.setGroup_members calls getUrl on this image, so a member placed in a group through
     * that setter needs a non-null image.
     */
    private ProfileImageBean profile_image;
    /**
     * The class may be null; GrpChat turns a null class into an empty string when it builds its
     * class array.
     */
    private String current_class;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public ProfileImageBean getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(ProfileImageBean profile_image) {
        this.profile_image = profile_image;
    }

    public String getCurrent_class() {
        return current_class;
    }

    public void setCurrent_class(String current_class) {
        this.current_class = current_class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order id, first_name, last_name, profile_image, current_class. The constructor
     * reads the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeParcelable(this.profile_image, flags);
        dest.writeString(this.current_class);
    }

    public GroupMembersBean() {
    }

    /**
     * Reads back in the exact write order; the image is read fourth, between the last name and the
     * class.
     */
    protected GroupMembersBean(Parcel in) {
        this.id = in.readString();
        this.first_name = in.readString();
        this.last_name = in.readString();
        // A null image written with writeParcelable is read back as null.
        this.profile_image = in.readParcelable(ProfileImageBean.class.getClassLoader());
        this.current_class = in.readString();
    }

    /**
     * This static CREATOR is what readList in SingleUserMessaged uses to rebuild each member.
     */
    public static final Parcelable.Creator<GroupMembersBean> CREATOR = new Parcelable.Creator<GroupMembersBean>() {
        @Override
        public GroupMembersBean createFromParcel(Parcel source) {
            return new GroupMembersBean(source);
        }

        @Override
        public GroupMembersBean[] newArray(int size) {
            return new GroupMembersBean[size];
        }
    };
}
