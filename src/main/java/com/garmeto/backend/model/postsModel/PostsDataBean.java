/*
 * Gson fills PostsDataBean and its nested beans from a feed reply, and the same objects are
 * written to and rebuilt from a Parcel when an entry is passed between screens. Each Parcelable
 * class writes its fields in writeToParcel and reads them back in its Parcel constructor, in the
 * same order and with matching types, and its CREATOR calls that constructor. PostsDataBean nests
 * PostBean (with AttachmentBean) and lists of LikesBean and UserActionBean, so each of those must
 * stay Parcelable for the outer write to work.
 */
package com.garmeto.backend.model.postsModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmeto.backend.model.UserDetailsBean;

import java.util.List;

/**
 * One feed entry: the post, its author and its likes, comments and shares. isPostLikedByUser is
 * not sent by the server; HttpImp.getPosts sets it when the likes hold the current user's like.
 * Parcelable so the entry can be handed to the comment and edit screens.
 */
public class PostsDataBean implements Parcelable {

    private PostBean post;
    private UserDetailsBean user_details;
    private List<LikesBean> likes;
    private List<UserActionBean> comments;
    private List<UserActionBean> shares;
    /**
     * This flag is written into the Parcel along with the server fields, so the value set by
     * HttpImp.getPosts survives the hand-off to the next screen.
     */
    private boolean isPostLikedByUser;

    public PostBean getPost() {
        return post;
    }

    public UserDetailsBean getUser_details() {
        return user_details;
    }

    public List<LikesBean> getLikes() {
        return likes;
    }

    public List<UserActionBean> getComments() {
        return comments;
    }

    public List<UserActionBean> getShares() {
        return shares;
    }

    public boolean isPostLikedByUser() {
        return isPostLikedByUser;
    }

    public void setPostLikedByUser(boolean postLikedByUser) {
        isPostLikedByUser = postLikedByUser;
    }

    @Override
    public int describeContents() {
        // Zero, because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in this order by PostsDataBean(Parcel).
        dest.writeParcelable(this.post, flags);
        dest.writeParcelable(this.user_details, flags);
        // A null list is written as a length of -1, and createTypedArrayList reads that back as
        // null, so a missing likes list is still null after the round trip.
        dest.writeTypedList(this.likes);
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.shares);
        // The flag is written as one byte, 1 or 0; the constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.isPostLikedByUser ? (byte) 1 : (byte) 0);
    }

    /**
     * Gson can create instances through this no-argument constructor, which leaves every field at
     * its default.
     */
    public PostsDataBean() {
    }

    protected PostsDataBean(Parcel in) {
        // Passing the class's own loader lets readParcelable find PostBean and UserDetailsBean by
        // the class name that writeParcelable stored; a null written there reads back as null.
        this.post = in.readParcelable(PostBean.class.getClassLoader());
        this.user_details = in.readParcelable(UserDetailsBean.class.getClassLoader());
        // The order must match writeToParcel. Because comments and shares both use UserActionBean,
        // exchanging their lines on only one side would swap the two lists without any error.
        this.likes = in.createTypedArrayList(LikesBean.CREATOR);
        this.comments = in.createTypedArrayList(UserActionBean.CREATOR);
        this.shares = in.createTypedArrayList(UserActionBean.CREATOR);
        this.isPostLikedByUser = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild a PostsDataBean
     * from a Parcel; newArray only sizes an array.
     */
    public static final Parcelable.Creator<PostsDataBean> CREATOR = new Parcelable.Creator<PostsDataBean>() {
        @Override
        public PostsDataBean createFromParcel(Parcel source) {
            return new PostsDataBean(source);
        }

        @Override
        public PostsDataBean[] newArray(int size) {
            return new PostsDataBean[size];
        }
    };

    /** The post itself: its text, its optional attachment and when it was written. */
    public static class PostBean implements Parcelable {
        private int id;
        private String user_post;
        private String created_at;
        private AttachmentBean attachment;

        public int getId() {
            return id;
        }

        public String getUser_post() {
            return user_post;
        }

        public String getCreated_at() {
            return created_at;
        }

        public AttachmentBean getAttachment() {
            return attachment;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The fields are written as id, text, time and then attachment, and the Parcel
            // constructor below reads the same four in that order.
            dest.writeInt(this.id);
            dest.writeString(this.user_post);
            dest.writeString(this.created_at);
            dest.writeParcelable(this.attachment, flags);
        }

        public PostBean() {
        }

        protected PostBean(Parcel in) {
            this.id = in.readInt();
            this.user_post = in.readString();
            this.created_at = in.readString();
            // The attachment may be absent: writeParcelable then wrote a null marker, and this
            // call returns null.
            this.attachment = in.readParcelable(AttachmentBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<PostBean> CREATOR = new Parcelable.Creator<PostBean>() {
            @Override
            public PostBean createFromParcel(Parcel source) {
                return new PostBean(source);
            }

            @Override
            public PostBean[] newArray(int size) {
                return new PostBean[size];
            }
        };

        /**
         * url is null when the reply's attachment has no url key.
         */
        public static class AttachmentBean implements Parcelable {
            private String url;

            public String getUrl() {
                return url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.url);
            }

            public AttachmentBean() {
            }

            protected AttachmentBean(Parcel in) {
                this.url = in.readString();
            }

            public static final Parcelable.Creator<AttachmentBean> CREATOR = new Parcelable.Creator<AttachmentBean>() {
                @Override
                public AttachmentBean createFromParcel(Parcel source) {
                    return new AttachmentBean(source);
                }

                @Override
                public AttachmentBean[] newArray(int size) {
                    return new AttachmentBean[size];
                }
            };
        }
    }

    /** A comment on or a share of the post, by one user; the feed only counts them. */
    public static class UserActionBean implements Parcelable {
        /**
         * No getter exposes this id; an entry matters only as one element of the comments or
         * shares list.
         */
        private String user_id;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.user_id);
        }

        public UserActionBean() {
        }

        protected UserActionBean(Parcel in) {
            this.user_id = in.readString();
        }

        public static final Parcelable.Creator<UserActionBean> CREATOR = new Parcelable.Creator<UserActionBean>() {
            @Override
            public UserActionBean createFromParcel(Parcel source) {
                return new UserActionBean(source);
            }

            @Override
            public UserActionBean[] newArray(int size) {
                return new UserActionBean[size];
            }
        };
    }
}
