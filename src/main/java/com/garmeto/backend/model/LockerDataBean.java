/*
 * Holds one locker document and carries it between screens as a Parcel. writeToParcel writes five
 * strings and then the nested AttachmentBean, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. AttachmentBean repeats the pattern for its single url.
 */
package com.garmeto.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One document in the locker (a certificate, image or video). Parcelable because locker groups
 * are handed to the share screen as parcels.
 */
public class LockerDataBean implements Parcelable {

    private String id;
    private String title;
    private String name;
    /**
     * Certificate kind, the key the certificate groups are built by.
     */
    private String attachment_type;
    /**
     * Mime type, for example "image/png" or "application/mp4".
     */
    private String content_type;
    /**
     * A nested parcelable holding the document's url; it is written last.
     */
    private AttachmentBean attachment;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getAttachment_type() {
        return attachment_type;
    }

    public String getContent_type() {
        return content_type;
    }

    public AttachmentBean getAttachment() {
        return attachment;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving one side without the
     * other shifts the values, so the title would land in id.
     */
    protected LockerDataBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        name = in.readString();
        attachment_type = in.readString();
        content_type = in.readString();
        // Passing AttachmentBean's class loader lets readParcelable find its CREATOR; a null
        // attachment written by writeParcelable comes back as null.
        attachment = in.readParcelable(AttachmentBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(attachment_type);
        dest.writeString(content_type);
        dest.writeParcelable(attachment, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android uses this creator to rebuild a bean, or an array of beans, from a parcel.
     */
    public static final Creator<LockerDataBean> CREATOR = new Creator<LockerDataBean>() {
        @Override
        public LockerDataBean createFromParcel(Parcel in) {
            return new LockerDataBean(in);
        }

        @Override
        public LockerDataBean[] newArray(int size) {
            return new LockerDataBean[size];
        }
    };

    public static class AttachmentBean implements Parcelable {

        private String url;

        public String getUrl() {
            return url;
        }

        protected AttachmentBean(Parcel in) {
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AttachmentBean> CREATOR = new Creator<AttachmentBean>() {
            @Override
            public AttachmentBean createFromParcel(Parcel in) {
                return new AttachmentBean(in);
            }

            @Override
            public AttachmentBean[] newArray(int size) {
                return new AttachmentBean[size];
            }
        };
    }
}
