/*
 * Holds one like record (ids, timestamps, a liked-by-user flag and the liking user's details) and
 * moves it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * form a pair that must write and read the same fields in the same order. CREATOR is the entry
 * point the platform uses to rebuild instances from a Parcel. Equality and hashing rest on user_id
 * alone, so hash-based collections keep at most one like per user.
 */
package com.garmeto.backend.model.postsModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmeto.backend.model.UserDetailsBean;

public class LikesBean implements Parcelable {

    private int id;
    private String post_id;
    private String user_id;
    private String created_at;
    private String updated_at;
    private boolean isLikedByUser;
    private UserDetailsBean user_details;

    public boolean isLikedByUser() {
        return isLikedByUser;
    }

    public void setLikedByUser(boolean likedByUser) {
        isLikedByUser = likedByUser;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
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

    /** Two likes are equal when they belong to the same user. */
    @Override
    public boolean equals(Object obj) {
        super.equals(obj);
        if (obj instanceof LikesBean) {
            LikesBean likesBean = (LikesBean) obj;
            // post_id is not compared, so likes by one user on two different posts count as equal.
            // An instance whose user_id is null equals nothing, not even itself.
            return getUser_id() != null && getUser_id().equals(likesBean.user_id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        super.hashCode();
        // The hash is the user_id's hash, or 0 when user_id is null. The super call's result is
        // discarded.
        return getUser_id() != null ? getUser_id().hashCode() : 0;
    }

    public LikesBean() {
    }

    /**
     * Writes in the order id, post_id, user_id, created_at, updated_at, flag, user_details. Adding
     * or reordering a field means changing the Parcel constructor to match.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.post_id);
        dest.writeString(this.user_id);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        // The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isLikedByUser ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.user_details, flags);
    }

    protected LikesBean(Parcel in) {
        this.id = in.readInt();
        this.post_id = in.readString();
        this.user_id = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        // Any nonzero byte reads back as true.
        this.isLikedByUser = in.readByte() != 0;
        // Passing UserDetailsBean's class loader lets the nested Parcelable's class be resolved
        // while unparcelling.
        this.user_details = in.readParcelable(UserDetailsBean.class.getClassLoader());
    }

    /**
     * 0 flags no special contents, such as file descriptors, in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * newArray only allocates a typed array of the requested size, filled with nulls.
     */
    public static final Creator<LikesBean> CREATOR = new Creator<LikesBean>() {
        @Override
        public LikesBean createFromParcel(Parcel source) {
            return new LikesBean(source);
        }

        @Override
        public LikesBean[] newArray(int size) {
            return new LikesBean[size];
        }
    };
}
